package aspect;

/** The repeat-click guard woven into submit buttons: a second tap within half a second is refused. */
public class RepeatClickChecker {
    private static final RepeatClickChecker INSTANCE = new RepeatClickChecker();
    private static final long INTERVAL_MS = 500;
    private long lastClick;

    public static RepeatClickChecker aspectOf() {
        return INSTANCE;
    }

    public synchronized boolean canClick() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClick) < INTERVAL_MS) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
