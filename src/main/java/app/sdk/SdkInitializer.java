package app.sdk;

import android.app.Application;

import util.Logger;

/** Start-up settings for the libraries and the app's log, before any screen opens. */
public class SdkInitializer {
    public static void init(Application app) {
        Logger.info("start " + app.getPackageName());
    }

    /** Debug output is written only in a debug build. */
    public static void setDebug(boolean debug) {
        Logger.debugEnabled = debug;
    }
}
