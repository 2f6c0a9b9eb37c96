/*
 * Implements UserDao on top of Room for the table_user table, turning UserBean objects into SQL
 * parameters and cursor rows back into UserBean objects. The constructor builds one insert
 * adapter, one update adapter and one shared delete statement, and every later call reuses them.
 * insert, update and deleteUser each run inside a transaction that commits only if the statement
 * finishes without throwing. deleteUser and both queries take a loginName filter in which null
 * matches every row. queryUserList caps its result at the 100 latest logins, while
 * queryUserListCursor hands back an open cursor with no cap.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ww.databaselibrary.entity.UserBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database that owns every statement and transaction below; all three statement holders are
  // created against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserBean> __insertionAdapterOfUserBean;

  private final EntityDeletionOrUpdateAdapter<UserBean> __updateAdapterOfUserBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 8 follow the column list in createQuery, so a column added to one must
    // be added to the other at the same position.
    this.__insertionAdapterOfUserBean = new EntityInsertionAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) passes a userId of 0 to the table as NULL instead of 0; OR ABORT makes a
        // constraint conflict throw, and the surrounding transaction is then left uncommitted.
        return "INSERT OR ABORT INTO `table_user` (`userId`,`loginName`,`loginTime`,`logOutTime`,`deviceModel`,`sdkVersion`,`appVersion`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        stmt.bindLong(1, value.getUserId());
        // A null string is bound as SQL NULL instead of being given to bindString; the long fields
        // at positions 1, 3 and 4 need no such check.
        if (value.getLoginName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginName());
        }
        stmt.bindLong(3, value.getLoginTime());
        stmt.bindLong(4, value.getLogOutTime());
        if (value.getDeviceModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceModel());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSdkVersion());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppVersion());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
      }
    };
    // The ninth parameter is the WHERE key, bound to the same userId as the first, so the row is
    // matched by its current id and a bean whose id has no row changes nothing.
    this.__updateAdapterOfUserBean = new EntityDeletionOrUpdateAdapter<UserBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `table_user` SET `userId` = ?,`loginName` = ?,`loginTime` = ?,`logOutTime` = ?,`deviceModel` = ?,`sdkVersion` = ?,`appVersion` = ?,`token` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserBean value) {
        stmt.bindLong(1, value.getUserId());
        if (value.getLoginName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLoginName());
        }
        stmt.bindLong(3, value.getLoginTime());
        stmt.bindLong(4, value.getLogOutTime());
        if (value.getDeviceModel() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDeviceModel());
        }
        if (value.getSdkVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSdkVersion());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppVersion());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        // Must stay last: it fills the WHERE userId = ? placeholder, not a SET column.
        stmt.bindLong(9, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders get the same argument. With null, loginName==NULL is never true but ?
        // IS NULL is, so every row is deleted; with "alice" only rows whose loginName is "alice"
        // are removed.
        final String _query = "Delete  from table_user  where loginName==? or  ? IS NULL";
        return _query;
      }
    };
  }

  @Override
  public void insert(UserBean user) {
    // Fails fast when called from inside a suspending Room transaction, before any statement is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserBean.insert(user);
      // Without this mark, endTransaction in the finally block rolls the insert back, which is
      // what happens when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserBean user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean and runs the UPDATE; its count of changed rows is dropped here.
      __updateAdapterOfUserBean.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(String loginName) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, which must go back through release; the
    // finally block does that even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    if (loginName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, loginName);
    }
    if (loginName == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, loginName);
    }
    __db.beginTransaction();
    try {
      // Number of rows deleted, 0 when no loginName matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs whether the delete succeeded or threw, so the next deleteUser call can take the
      // statement again.
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public List<UserBean> queryUserList(String loginName) {
    // Same null-matches-all filter as deleteUser; rows come newest loginTime first, and at most
    // 100 are returned, so the 101st match onward is dropped.
    final String _sql = "select * from table_user t where t.loginName==? or ? IS NULL order by t.loginTime desc LIMIT 100";
    // 2 is the number of bind arguments; the pooled query object is given back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (loginName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, loginName);
    }
    if (loginName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, loginName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than partway through the rows.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final int _cursorIndexOfLogOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logOutTime");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkVersion");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      // getCount only sizes the list up front; the loop still adds exactly one bean per row it
      // reads.
      final List<UserBean> _result = new ArrayList<UserBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserBean _item;
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        final long _tmpLoginTime;
        _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        final long _tmpLogOutTime;
        _tmpLogOutTime = _cursor.getLong(_cursorIndexOfLogOutTime);
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        // Only loginName, the two times and token go through the constructor; userId, deviceModel,
        // sdkVersion and appVersion are filled in by setters afterwards.
        _item = new UserBean(_tmpLoginName,_tmpLoginTime,_tmpLogOutTime,_tmpToken);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        _item.setSdkVersion(_tmpSdkVersion);
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _item.setAppVersion(_tmpAppVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on normal return and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryUserListCursor(String loginName) {
    // Same filter and order as queryUserList but without LIMIT, so every matching row can be read
    // through the cursor.
    final String _sql = "select * from table_user t where t.loginName==? or ? IS NULL  order by t.loginTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (loginName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, loginName);
    }
    if (loginName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, loginName);
    }
    // The cursor is returned open and unread, with no transaction around the read; the caller
    // reads it and must close it.
    return __db.query(_statement);
  }

  // No type converters are needed because every UserBean column is bound as a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
