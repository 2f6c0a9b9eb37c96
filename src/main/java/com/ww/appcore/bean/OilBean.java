/*
 * Read-only fields of one fuel event; the class has only getters, so each field stays null or 0
 * until filled by whatever builds it.
 */
package com.ww.appcore.bean;

/** One fuel event of a device: type "1" refuelled, otherwise a drop; times in seconds. */
public class OilBean {
    private String deviceName;
    private String imei;
    /**
     * A string, not an int: compare with "1".equals(oilType), since == would compare references.
     */
    private String oilType;
    private String oilVariance;
    private String address;
    private long startTime;
    private long endTime;

    public String getDeviceName() {
        return deviceName;
    }

    public String getImei() {
        return imei;
    }

    public String getOilType() {
        return oilType;
    }

    public String getOilVariance() {
        return oilVariance;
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
}
