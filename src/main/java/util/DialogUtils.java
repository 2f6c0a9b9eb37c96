package util;

import android.content.Context;

/** Sizes for the app's dialogs, taken from the context given at a screen's start. */
public class DialogUtils {
    private static Context context;

    public static void init(Context context) {
        DialogUtils.context = context.getApplicationContext();
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
