package com.ww.appcore.bean;

/** One IMEI of a check with its message (empty when it passed). */
public class SuccessErrorImeiBean {
    private final String imei;
    private final String msg;

    public SuccessErrorImeiBean(String imei, String msg) {
        this.imei = imei;
        this.msg = msg;
    }

    public String getImei() {
        return imei;
    }

    public String getMsg() {
        return msg;
    }
}
