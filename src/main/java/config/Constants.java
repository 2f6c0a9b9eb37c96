package config;

import com.ww.track.BuildConfig;
import com.ww.track.HttpUrl;

public class Constants {
    /**
     * The platform's address: this flavor's host unless the setting "track.baseUrl" (a system
     * property) points the app at another server, such as the stand-in in stubs/.
     */
    public static final String BASE_URL = System.getProperty("track.baseUrl", BuildConfig.isDomestic ? HttpUrl.BASE_URL_IN : HttpUrl.BASE_URL_OUT);
}
