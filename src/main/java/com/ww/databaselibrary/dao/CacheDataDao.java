/*
 * Room access to cached data rows grouped by type and account.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ww.databaselibrary.entity.CacheDataBean;

import java.util.List;

@Dao
public interface CacheDataDao {
    @Insert
    void insert(CacheDataBean dataBean);

    @Update
    int update(CacheDataBean dataBean);

    /**
     * Removes the type for every account, not just the current one.
     */
    @Query("Delete  from table_cache_data where  type=:type")
    int delete(String type);

    /**
     * Newest first by id; SQLite treats == as =.
     */
    @Query("select * from table_cache_data t where t.type==:type and t.accountId==:accountId order by t.id desc ")
    List<CacheDataBean> queryList(String accountId, String type);

    /**
     * The caller must close the returned Cursor.
     */
    @Query("select * from table_cache_data t order by t.id desc ")
    Cursor queryAll();
}
