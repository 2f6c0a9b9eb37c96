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

    public static String getAccountId() {
        return PreferenceManager.getInstance().getString(Cache.ACCOUNT_ID);
    }

    /** Logged in with a device's IMEI rather than an account. */
    public static boolean isImeiLogin() {
        return PreferenceManager.getInstance().getBoolean(Cache.IS_DEVICE_LOGIN);
    }

    public static boolean isDemoMode() {
        return PreferenceManager.getInstance().getBoolean(Cache.IS_DEMO_LOGIN);
    }

    /** A device login sees no alarms or settings of its device. */
    public static boolean isCompactMode() {
        return isImeiLogin();
    }

    /** Account type 8 may not change a device's settings. */
    public static boolean isSettingVisible() {
        return PreferenceManager.getInstance().getInt(Cache.BIND_ACCOUNT_TYPE) != 8;
    }

    /** A demo account only looks: it sends no commands. */
    public static boolean isRestricted() {
        return isDemoMode();
    }

    /** A demo account renews nothing. */
    public static boolean isRenewalDisabled() {
        return isDemoMode();
    }

    public static void clearSession() {
        for (String key : SESSION_KEYS) {
            PreferenceManager.getInstance().remove(key);
        }
    }
}
