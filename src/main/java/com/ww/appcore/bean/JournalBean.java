/*
 * Carries one journaled HTTP call: the address, parameters, response body, method, status code and
 * timings, set field by field through setters; the class has no getters and computes nothing, so
 * each value is stored exactly as the caller passes it.
 */
package com.ww.appcore.bean;

/** One entry of the request journal: a failed or slow call, written to the local database. */
public class JournalBean {
    private String urlStr;
    private String paramStr;
    private String jsonStr;
    private String method;
    /**
     * Stays 0 until set, and no real HTTP status uses 0.
     */
    private int httpCode;
    private long responseTime;
    private long startTime;
    private long endTime;

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
