package com.ww.appcore.bean;

/** A device's position in WGS-84, in millionths of a degree, and the platform's address for it. */
public class DeviceBaseInfo {
    private String latitude;
    private String longitude;
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
