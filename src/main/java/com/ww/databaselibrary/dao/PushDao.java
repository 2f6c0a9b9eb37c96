/*
 * Room DAO over table_push that stores pushes and purges or reads them by pushReceiverTime.
 */
package com.ww.databaselibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ww.databaselibrary.entity.PushBean;

import java.util.List;

@Dao
public interface PushDao {
    @Insert
    void insert(PushBean bean);

    @Update
    void update(PushBean bean);

    @Query("Delete  from table_push  where pushReceiverTime<=:time ")
    int deletePush(long time);

    /**
     * There is no ORDER BY, so the list comes back in whatever order SQLite yields.
     */
    @Query("select * from table_push t where t.pushReceiverTime>=:time ")
    List<PushBean> queryPushList(long time);
}
