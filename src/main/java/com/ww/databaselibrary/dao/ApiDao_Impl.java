/*
 * Stores and reads rows of table_api through a Room database. insert writes an ApiBean with a
 * prepared INSERT, and delete removes rows whose createTime is at or before a cutoff. queryList
 * maps the 100 highest-id rows at or after a cutoff into ApiBean objects, and queryAll hands back
 * a raw Cursor. Each write runs in its own transaction, and one shared delete statement is
 * acquired and released on every call.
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

import com.ww.databaselibrary.entity.ApiBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiDao_Impl implements ApiDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApiBean> __insertionAdapterOfApiBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ApiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiBean = new EntityInsertionAdapter<ApiBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL rather than 0, so a new ApiBean left at 0 does
        // not write a literal 0 key; OR ABORT makes a constraint conflict abort the statement with
        // an exception.
        return "INSERT OR ABORT INTO `table_api` (`id`,`createTime`,`content`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        // Null content is bound with bindNull, so bindString only ever receives a non-null value.
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  from table_api where createTime<=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ApiBean time) {
    // Fails fast when called inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiBean.insert(time);
      // If insert throws, this is skipped, and endTransaction then rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final long createTimeAgo) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls, so it is released in the finally block to let
    // the next caller acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, createTimeAgo);
    __db.beginTransaction();
    try {
      // Returns the count of removed rows; for a cutoff of 1000, rows with createTime 900 and 1000
      // go and 1001 stays.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ApiBean> queryList(final long createTimeAgo) {
    // Keeps rows with createTime at or after the cutoff, highest id first, and caps the result at
    // 100.
    final String _sql = "select * from table_api t where createTime>=? order by t.id desc LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createTimeAgo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final List<ApiBean> _result = new ArrayList<ApiBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiBean _item;
        _item = new ApiBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryAll() {
    final String _sql = "select * from table_api t order by t.id desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The caller owns the returned Cursor and must close it; an empty table yields an empty
    // cursor.
    return __db.query(_statement);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a long or a String.
    return Collections.emptyList();
  }
}
