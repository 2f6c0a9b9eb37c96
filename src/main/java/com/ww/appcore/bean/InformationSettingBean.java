package com.ww.appcore.bean;

/** One information switch of the app: its detail (the name shown) and its value, 1 on and 0 off. */
public class InformationSettingBean {
    private InformationSettingDetailBean detail;
    private int value;
    private String code;

    public InformationSettingDetailBean getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
