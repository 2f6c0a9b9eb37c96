package com.ww.track.bean;

/** The account last chosen in the account selector: id, user name and account type. */
public class SelectAccountInfoBean {
    private final int accountId;
    private final String userName;
    private final int type;

    public SelectAccountInfoBean(int accountId, String userName, int type) {
        this.accountId = accountId;
        this.userName = userName;
        this.type = type;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }
}
