/*
 * Room entity for table_bluetooth_instruct: one row per Bluetooth command, inserted by
 * DatabaseWriter.saveBlueToothInstruct and paged back by selectBlueToothInstruct, filtered on
 * loginName and imei. All numeric fields are long and stored as INTEGER NOT NULL, so unset ones
 * read back as 0.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_bluetooth_instruct")
public class BlueToothInstructBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * No constructor here sets it, so it stays 0 unless the caller sets it.
     */
    private long createTimeMills;
    /**
     * A long, not a boolean; it is stored as a number and read back exactly.
     */
    private long upload;
    /**
     * One of the two filters that selectBlueToothInstruct passes to the DAO.
     */
    private String loginName;
    private String content;
    private String instructName;
    /**
     * The device filter in selectBlueToothInstruct; passing null for imei asks for every device.
     */
    private String imei;
    /**
     * sendingTime and responseTime are independent longs; nothing here checks that one follows the
     * other.
     */
    private long sendingTime;
    private String commandStatus;
    private String deviceName;
    private String commandMessage;
    private long responseTime;

    /**
     * No accessor validates anything; values pass straight to the DAO.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTimeMills() {
        return createTimeMills;
    }

    public void setCreateTimeMills(long createTimeMills) {
        this.createTimeMills = createTimeMills;
    }

    public long getUpload() {
        return upload;
    }

    public void setUpload(long upload) {
        this.upload = upload;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInstructName() {
        return instructName;
    }

    public void setInstructName(String instructName) {
        this.instructName = instructName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getSendingTime() {
        return sendingTime;
    }

    public void setSendingTime(long sendingTime) {
        this.sendingTime = sendingTime;
    }

    public String getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(String commandStatus) {
        this.commandStatus = commandStatus;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCommandMessage() {
        return commandMessage;
    }

    public void setCommandMessage(String commandMessage) {
        this.commandMessage = commandMessage;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
