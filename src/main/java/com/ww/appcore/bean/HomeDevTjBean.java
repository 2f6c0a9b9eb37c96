package com.ww.appcore.bean;

/** A cell of the home statistics: an alarm type (its icon) or a device count (its legend colour), with its name and count. */
public class HomeDevTjBean {
    public int icon, alarmCount, alarmId, color;
    public String name;

    public HomeDevTjBean(int icon, String name, int alarmCount, int alarmId, boolean isAlarm) {
        this.icon = icon;
        this.name = name;
        this.alarmCount = alarmCount;
        this.alarmId = alarmId;
    }

    public HomeDevTjBean(String name, int alarmCount, int alarmId, boolean isAlarm) {
        this(0, name, alarmCount, alarmId, isAlarm);
    }

    public HomeDevTjBean(String name, int count, int color) {
        this(0, name, count, 0, false);
        this.color = color;
    }
}
