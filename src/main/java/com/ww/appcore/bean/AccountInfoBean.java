/*
 * Holds an account's id, user name and type together with the platform's result block, read
 * through getters only, since nothing here sets them.
 */
package com.ww.appcore.bean;

/** An account as the platform describes it. */
public class AccountInfoBean {
    private MessageResult.ResultBean resultBean;
    private int accountId;
    private String userName;
    private int type;

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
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
