package flavor;

import com.ww.track.BuildConfig;

/** What this build's flavor is: a domestic build or one for overseas. */
public class AppFlavor {
    public static boolean isDomestic() {
        return BuildConfig.isDomestic;
    }
}
