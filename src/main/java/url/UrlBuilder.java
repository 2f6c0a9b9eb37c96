package url;

import config.Constants;

/** Full platform addresses from a path, against the app's base URL. */
public class UrlBuilder {
    public static String build(String path) {
        return Constants.BASE_URL.replaceAll("/+$", "") + (path.startsWith("/") ? path : "/" + path);
    }
}
