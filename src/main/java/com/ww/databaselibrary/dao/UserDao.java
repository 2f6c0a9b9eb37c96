/*
 * Room DAO over table_user; its reads and deletes filter by loginName, and a null loginName
 * selects all rows.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.ww.databaselibrary.entity.UserBean;

import java.util.List;

@Dao
public interface UserDao {
    @Insert
    void insert(UserBean user);

    @Update
    void update(UserBean user);

    /**
     * With null the IS NULL test is true for every row, so deleteUser(null) empties the table.
     */
    @Query("Delete  from table_user  where loginName==:loginName or  :loginName IS NULL")
    int deleteUser(String loginName);

    /**
     * Capped at the 100 rows with the latest loginTime; the Cursor form below has no cap.
     */
    @Query("select * from table_user t where t.loginName==:loginName or :loginName IS NULL order by t.loginTime desc LIMIT 100")
    List<UserBean> queryUserList(String loginName);

    @Query("select * from table_user t where t.loginName==:loginName or :loginName IS NULL  order by t.loginTime desc")
    Cursor queryUserListCursor(String loginName);
}
