package app.util;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

/** The app follows the system's day or night setting; the screens colour themselves from it. */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
