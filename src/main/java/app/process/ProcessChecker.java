package app.process;

import android.app.Application;

import com.ww.track.App;

public class ProcessChecker {
    /** The main process carries the package's own name; a service process adds ":name". */
    public static boolean isMainProcess() {
        return App.getInstance().getPackageName().equals(Application.getProcessName());
    }
}
