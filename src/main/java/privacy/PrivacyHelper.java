package privacy;

import com.ww.track.App;

/** Runs what waits for the user's privacy agreement: the push registration. */
public class PrivacyHelper {
    public static void init() {
        App.getInstance().initPushIfAgreed();
    }
}
