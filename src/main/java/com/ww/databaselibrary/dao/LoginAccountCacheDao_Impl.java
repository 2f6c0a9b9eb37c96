/*
 * Keeps cached login accounts in table_login_account: it inserts them, updates them by id, deletes
 * them by user name, and reads them as bean lists or as a raw cursor. The constructor builds an
 * insert adapter, an update adapter and one shared delete statement on the given RoomDatabase.
 * Every write wraps these in a begin, successful, end transaction, so a throw rolls the change
 * back. Both queryList variants use the same row-to-bean mapping and sort by loginTime, newest
 * first, while queryAll sorts by id. A null user name is bound as SQL NULL, and because NULL
 * equals nothing in SQL, delete and queryList(String) then match no rows.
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

import com.ww.databaselibrary.entity.LoginAccountCacheBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginAccountCacheDao_Impl implements LoginAccountCacheDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginAccountCacheBean> __insertionAdapterOfLoginAccountCacheBean;

  private final EntityDeletionOrUpdateAdapter<LoginAccountCacheBean> __updateAdapterOfLoginAccountCacheBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public LoginAccountCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginAccountCacheBean = new EntityInsertionAdapter<LoginAccountCacheBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so a new account is inserted without an
        // explicit key; any other id is written as given, and a clash aborts with an exception.
        return "INSERT OR ABORT INTO `table_login_account` (`id`,`userName`,`pwd`,`loginCount`,`loginTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginAccountCacheBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPwd());
        }
        stmt.bindLong(4, value.getLoginCount());
        stmt.bindLong(5, value.getLoginTime());
      }
    };
    this.__updateAdapterOfLoginAccountCacheBean = new EntityDeletionOrUpdateAdapter<LoginAccountCacheBean>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key comes from the same bean as the SET key, so the row's id stays unchanged;
        // a bean whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `table_login_account` SET `id` = ?,`userName` = ?,`pwd` = ?,`loginCount` = ?,`loginTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginAccountCacheBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPwd());
        }
        stmt.bindLong(4, value.getLoginCount());
        stmt.bindLong(5, value.getLoginTime());
        // Placeholder 6 is the WHERE id, bound again after the five SET values.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A single compiled statement, reused by every delete call through acquire and release.
        final String _query = "Delete  from table_login_account where userName==?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LoginAccountCacheBean cacheBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginAccountCacheBean.insert(cacheBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LoginAccountCacheBean cacheBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed; update discards that count and returns nothing.
      __updateAdapterOfLoginAccountCacheBean.handle(cacheBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String userName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null name is bound as NULL, and since userName==NULL is never true in SQL, nothing is
    // deleted and 0 is returned.
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed; every row sharing the given userName is deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Runs after endTransaction even when the delete throws, which hands the shared statement
      // back for reuse.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<LoginAccountCacheBean> queryList() {
    // Selects all rows, most recent loginTime first, with no limit.
    final String _sql = "select * from table_login_account t  order by t.loginTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy and without a cancellation signal; it is closed
    // in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once per query; a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfLoginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "loginCount");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final List<LoginAccountCacheBean> _result = new ArrayList<LoginAccountCacheBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginAccountCacheBean _item;
        // The bean is built empty, then each of the five columns is copied in through a setter;
        // text columns keep SQL NULL as Java null.
        _item = new LoginAccountCacheBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpPwd;
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _tmpPwd = null;
        } else {
          _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
        }
        _item.setPwd(_tmpPwd);
        _item.setLoginCount(_cursor.getInt(_cursorIndexOfLoginCount));
        _item.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LoginAccountCacheBean> queryList(final String userName) {
    // Selects only the given user's rows, newest loginTime first; the mapping below matches
    // queryList().
    final String _sql = "select * from table_login_account t where t.userName==? order by t.loginTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null userName the comparison is never true, so the result is an empty list.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfLoginCount = CursorUtil.getColumnIndexOrThrow(_cursor, "loginCount");
      final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
      final List<LoginAccountCacheBean> _result = new ArrayList<LoginAccountCacheBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginAccountCacheBean _item;
        _item = new LoginAccountCacheBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
        final String _tmpPwd;
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _tmpPwd = null;
        } else {
          _tmpPwd = _cursor.getString(_cursorIndexOfPwd);
        }
        _item.setPwd(_tmpPwd);
        _item.setLoginCount(_cursor.getInt(_cursorIndexOfLoginCount));
        _item.setLoginTime(_cursor.getLong(_cursorIndexOfLoginTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryAll() {
    // Returns a raw cursor over all rows, highest id first; the caller closes it, and the query
    // object is not released here.
    final String _sql = "select * from table_login_account t order by t.id desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  // Returns an empty list because this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
