package com.ww.appcore.bean.home;

/** A device list tab: its key (1 all, 2 online, 3 offline, 4 expiring) and its title. */
public class TabBean {
    public final int key;
    public final String name;

    public TabBean(int key, String name) {
        this.key = key;
        this.name = name;
    }
}
