/*
 * Holds the login answer as read-only fields; nothing here sets them, so check resultBean first
 * and treat the rest as meaningful only for a successful login.
 */
package com.ww.appcore.bean;

/** The platform's answer to a login: the session's account and user, or a failed result. */
public class LoginBean {
    /**
     * Null when the answer carried no result; MessageResult.getCode() maps that case to -1, but
     * here the caller must check for null itself.
     */
    private MessageResult.ResultBean resultBean;
    private String userId;
    private String realUserId;
    private String accountId;
    private String accountName;
    private int accountType;
    private boolean deviceLogin;
    private boolean demo;

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealUserId() {
        return realUserId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAccountType() {
        return accountType;
    }

    public boolean isDeviceLogin() {
        return deviceLogin;
    }

    public boolean isDemo() {
        return demo;
    }
}
