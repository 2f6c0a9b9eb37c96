/*
 * Room entity for table_push, one received push per row; PushDao purges and reads rows by
 * pushReceiverTime.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_push")
public class PushBean {
    /**
     * The key is pushId, not id, matching the table_push key column.
     */
    @PrimaryKey(autoGenerate = true)
    private long pushId;
    private long pushReceiverTime;
    private String pushContent;
    private String pushTitle;
    private String pushName;

    /**
     * Sets only the text fields, so pushReceiverTime stays 0. A row inserted without
     * setPushReceiverTime matches deletePush for any time of 0 or more, and queryPushList skips it
     * for any time above 0.
     */
    public PushBean(String pushContent, String pushTitle, String pushName) {
        this.pushContent = pushContent;
        this.pushTitle = pushTitle;
        this.pushName = pushName;
    }

    public long getPushId() {
        return pushId;
    }

    public void setPushId(long pushId) {
        this.pushId = pushId;
    }

    public long getPushReceiverTime() {
        return pushReceiverTime;
    }

    public void setPushReceiverTime(long pushReceiverTime) {
        this.pushReceiverTime = pushReceiverTime;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }
}
