/*
 * Carries one row of an alarm list: its id, the device and account names, its type, when it was
 * raised and whether it has a position, with the address and fence name beside them. Every field
 * is read through a getter and nothing here sets one.
 */
package com.ww.appcore.bean;

/** One of a device's alarms, as the platform's alarm list gives it. */
public class AlarmInfo {
    private long deviceAlarmId;
    private String deviceName;
    private String accountName;
    private AlarmTypeBean.AlarmType alarmTypeBean;
    private long alarmTime;
    /** 1 when the alarm carries a position. */
    private int hasLocation;
    private String address;
    private String fenceName;

    public long getDeviceAlarmId() {
        return deviceAlarmId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAccountName() {
        return accountName;
    }

    public AlarmTypeBean.AlarmType getAlarmTypeBean() {
        return alarmTypeBean;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    /**
     * Callers test this for 1 before they use the address.
     */
    public int getHasLocation() {
        return hasLocation;
    }

    public String getAddress() {
        return address;
    }

    public String getFenceName() {
        return fenceName;
    }
}
