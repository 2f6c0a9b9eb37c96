package com.ww.appcore.bean;

/** The platform's answer to charging devices with recharge cards: code 0 is done, else result says why not. */
public class CardSubmitInfo {
    private int code;
    private String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
