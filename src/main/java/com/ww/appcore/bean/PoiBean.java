package com.ww.appcore.bean;

/** A point of interest of the account: id, name, icon and position. */
public class PoiBean {
    private long id;
    private String name;
    private String icon;
    private Double lat;
    private Double lng;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
