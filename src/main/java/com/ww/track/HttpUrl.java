/*
 * Holds base addresses and text templates for the app's web pages and services. The templates
 * carry %s slots that callers fill in order with format arguments, and the privacy and
 * user-agreement addresses embed the build flavor through simpleName when the class loads.
 */
package com.ww.track;

public class HttpUrl {

    public static final String BASE_WEB_PATH = "file:///android_asset/";
    public static final String DEFAULT_PWD = "YOUR_DEFAULT_PWD";
    public static final String DEFAULT_PWD_CUSTOMER = "YOUR_DEFAULT_PWD_CUSTOMER";
    public static final String BASE_MAP = "";
    public static final String BASE_URL_IN = "https://www.vendor-a.example/";
    public static final String BASE_URL_IN_WEB = "https://wx.vendor-a.example/";

    public static final String BASE_URL_OUT = "https://www.vendor-b.example/";
    public static final String BASE_URL_OUT_WEB = "https://www.vendor-b.example/";
    //设置界面
    public static String DEVICE_SETTING_WEB_URL = "deviceInfoh5/index.html?token=%s&imei=%s&rolePermissions=%s&appPlat=%s&appType=%s&lang=%s&apiUrl=%s";

    public static final String companyUrl = "www.company.example";

    /**
     * Copied from BuildConfig.FLAVOR at class load, so the privacy and agreement strings below
     * carry that fixed value in their name parameter.
     */
    public static final String simpleName = BuildConfig.FLAVOR;
    public static final String HTML_COMMON_AD = "/rest/app/push/%s.html";

    // 根据语言读取隐私政策
    public static final String Privacy_cn = "https://www.vendor-a.example/privacy/ysq/html/syqch_zh.html?name=" + simpleName + "&isBlack=%s&appName=%s";
    /**
     * The two %s slots take isBlack and then appName; the flavor is already in the name parameter.
     */
    public static final String Privacy_en = "https://www.vendor-a.example/privacy/ysq/html/syqch_en.html?name=" + simpleName + "&isBlack=%s&appName=%s";

    /**
     * This field and DEVICE_SETTING_WEB_URL are not final, so other code may replace either
     * template at run time; the three %s slots take appName, companyUrl and simpleName in that
     * order.
     */
    public static  String User_agree = "https://www.vendor-a.example/privacy/yhxy.html?name=" + simpleName + "&appName=%s&companyUrl=%s&simpleName=%s";
}
