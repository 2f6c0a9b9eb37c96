package aspect;

import android.os.SystemClock;

import com.ww.track.App;

/** The repeat-click aspect: a click within 500 ms of the last one let through is refused. */
public class RepeatClickChecker {
    private static final RepeatClickChecker INSTANCE = new RepeatClickChecker();
    private static final long MIN_INTERVAL_MS = 500;
    private App app;
    private long lastClickTime;

    public static RepeatClickChecker aspectOf() {
        return INSTANCE;
    }

    /** A click in an earlier run of the app (a test host starts it afresh in one process) never counts. */
    public synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (app == App.getInstance() && now - lastClickTime < MIN_INTERVAL_MS) {
            return false;
        }
        app = App.getInstance();
        lastClickTime = now;
        return true;
    }
}
