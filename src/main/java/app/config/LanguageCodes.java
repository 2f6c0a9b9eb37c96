package app.config;

import com.ww.appcore.constans.Cache;

/** The two language settings: the app's language and the one chosen for the region at login. */
public class LanguageCodes {
    public static final String PRIMARY = Cache.LANGUAGE;
    public static final String SECONDARY = Cache.LANGUAGE_IP;
}
