package config;

import android.text.TextUtils;

import com.ww.track.BuildConfig;

import java.util.Collections;
import java.util.List;

/** Per-build choices of what the login screen shows, and how requests name the language. */
public class UrlUtils {
    /** Builds that show their own logo in place of the login tabs; this one shows the tabs. */
    public static final List<String> LOGO_APP_IDS = Collections.emptyList();

    /** The picture behind the login form, shown in the overseas builds. */
    public static boolean showLoginBackground() {
        return !BuildConfig.isDomestic;
    }

    /**
     * True when the app talks to a server of its own in place of its flavor's platform. This build
     * has none: the setting "track.baseUrl" (see Constants) only says where the platform is reached,
     * such as the stand-in in stubs/.
     */
    public static boolean isCustomServer() {
        return false;
    }

    /** The language that requests ask the platform to answer in; English until one is chosen. */
    public static String buildUrl(String packageName, String language) {
        return TextUtils.isEmpty(language) ? "en" : language;
    }
}
