package com.ww.track.bean;

/** The account last chosen in the account selector: id, user name and account type. */
public class SelectAccountInfoBean {
    public int accountId;
    public String userName;
    public int type;

    public SelectAccountInfoBean(int accountId, String userName, int type) {
        this.accountId = accountId;
        this.userName = userName;
        this.type = type;
    }
}
