package app.util;

import android.content.Context;
import android.text.TextUtils;

import common.PreferenceManager;

public class ResourceUtils {
    /**
     * On the first start the language setting under this key is still empty: it takes the
     * language that the resources show (the device's), so requests and the language list start
     * from it.
     */
    public static void apply(Context context, String languageKey) {
        if (TextUtils.isEmpty(PreferenceManager.getInstance().getString(languageKey))) {
            String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
            PreferenceManager.getInstance().putString(languageKey, language);
        }
    }
}
