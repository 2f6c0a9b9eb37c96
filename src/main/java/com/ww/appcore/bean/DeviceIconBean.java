package com.ww.appcore.bean;

/** A device icon to choose: its name and the platform's icon type. */
public class DeviceIconBean {
    private final String name;
    private final int type;

    public DeviceIconBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
