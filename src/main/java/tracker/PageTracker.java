package tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import util.Logger;

/**
 * Page statistics: how long each page was in use and when each page shows and hides. No analytics
 * service is attached here, so the figures go to the app's log.
 */
public class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private final Map<String, Long> startTimes = new HashMap<>();

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void pageStart(String tag) {
        startTimes.put(tag, System.currentTimeMillis());
    }

    /** A page shown again starts a new stretch of use. */
    public void pageResume(Context context, String tag) {
        pageStart(tag);
    }

    public synchronized void pageStop(Context context, String tag) {
        Long start = startTimes.remove(tag);
        if (start != null) {
            Logger.info("page " + tag + " used " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public void setPageVisible(String tag, boolean visible) {
        Logger.debug("page " + tag + (visible ? " shown" : " hidden"));
    }
}
