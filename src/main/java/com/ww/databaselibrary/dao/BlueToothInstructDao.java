/*
 * Room access to logged Bluetooth commands: insert, update by primary key, prune by creation time
 * and page through one login's rows.
 */
package com.ww.databaselibrary.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ww.databaselibrary.entity.BlueToothInstructBean;

import java.util.List;

@Dao
public interface BlueToothInstructDao {
    @Insert
    void insert(BlueToothInstructBean info);

    @Update
    int update(BlueToothInstructBean info);

    @Query("Delete  from table_bluetooth_instruct  where createTimeMills<=:time")
    int delete(long time);

    /**
     * A null imei returns every device's rows for the login; offset skips rows, so page 3 with a
     * page size of 20 uses offset 40.
     */
    @Query("select * from table_bluetooth_instruct t where t.loginName=:loginName and (:imei is null or t.imei=:imei) order by t.createTimeMills desc LIMIT :offset,:pageSize")
    List<BlueToothInstructBean> queryList(String loginName, String imei, long offset, long pageSize);

    @Query("select * from table_bluetooth_instruct t where t.createTimeMills=:time order by t.createTimeMills desc ")
    List<BlueToothInstructBean> query(long time);
}
