package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in one SharedPreferences file. init must run (App.onCreate)
 * before any read or write.
 */
public class PreferenceManager {
    private static final PreferenceManager INSTANCE = new PreferenceManager();
    private SharedPreferences preferences;

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("track_preferences", Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float under its own type; null removes the key. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /** Returns "" when the key is unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /** Returns -1 when the key is unset. */
    public Integer getInt(String key) {
        return preferences.getInt(key, -1);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
