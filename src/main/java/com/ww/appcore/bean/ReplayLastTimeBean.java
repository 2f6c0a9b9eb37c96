package com.ww.appcore.bean;

/** When a device last reported a position (gpsTime, any kind) and a satellite position (onlyGpsTime), in seconds. */
public class ReplayLastTimeBean {
    private long gpsTime;
    private long onlyGpsTime;

    public long getGpsTime() {
        return gpsTime;
    }

    public long getOnlyGpsTime() {
        return onlyGpsTime;
    }
}
