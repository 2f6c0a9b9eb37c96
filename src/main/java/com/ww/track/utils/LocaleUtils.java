package com.ww.track.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ww.track.App;

import java.util.Locale;

import common.PreferenceManager;

/**
 * The app's display language: chosen in the language list and kept in preferences; until then
 * the device's. Each screen's context is wrapped with it.
 */
public class LocaleUtils {
    private static final String KEY_LANGUAGE = "app_locale_language";
    private static final String KEY_COUNTRY = "app_locale_country";

    public static String getLanguage() {
        String language = PreferenceManager.getInstance().getString(KEY_LANGUAGE);
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    public static String getCountry() {
        String language = PreferenceManager.getInstance().getString(KEY_LANGUAGE);
        return TextUtils.isEmpty(language) ? Locale.getDefault().getCountry() : PreferenceManager.getInstance().getString(KEY_COUNTRY);
    }

    /** The chosen language's name in that language, e.g. "English" or "中文". */
    public static String getLocaleName() {
        Locale locale = new Locale(getLanguage(), getCountry());
        return locale.getDisplayLanguage(locale);
    }

    /** A context whose resources show the given language. */
    public static Context createContext(Context context, String language, String country) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language, country));
        return context.createConfigurationContext(configuration);
    }

    /** Saves the chosen language and country and applies them to the process and the application. */
    public static void setAppLocale(Context context, String language, String country) {
        PreferenceManager.getInstance().putString(KEY_LANGUAGE, language);
        PreferenceManager.getInstance().putString(KEY_COUNTRY, country);
        applyLocale();
    }

    /** Makes the saved language the default of the process and of the application's resources. */
    public static void applyLocale() {
        Locale locale = new Locale(getLanguage(), getCountry());
        Locale.setDefault(locale);
        Resources resources = App.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Locale toLocale(String language) {
        return new Locale(language);
    }

        /** Whether the app shows Chinese. */
    public static boolean isChinese() {
        return "zh".equals(getLanguage());
    }
}
