package com.ww.appcore.bean;

/** A city as a regional fence: its name and outline ("lng lat" pairs joined by commas). */
public class City {
    private MessageResult.ResultBean resultBean;
    private String name;
    private String setting;

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }

    public String getName() {
        return name;
    }

    public String getSetting() {
        return setting;
    }
}
