/*
 * Room access to table_api: insert rows, prune old ones and read recent ones.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ww.databaselibrary.entity.ApiBean;

import java.util.List;

@Dao
public interface ApiDao {
    @Insert
    void insert(ApiBean time);

    @Query("Delete  from table_api where createTime<=:createTimeAgo")
    int delete(long createTimeAgo);

    /**
     * Returns at most the 100 highest-id rows at or after the cutoff; a row exactly at the cutoff
     * also matches delete.
     */
    @Query("select * from table_api t where createTime>=:createTimeAgo order by t.id desc LIMIT 100")
    List<ApiBean> queryList(long createTimeAgo);

    @Query("select * from table_api t order by t.id desc ")
    Cursor queryAll();
}
