package config;

import com.ww.track.BuildConfig;
import com.ww.track.HttpUrl;

public class Constants {
    /**
     * The platform's address: this flavor's host unless the setting "track.baseUrl" (a system
     * property) points the app at another server, such as the stand-in in stubs/.
     */
    public static final String BASE_URL = System.getProperty("track.baseUrl", BuildConfig.isDomestic ? HttpUrl.BASE_URL_IN : HttpUrl.BASE_URL_OUT);

    /**
     * The user agreement, a page among the app's assets. Its %s take the app's code, its name and
     * the company's site.
     */
    public static final String USER_AGREEMENT_URL_FORMAT = HttpUrl.BASE_WEB_PATH + "privacy/user_agreement.html?name=%s&appName=%s&companyUrl=%s";
}
