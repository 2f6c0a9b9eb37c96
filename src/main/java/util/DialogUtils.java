package util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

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

    public static int getScreenHeight() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The plain background of the app's bottom sheets. */
    public static Drawable getDialogBackground() {
        return new ColorDrawable(context.getResources().getColor(com.ww.TRACKINGBD.R.color.white));
    }
}
