/*
 * Holds static string constants read elsewhere: a channel label, the app type code "55", and
 * several key and id fields whose names begin with UM.
 */
package com.ww.track;

public class Common {

    public static final String CHANNEL = "Umeng";

    public static final String appType = "55";

    public static final String UMKey = "";

    public static final String UMSecret = "";

    public static final String UMShareWeixinAppId ="";

    public static final String UMShareWeixinAppKey ="";

    public static final String UMShareQQAppId ="";

    public static final String UMShareQQAppKey ="";

    public static final String UMMiId ="";

    public static final String UMMiKey ="";

}
