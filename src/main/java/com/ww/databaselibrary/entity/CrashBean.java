/*
 * Room entity for table_crash, one crash record per row. CrashDao purges and reads rows by
 * createTimeMills, and DatabaseWriter.queryCrashLog filters them by loginName after the query.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_crash")
public class CrashBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long createTimeMills;
    private long updateTimeMills;
    /**
     * Matched in memory after CrashDao's 100-row limit is applied, so a filtered log can hold
     * fewer than 100 rows.
     */
    private String loginName;
    private String type;
    private String content;

    /**
     * Sets only type and content, leaving createTimeMills at 0 until set. Such a row is purged by
     * deleteCrash for any time of 0 or more, but queryCrashList(1) misses it.
     */
    public CrashBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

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

    public long getUpdateTimeMills() {
        return updateTimeMills;
    }

    public void setUpdateTimeMills(long updateTimeMills) {
        this.updateTimeMills = updateTimeMills;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
