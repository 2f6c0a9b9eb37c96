package com.ww.appcore.constans;

/** Names of screens that the app opens by name. */
public class ApiUrl {
    /** The navigation SDK's guidance screen, opened once a route is planned. */
    public static final String ACTIVITY_BAIDU_NAV = "com.baidu.navisdk.adapter.BNGuideActivity";
}
