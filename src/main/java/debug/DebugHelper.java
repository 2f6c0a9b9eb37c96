package debug;

import android.content.Context;

import util.Logger;

/** Reports the debug-log switch (Logger.debugEnabled) in the app's log once it is flipped. */
public class DebugHelper {
    private static Context appContext;

    public void setup(Context context) {
        appContext = context.getApplicationContext();
    }

    public void refresh() {
        Logger.info(appContext.getPackageName() + " debug log " + (Logger.debugEnabled ? "on" : "off"));
    }
}
