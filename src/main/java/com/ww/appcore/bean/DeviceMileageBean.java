package com.ww.appcore.bean;

/** A device's mileage so far. */
public class DeviceMileageBean {
    private String imei;
    private String mileage;

    public String getImei() {
        return imei;
    }

    public String getMileage() {
        return mileage;
    }
}
