package com.wanway.utils.common;

import android.util.Log;

/** Stands in for the maker's log helper (com.wanway, not served here): lines go to logcat. */
public class LogUtils {
    public static void e(String msg) {
        Log.e("LogUtils", String.valueOf(msg));
    }
}
