/*
 * Room entity for table_api, one journal entry per row, written by DatabaseWriter.saveJournal with
 * createTime set to the current millis.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_api")
public class ApiBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long createTime;
    /**
     * Holds the JSON text passed to saveJournal, stored as nullable TEXT.
     */
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
