/*
 * Keeps cached JSON strings in table_cache_data, grouped by type and account. Inserts and full-row
 * updates go through bind adapters that write the five columns in one fixed order. Deletes clear a
 * whole type through a pooled shared statement, and each write runs in its own transaction.
 * queryList maps matching rows to beans with the largest id first, while queryAll returns a live
 * cursor over every row that the caller must close.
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

import com.ww.databaselibrary.entity.CacheDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CacheDataDao_Impl implements CacheDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CacheDataBean> __insertionAdapterOfCacheDataBean;

  private final EntityDeletionOrUpdateAdapter<CacheDataBean> __updateAdapterOfCacheDataBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CacheDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheDataBean = new EntityInsertionAdapter<CacheDataBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an unsaved bean's id of 0 as NULL so SQLite can assign the key. OR
        // ABORT throws on a constraint conflict and undoes the statement.
        return "INSERT OR ABORT INTO `table_cache_data` (`id`,`createTime`,`type`,`accountId`,`json`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheDataBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountId());
        }
        if (value.getJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJson());
        }
      }
    };
    this.__updateAdapterOfCacheDataBean = new EntityDeletionOrUpdateAdapter<CacheDataBean>(__db) {
      @Override
      public String createQuery() {
        // The sixth slot repeats the id for the WHERE clause, so the row with this id gets all
        // five columns rewritten. With no matching row, nothing changes.
        return "UPDATE OR ABORT `table_cache_data` SET `id` = ?,`createTime` = ?,`type` = ?,`accountId` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheDataBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getAccountId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountId());
        }
        if (value.getJson() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJson());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of one type across all accounts.
        String _query = "Delete  from table_cache_data where  type=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CacheDataBean dataBean) {
    // Throws when reached from a coroutine-based Room transaction, which this blocking path cannot
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheDataBean.insert(dataBean);
      // Skipped if insert throws, so endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final CacheDataBean dataBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Row count from handle: 1 when the id exists, 0 otherwise.
      _total +=__updateAdapterOfCacheDataBean.handle(dataBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null type binds NULL, and type=NULL matches nothing, so the call removes 0 rows.
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<CacheDataBean> queryList(final String accountId, final String type) {
    // The placeholders are type then accountId, the reverse of the parameter order, so type is
    // bound first. == is SQLite equality, and a null argument matches nothing.
    final String _sql = "select * from table_cache_data t where t.type==? and t.accountId==? order by t.id desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    // Reads through the live cursor, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final List<CacheDataBean> _result = new ArrayList<CacheDataBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheDataBean _item;
        _item = new CacheDataBean();
        // A NULL in id or createTime reads back as 0 through getLong.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpAccountId;
        if (_cursor.isNull(_cursorIndexOfAccountId)) {
          _tmpAccountId = null;
        } else {
          _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
        }
        _item.setAccountId(_tmpAccountId);
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        _item.setJson(_tmpJson);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor queryAll() {
    // Returns the open cursor directly, rows largest id first. The caller owns it and must close
    // it when done.
    final String _sql = "select * from table_cache_data t order by t.id desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    return _cursor;
  }

  /**
   * Empty, since all fields are long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
