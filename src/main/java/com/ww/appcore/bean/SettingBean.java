package com.ww.appcore.bean;

/** A row of a settings list: its id, title, the text beside it, and whether it has a switch. */
public class SettingBean {
    public String id;
    public String title;
    public String content;
    public boolean isSwitchBtn;

    public SettingBean(String id, String title, String content, boolean isSwitchBtn) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.isSwitchBtn = isSwitchBtn;
    }
}
