/*
 * Room DAO over table_login_account: insert, update by id, delete by user name, and reads sorted
 * by loginTime or, for the Cursor, by id.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ww.databaselibrary.entity.LoginAccountCacheBean;

import java.util.List;

@Dao
public interface LoginAccountCacheDao {
    @Insert
    void insert(LoginAccountCacheBean cacheBean);

    @Update
    void update(LoginAccountCacheBean cacheBean);

    /**
     * Removes every row with that name and returns the count; a null name compares as NULL in SQL
     * and removes nothing.
     */
    @Query("Delete  from table_login_account where userName==:userName")
    int delete(String userName);

    @Query("select * from table_login_account t  order by t.loginTime desc ")
    List<LoginAccountCacheBean> queryList();

    @Query("select * from table_login_account t where t.userName==:userName order by t.loginTime desc ")
    List<LoginAccountCacheBean> queryList(String userName);

    @Query("select * from table_login_account t order by t.id desc ")
    Cursor queryAll();
}
