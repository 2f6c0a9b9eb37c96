/*
 * Collects named string constants for language, login, third-party account, alarm, map and device
 * settings, plus a version-check request path and directories on external storage. The string keys
 * are compile-time literals that are inlined into callers. The directory paths are computed once,
 * when the class is initialized, and each subdirectory is built by appending a name to CACHE_DIR.
 */
package com.ww.appcore.constans;

import android.os.Environment;

import java.io.File;

public class Cache {

    /**
     * Several constant names differ from their string values, for example RING is "voice" and
     * IS_BIND_WX is "is_band_wx". When tracing a key, search by the value.
     */
    public static final String BASE_URL = "BASE_URL";
    public static final String LANGUAGE = "language";
    public static final String LANGUAGE_IP = "language_ip";
    public static final String THIRD_PLATFORM_TYPE = "third_platform_type";
    /**
     * These four values end with a space, which is part of the key text. A retyped literal without
     * the space would not match, so callers should use the constant.
     */
    public static final String FACEBOOK_USER_HEAD_PORTRAIT = "facebook_user_head_portrait ";
    public static final String FACEBOOK_OPEN_ID = "facebook_openid ";
    public static final String WX_USER_HEAD_PORTRAIT = "wx_user_head_portrait ";
    public static final String WX_OPEN_ID = "wx_openid ";
    public static final String IS_BIND_WX = "is_band_wx";
    public static final String IS_BIND_FACEBOOK = "is_band_facebook";

    public static final String RING = "voice";
    public static final String VIBRATE = "vibrate";
    public static final String ALARM_FILTER_CACHE = "alarm_filter_cache";
    public static final String APP_TYPE = "APP_TYPE";
    public static final String SWITCH_RING = "switch_ringtone";
    public static final String ALARM_LONG = "alarm_long";
    public static final String SWITCH_ICON = "switch_icon";
    public static final String MAP_REFRESH = "map_refresh";
    public static final String MAP_SWITCH = "map_switch";
    public static final String CHANGE_MAP = "chg_map";

    public static final String FIRST_CHECK_LANGUAGE = "first_check_language";

    public static final String DEVICE_IP_ADDRESS = "DEVICE_IP_ADDRESS";

    public static final String DEFAULT_TIME = "DEFAULT_TIME";

    public static final String LOG_TXT = "LOG_TXT";

    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String DEVICE_TOKEN_FCM = "deviceToken_fcm";

    public static final String ACCOUNT_NAME = "accountName";
    public static final String ACCOUNT_ID   = "accountId";
    public static final String USER_ID   = "realUserId";
    public static final String USER_NAME = "USER_NAME";
    public static final String PASSWORD = "password";

    public static final String IS_LOGIN = "isLogin";
    public static final String IS_DEVICE_LOGIN = "is_device_login";
    public static final String IS_DEMO_LOGIN = "IS_DEMO_LOGIN";
    public static final String IS_READ_PRIVACY_PROTOCOL = "is_read__privacy_protocol";
    public static final String IS_AGREE_PRIVACY = "IS_AGREE_PRIVACY";

    /**
     * The stored text, "IS_NEED_SHOW_RECHARGE_NOTICE", does not match this constant's name.
     */
    public static final String LAST_SHOW_RECHARGE_NOTICE_MILLS = "IS_NEED_SHOW_RECHARGE_NOTICE";
    public static final String LAST_USER_LATLNG = "LAST_USER_LATLNG";
    public static final String LAST_VEHICLE_LATLNG = "LAST_VEHICLE_LATLNG";
    public static final String SETTING_MANAGE_PAGE_FIRST = "SETTING_MANAGE_PAGE_FIRST";

    public static final String BIND_ACCOUNT_TYPE = "band_account_type";
    public static final String BIND_ACCOUNT_ID   = "band_account_id";

    /**
     * 判断最新版本接口参数
     */
    public static final String APK_PATH = "/rest/app/latest/version?systemVersion=&appOS=&appId=2";
    /**
     * cookie：
     */
    public static final String LOGIN_COOKIE="loginCookie";

    /**
     * The path depends on the device's external storage root. For example, the root
     * "/storage/emulated/0" gives "/storage/emulated/0/trackerapp". Because this is a method call,
     * it is not a compile-time constant, and reading it triggers Cache's static initializer.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator +"trackerapp";


    /**
     * This must stay declared after CACHE_DIR, because a static initializer cannot read a later
     * field by its simple name. In the example above, it gives ".../trackerapp/apk".
     */
    public static final String CACHE_APK_DIR = CACHE_DIR +File.separator +"apk";

    public static final String LAST_LANG_VERSION = "LAST_LANG_VERSION";

    /**
     * This is built the same way as the apk directory, giving ".../trackerapp/log". It sits next
     * to the IS_OPEN_LOG key.
     */
    public static final String CACHE_LOG_DIR = CACHE_DIR +File.separator +"log";
    public static final String IS_OPEN_LOG = "IS_OPEN_LOG";
    public static final String IS_SHOW_POI = "IS_SHOW_POI";


    public static final String DEVICE_IMEI = "device_imei";
    public static final String API_TIME_UPLOAD_TIME = "API_TIME_UPLOAD_TIME";
    public static final String BLUETOOTH_PERMISSION = "BLUETOOTH_PERMISSION";

    /** The distance unit chosen on the unit screen: 0 kilometres, 1 miles; unset means kilometres. */
    public static final String UNIT_TYPE = "unitType";
}
