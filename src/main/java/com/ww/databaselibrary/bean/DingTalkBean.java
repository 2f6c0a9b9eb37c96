package com.ww.databaselibrary.bean;

/** The notice of an uploaded log: where it is and who sent it from which phone. */
public class DingTalkBean {
    public String uploadTimeLocal;
    public String uploadTimeShangHai;
    public String appType;
    public String deviceToken;
    public String ipAddress;
    public String url;
    public String actionURL;
    public String notificationEnabled;
    public String loginName;
}
