package config;

/** What the logged-in account may change: a demo account only looks. */
public class FeatureFlags {
    public static boolean isReadOnly() {
        return AppConfig.isDemoMode();
    }

    public static boolean isSendEnabled() {
        return !isReadOnly();
    }
}
