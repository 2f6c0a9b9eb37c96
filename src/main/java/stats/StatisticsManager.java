package stats;

import util.Logger;

/**
 * App-use statistics: a session starts when the splash screen has shown. No analytics service is
 * attached here, so the session start goes to the app's log.
 */
public class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private long sessionStart;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        sessionStart = System.currentTimeMillis();
        Logger.info("session started at " + sessionStart);
    }
}
