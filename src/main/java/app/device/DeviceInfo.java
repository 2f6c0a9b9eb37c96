package app.device;

import android.os.Build;

/** The phone the app runs on, as the request journal records it. */
public class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
