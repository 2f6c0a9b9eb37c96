package com.ww.appcore.bean;

/** One alarm in detail: where and when it was raised, its type and the device that raised it. */
public class AlarmDetailBean {
    private String lat;
    private String lng;
    private String isNeedPay;
    private DeviceDetailBean deviceBean;
    private AlarmTypeBean.AlarmType alarmTypeBean;
    private int speed;
    private String fenceName;
    /** Type-specific values as JSON, such as the fuel change "oilVariance". */
    private String info;
    private String address;
    private long alarmTime;
    private String accountName;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIsNeedPay() {
        return isNeedPay;
    }

    public DeviceDetailBean getDeviceBean() {
        return deviceBean;
    }

    public AlarmTypeBean.AlarmType getAlarmTypeBean() {
        return alarmTypeBean;
    }

    public int getSpeed() {
        return speed;
    }

    public String getFenceName() {
        return fenceName;
    }

    public String getInfo() {
        return info;
    }

    public String getAddress() {
        return address;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public String getAccountName() {
        return accountName;
    }
}
