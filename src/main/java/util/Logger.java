package util;

import android.util.Log;

/**
 * The app's log, written to logcat under one tag. SdkInitializer.setDebug(false) keeps debug
 * lines out.
 */
public class Logger {
    private static final String TAG = "TRACK";
    public static boolean debugEnabled = true;

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
