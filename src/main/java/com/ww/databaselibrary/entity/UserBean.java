/*
 * Room entity for table_user; UserDao filters rows by loginName and sorts them by loginTime,
 * newest first.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_user")
public class UserBean {
    @PrimaryKey(autoGenerate = true)
    private long userId;
    /**
     * Nullable. A row with a null loginName never equals a given name, so UserDao returns or
     * deletes it only when it is passed null.
     */
    private String loginName;
    private long loginTime;
    /**
     * A long, so the column is INTEGER NOT NULL and never holds NULL.
     */
    private long logOutTime;
    /**
     * deviceModel, sdkVersion and appVersion are not set by the constructor and stay null until
     * their setters run.
     */
    private String deviceModel;
    private String sdkVersion;
    private String appVersion;
    private String token;

    /**
     * Takes loginName, both times and token; userId stays 0 and the other strings stay null.
     */
    public UserBean(String loginName, long loginTime, long logOutTime, String token) {
        this.loginName = loginName;
        this.loginTime = loginTime;
        this.logOutTime = logOutTime;
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getLogOutTime() {
        return logOutTime;
    }

    public void setLogOutTime(long logOutTime) {
        this.logOutTime = logOutTime;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
