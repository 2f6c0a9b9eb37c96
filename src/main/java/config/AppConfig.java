package config;

/** The app's own settings for the running session. */
public class AppConfig {
    /** The platform's id for this app, sent with every request. */
    public static String appType = "";
}
