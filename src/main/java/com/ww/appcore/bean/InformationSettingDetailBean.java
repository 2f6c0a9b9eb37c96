package com.ww.appcore.bean;

/** How an information switch is shown: its name. */
public class InformationSettingDetailBean {
    private String name;
    private String valueField;
    private String unit;
    private String openDesc;
    private String closeDesc;
    private String icon;
    private int atAboveInPage;

    public String getName() {
        return name;
    }

    public String getValueField() {
        return valueField;
    }

    public String getUnit() {
        return unit;
    }

    public String getOpenDesc() {
        return openDesc;
    }

    public String getCloseDesc() {
        return closeDesc;
    }

    public String getIcon() {
        return icon;
    }

    /** 1: shown in the device sheet's top part, 0: in its detail part. */
    public int getAtAboveInPage() {
        return atAboveInPage;
    }
}
