/*
 * Room entity for table_login_account, one row per saved login; LoginAccountCacheDao updates rows
 * by id, deletes them by userName and sorts them by loginTime.
 */
package com.ww.databaselibrary.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "table_login_account")
public class LoginAccountCacheBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Not unique in the table, so several rows may share a name, and delete removes all of them.
     */
    private String userName;
    private String pwd;
    /**
     * An int stored as INTEGER NOT NULL; it is 0 until set.
     */
    private int loginCount;
    private long loginTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
