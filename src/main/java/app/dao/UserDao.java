/*
 * Declares list and Cursor lookups of UserBean rows by user name, plus insert and delete.
 */
package app.dao;

import android.database.Cursor;

import com.ww.databaselibrary.entity.UserBean;

import java.util.List;

public interface UserDao {
  List<UserBean> queryList(String userName);

  Cursor queryCursor(String userName);

  void insert(UserBean user);

  void delete(UserBean user);
}
