package com.ww.appcore.bean;

/**
 * One row of a device's data report. Each report type fills its own fields: mileage (date, miles,
 * overspeedNo, stayNo), daily run (gpsTime, heartTime, mileage, durationDesc, accTimeDesc,
 * address), stay (startTime, endTime, stayTimeDesc, address), ACC (accStatus, startTime, endTime,
 * timeDesc) and oil (the constructor's fields). Times are in milliseconds, oil times in seconds.
 */
public class DataReportBean {
    private String date;
    private float miles;
    private int overspeedNo;
    private int stayNo;
    private long gpsTime;
    private long heartTime;
    private float mileage;
    private String durationDesc;
    private String accTimeDesc;
    private String address;
    private long startTime;
    private long endTime;
    private String stayTimeDesc;
    private boolean accStatus;
    private String timeDesc;
    private String deviceName;
    private String imei;
    private String oilType;
    private String oilVariance;
    private long oilStartTime;
    private long oilEndTime;

    public DataReportBean() {
    }

    /** An oil row. */
    public DataReportBean(String deviceName, String imei, String oilType, String oilVariance, String address, long startTime, long endTime) {
        this.deviceName = deviceName;
        this.imei = imei;
        this.oilType = oilType;
        this.oilVariance = oilVariance;
        this.address = address;
        this.oilStartTime = startTime;
        this.oilEndTime = endTime;
    }

    public String getDate() {
        return date;
    }

    public float getMiles() {
        return miles;
    }

    public int getOverspeedNo() {
        return overspeedNo;
    }

    public int getStayNo() {
        return stayNo;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public long getHeartTime() {
        return heartTime;
    }

    public float getMileage() {
        return mileage;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public String getAccTimeDesc() {
        return accTimeDesc;
    }

    public String getAddress() {
        return address;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getStayTimeDesc() {
        return stayTimeDesc;
    }

    public boolean isAccStatus() {
        return accStatus;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getOilType() {
        return oilType;
    }

    public String getOilVariance() {
        return oilVariance;
    }

    public String getOilAddress() {
        return address;
    }

    public long getOilStartTime() {
        return oilStartTime;
    }

    public long getOilEndTime() {
        return oilEndTime;
    }
}
