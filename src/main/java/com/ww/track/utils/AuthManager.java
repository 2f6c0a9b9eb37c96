package com.ww.track.utils;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ww.appcore.constans.Cache;

import common.PreferenceManager;

/** The third-party sign-ins (WeChat, Facebook) that this phone keeps for the login screen. */
public class AuthManager {
    /** Forgets this phone's sign-in with the platform. */
    public static void deleteAuth(Activity activity, SHARE_MEDIA platform) {
        boolean wx = platform == SHARE_MEDIA.WEIXIN;
        PreferenceManager.getInstance().remove(wx ? Cache.WX_OPEN_ID : Cache.FACEBOOK_OPEN_ID);
        PreferenceManager.getInstance().remove(wx ? Cache.WX_USER_HEAD_PORTRAIT : Cache.FACEBOOK_USER_HEAD_PORTRAIT);
    }

    /** Forgets which platform the last login went through. */
    public static void quitLoginCache() {
        PreferenceManager.getInstance().remove(Cache.THIRD_PLATFORM_TYPE);
    }
}
