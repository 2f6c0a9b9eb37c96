/*
 * Room entity for table_api_time: one row per timed request, filled by the caller and inserted as
 * is by DatabaseWriter.saveApiTime. Nothing here sets defaults, so unset numbers store 0 and unset
 * strings store NULL.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_api_time")
public class ApiTimeBean {
    /**
     * Each field below is a column of the same name in table_api_time.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * A long start stamp, stored as INTEGER NOT NULL; it is 0 when the caller never sets it.
     */
    private long requestStartTime;
    private String url;
    private String method;
    /**
     * Nullable TEXT, as are all String fields here, so a missing value reads back as null.
     */
    private String errorMsg;
    private long costMillis;
    /**
     * An int, so it maps to INTEGER NOT NULL and can never be NULL; a request with no status set
     * stores 0.
     */
    private int statusCode;
    private String sdk;
    private String appVersion;
    private String appType;
    private String lang;
    private String deviceModel;
    private String ip;
    /**
     * loginName is the last column in the table's CREATE TABLE, whose column order follows this
     * field order.
     */
    private String loginName;

    /**
     * Plain accessors with no checks; whatever is set is stored unchanged on insert.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getCostMillis() {
        return costMillis;
    }

    public void setCostMillis(long costMillis) {
        this.costMillis = costMillis;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
