package com.ww.appcore.bean;

/** The logged-in user as the platform describes it. */
public class UserInfo {
    private String riskUserName;

    public String getRiskUserName() {
        return riskUserName;
    }
}
