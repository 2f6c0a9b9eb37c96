package helper;

import com.ww.appcore.bean.LanguageBean;

import java.util.ArrayList;
import java.util.Locale;

/** The languages the app offers, each keyed by its language code and named in itself. */
public class LanguageUtils {

    public static ArrayList<LanguageBean> getLanguageList() {
        ArrayList<LanguageBean> languages = new ArrayList<>();
        languages.add(new LanguageBean("en", "English", Locale.ENGLISH));
        languages.add(new LanguageBean("zh", "中文", Locale.SIMPLIFIED_CHINESE));
        languages.add(new LanguageBean("es", "Español", new Locale("es")));
        languages.add(new LanguageBean("pt", "Português", new Locale("pt")));
        languages.add(new LanguageBean("fr", "Français", Locale.FRENCH));
        languages.add(new LanguageBean("ru", "Русский", new Locale("ru")));
        languages.add(new LanguageBean("ar", "العربية", new Locale("ar")));
        return languages;
    }

    /** The language with this key, or null if the app offers none. */
    public static LanguageBean findByKey(String key) {
        for (LanguageBean language : getLanguageList()) {
            if (language.getLanguageKey().equals(key)) {
                return language;
            }
        }
        return null;
    }
}
