package config;

import com.ww.track.BuildConfig;

import java.util.Collections;
import java.util.List;

/** Per-build choices of what the login screen shows. */
public class UrlUtils {
    /** Builds that show their own logo in place of the login tabs; this one shows the tabs. */
    public static final List<String> LOGO_APP_IDS = Collections.emptyList();

    /** The picture behind the login form, shown in the overseas builds. */
    public static boolean showLoginBackground() {
        return !BuildConfig.isDomestic;
    }
}
