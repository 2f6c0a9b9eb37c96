package helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after the current event, unless the activity is gone by then. */
public class TaskHelper {
    public static void run(Activity activity, Runnable task) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                task.run();
            }
        });
    }
}
