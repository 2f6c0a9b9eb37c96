package com.ww.appcore.bean;

/** One device's part in a run of a command task: status 0 unanswered, 1 replied, 3 not supported; times in seconds. */
public class TaskDeviceHistoryBean {
    private String imei;
    private String deviceName;
    private int status;
    private long sendTime;
    private String response;
    private long responseTime;

    public String getImei() {
        return imei;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getStatus() {
        return status;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getResponse() {
        return response;
    }

    public long getResponseTime() {
        return responseTime;
    }
}
