package config;

import com.ww.appcore.constans.Cache;

import common.PreferenceManager;

/** The app's own settings for the running session, kept in preferences from login to logout. */
public class AppConfig {
    /** The platform's id for this app, sent with every request. */
    public static String appType = "";

    /** What a login stores, and a logout clears. */
    private static final String[] SESSION_KEYS = {Cache.IS_LOGIN, Cache.LOGIN_COOKIE, Cache.ACCOUNT_ID,
            Cache.ACCOUNT_NAME, Cache.USER_ID, "userId", Cache.USER_NAME, Cache.BIND_ACCOUNT_TYPE,
            Cache.IS_DEVICE_LOGIN, Cache.IS_DEMO_LOGIN};

    public static String getUserId() {
        return PreferenceManager.getInstance().getString("userId");
    }

    /** The key of the account's rows in the local cache: its account id. */
    public static String getStoredKey() {
        return PreferenceManager.getInstance().getString(Cache.ACCOUNT_ID);
    }

    public static boolean isDemoMode() {
        return PreferenceManager.getInstance().getBoolean(Cache.IS_DEMO_LOGIN);
    }

    public static void clearSession() {
        for (String key : SESSION_KEYS) {
            PreferenceManager.getInstance().remove(key);
        }
    }
}
