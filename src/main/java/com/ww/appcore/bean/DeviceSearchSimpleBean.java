package com.ww.appcore.bean;

/** A device found by its IMEI. */
public class DeviceSearchSimpleBean {
    private String imei;

    public String getImei() {
        return imei;
    }
}
