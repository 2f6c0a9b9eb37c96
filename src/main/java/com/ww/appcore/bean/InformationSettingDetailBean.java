package com.ww.appcore.bean;

/** How an information switch is shown: its name. */
public class InformationSettingDetailBean {
    private String name;

    public String getName() {
        return name;
    }
}
