/*
 * A mutable record of one traced request's status code and times, with a getter and setter per
 * field; no field is derived from another, so whoever fills it must set the end time and both
 * durations, and any unset value reads 0.
 */
package com.ww.appcore.bean;

/** The timing of one traced request (NetworkLog). */
public class NetWorkBean {
    /**
     * Defaults to 0, so an unset code cannot be told apart from a code of 0.
     */
    private int code;
    private long reqTime;
    private long startMills;
    private long endMills;
    private long timeMills;
    private long timeDuring;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getReqTime() {
        return reqTime;
    }

    public void setReqTime(long reqTime) {
        this.reqTime = reqTime;
    }

    public long getStartMills() {
        return startMills;
    }

    public void setStartMills(long startMills) {
        this.startMills = startMills;
    }

    public long getEndMills() {
        return endMills;
    }

    public void setEndMills(long endMills) {
        this.endMills = endMills;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public void setTimeDuring(long timeDuring) {
        this.timeDuring = timeDuring;
    }

    public long getTimeDuring() {
        return timeDuring;
    }
}
