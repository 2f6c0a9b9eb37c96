package com.wanway.utils.common;

import android.content.SharedPreferences;

import com.ww.track.App;

import java.util.Locale;

/**
 * Stands in for the maker's key-value cache library (com.wanway, not served here): reads and writes
 * the app's own settings file, where the login keeps its session (account id, device login, language).
 * A number kept as text is read back as a number.
 */
public class Acache {
    private static final Acache INSTANCE = new Acache();

    public static Acache get() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("track_preferences", 0);
    }

    private Object value(String key) {
        return prefs().getAll().get(key);
    }

    public int getInt(String key) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).intValue() : v == null || v.toString().isEmpty() ? 0 : Integer.parseInt(v.toString());
    }

    public long getLong(String key) {
        Object v = value(key);
        return v instanceof Number ? ((Number) v).longValue() : v == null || v.toString().isEmpty() ? 0 : Long.parseLong(v.toString());
    }

    public String getString(String key) {
        Object v = value(key);
        return v == null ? "" : v.toString();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = value(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v.toString());
    }

    /** The language kept under key, or the device's when none is kept. */
    public String getLanguage(String key) {
        String language = getString(key);
        return language.isEmpty() ? Locale.getDefault().getLanguage() : language;
    }

    public void setCache(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
