package com.ww.track.constans;

import config.Constants;

/** The platform address the app talks to, where logs are uploaded, and the package of the maker's own app. */
public class NetConfig {
    public static final String BASE_URL = Constants.BASE_URL;
    public static final String LOG_URL = BASE_URL + "rest/app/log/upload";
    public static final String bwsPackageAbout = "com.ww.track";
}
