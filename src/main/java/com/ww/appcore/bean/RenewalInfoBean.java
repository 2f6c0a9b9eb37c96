package com.ww.appcore.bean;

/** Whom to ask to renew a device: the provider's contact name and phone. */
public class RenewalInfoBean {
    private String contactUser;
    private String contactTel;

    public String getContactUser() {
        return contactUser;
    }

    public String getContactTel() {
        return contactTel;
    }
}
