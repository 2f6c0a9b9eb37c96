package com.ww.appcore.bean;

/** A login of an account: its user id and the name it logs in with. */
public class AccountLoginBean {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
