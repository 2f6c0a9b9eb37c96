/*
 * Room access to table_api_time, keyed on requestStartTime for pruning and reading.
 */
package com.ww.databaselibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ww.databaselibrary.entity.ApiTimeBean;

import java.util.List;

@Dao
public interface ApiTimeDao {
    @Insert
    void insert(ApiTimeBean time);

    @Query("Delete  from table_api_time where requestStartTime<=:requestStartTime")
    int delete(long requestStartTime);

    /**
     * Caps the answer at the 1000 highest ids; delete returns how many rows it removed.
     */
    @Query("select * from table_api_time t where requestStartTime>=:requestStartTime order by t.id desc LIMIT 1000")
    List<ApiTimeBean> queryList(long requestStartTime);
}
