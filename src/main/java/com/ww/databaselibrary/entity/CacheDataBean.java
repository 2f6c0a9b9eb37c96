/*
 * Room entity for table_cache_data: a JSON snapshot tagged by account and type.
 * DatabaseWriter.saveCacheInfo deletes by type before inserting a fresh row, and write reads rows
 * back by account and type.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_cache_data")
public class CacheDataBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * saveCacheInfo sets this to the current millis.
     */
    private long createTime;
    private String type;
    private String accountId;
    /**
     * Stored as nullable TEXT without parsing.
     */
    private String json;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
