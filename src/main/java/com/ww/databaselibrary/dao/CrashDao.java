/*
 * Room DAO over table_crash that inserts crash rows, purges them by a createTimeMills cutoff and
 * reads them back newest id first.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ww.databaselibrary.entity.CrashBean;

import java.util.List;

@Dao
public interface CrashDao {
    @Insert
    void insert(CrashBean entity);

    @Query("Delete  from table_crash where createTimeMills<=:time")
    int deleteCrash(long time);

    /**
     * Keeps the rows stamped at or after time, then returns only the 100 with the highest ids.
     */
    @Query("select * from table_crash t where createTimeMills>=:time order by t.id desc LIMIT 100")
    List<CrashBean> queryCrashList(long time);

    @Query("select * from table_crash t order by t.id desc ")
    Cursor queryCrashAll();
}
