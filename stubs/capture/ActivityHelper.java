package capture;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the scanner library's inactivity timer (with com.wanway.zxing): a scan screen left idle five minutes closes. */
public class ActivityHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        shutdown();
        handler.postDelayed(activity::finish, 5 * 60 * 1000);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        shutdown();
    }

    public void shutdown() {
        handler.removeCallbacksAndMessages(null);
    }
}
