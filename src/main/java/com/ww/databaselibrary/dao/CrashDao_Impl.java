/*
 * Writes crash records to table_crash, deletes those created at or before a cutoff, and reads them
 * back as CrashBean lists or as a raw Cursor. The constructor prepares an insert adapter and one
 * reusable delete statement on the given RoomDatabase. insert and deleteCrash run these inside a
 * transaction that rolls back if the statement throws. deleteCrash and queryCrashList both compare
 * createTimeMills with a cutoff, and a row created exactly at the cutoff matches both.
 */
package com.ww.databaselibrary.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ww.databaselibrary.entity.CrashBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CrashDao_Impl implements CrashDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CrashBean> __insertionAdapterOfCrashBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCrash;

  public CrashDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the bean's getters to the six placeholders in column order; a null loginName, type or
    // content becomes SQL NULL.
    this.__insertionAdapterOfCrashBean = new EntityInsertionAdapter<CrashBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new bean is inserted without an explicit
        // key, while an id of 7 is written as 7; OR ABORT makes a constraint clash throw rather
        // than replace the row.
        return "INSERT OR ABORT INTO `table_crash` (`id`,`createTimeMills`,`updateTimeMills`,`loginName`,`type`,`content`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CrashBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimeMills());
        stmt.bindLong(3, value.getUpdateTimeMills());
        if (value.getLoginName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginName());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
      }
    };
    this.__preparedStmtOfDeleteCrash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  from table_crash where createTimeMills<=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CrashBean entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCrashBean.insert(entity);
      // Skipped when insert throws, so endTransaction below rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteCrash(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCrash.acquire();
    int _argIndex = 1;
    // With time 1000, rows created at 1000 or earlier are deleted and later ones are kept; the
    // result counts the deleted rows, and is 0 when none qualify.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next call can acquire the
      // shared statement.
      __preparedStmtOfDeleteCrash.release(_stmt);
    }
  }

  @Override
  public List<CrashBean> queryCrashList(final long time) {
    // Selects rows created at or after time, highest id first, and at most 100 of them.
    final String _sql = "select * from table_crash t where createTimeMills>=? order by t.id desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMills");
      final int _cursorIndexOfUpdateTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMills");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<CrashBean> _result = new ArrayList<CrashBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // type and content are read before the other columns because CrashBean takes them in its
        // constructor; the remaining fields are set afterwards.
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final CrashBean _item = new CrashBean(_tmpType,_tmpContent);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreateTimeMills(_cursor.getLong(_cursorIndexOfCreateTimeMills));
        _item.setUpdateTimeMills(_cursor.getLong(_cursorIndexOfUpdateTimeMills));
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        _item.setLoginName(_tmpLoginName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryCrashAll() {
    // Returns the open cursor over all rows by descending id; the caller must close it, and the
    // query object is not released here.
    final String _sql = "select * from table_crash t order by t.id desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.query(_statement);
  }

  // Returns an empty list because this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
