/*
 * Persists per-request timing records in table_api_time through a Room database. insert binds all
 * 14 columns of an ApiTimeBean into a prepared INSERT inside its own transaction. delete removes
 * records whose requestStartTime is at or before a cutoff, using one shared statement acquired and
 * released per call. queryList reads back at most 1000 records at or after a cutoff, highest id
 * first, and rebuilds an ApiTimeBean for each row.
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

import com.ww.databaselibrary.entity.ApiTimeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiTimeDao_Impl implements ApiTimeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ApiTimeBean> __insertionAdapterOfApiTimeBean;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ApiTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiTimeBean = new EntityInsertionAdapter<ApiTimeBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below: id is 1, requestStartTime 2 and
        // loginName 14. nullif(?, 0) stores an id of 0 as NULL, and OR ABORT turns a constraint
        // conflict into an exception.
        return "INSERT OR ABORT INTO `table_api_time` (`id`,`requestStartTime`,`url`,`method`,`errorMsg`,`costMillis`,`statusCode`,`sdk`,`appVersion`,`appType`,`lang`,`deviceModel`,`ip`,`loginName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApiTimeBean value) {
        // Numeric fields bind directly, while each String field is checked for null first because
        // bindString is only given non-null values.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRequestStartTime());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getMethod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMethod());
        }
        if (value.getErrorMsg() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getErrorMsg());
        }
        // costMillis and statusCode are primitives, so they bind without a null check; statusCode
        // is read back with getInt.
        stmt.bindLong(6, value.getCostMillis());
        stmt.bindLong(7, value.getStatusCode());
        if (value.getSdk() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSdk());
        }
        if (value.getAppVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppVersion());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppType());
        }
        if (value.getLang() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLang());
        }
        if (value.getDeviceModel() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceModel());
        }
        if (value.getIp() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIp());
        }
        if (value.getLoginName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLoginName());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  from table_api_time where requestStartTime<=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ApiTimeBean time) {
    // Fails fast if called within a suspending transaction, where this blocking write is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiTimeBean.insert(time);
      // Reached only when the insert succeeds; otherwise endTransaction rolls the row back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final long requestStartTime) {
    __db.assertNotSuspendingTransaction();
    // The delete statement is shared across calls, so it is released in the finally block after
    // the transaction ends, to be acquired again later.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, requestStartTime);
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows; with a cutoff of 5000, records starting at 4999 and
      // 5000 are removed and 5001 is kept.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<ApiTimeBean> queryList(final long requestStartTime) {
    // Rows with requestStartTime at or after the cutoff, newest id first, limited to 1000; the
    // bound on the cutoff is inclusive, matching delete's inclusive bound on the other side.
    final String _sql = "select * from table_api_time t where requestStartTime>=? order by t.id desc LIMIT 1000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestStartTime);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is resolved once before iterating, and any missing column throws before
      // the first row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequestStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStartTime");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
      final int _cursorIndexOfCostMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "costMillis");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      // The list is sized from the row count, which the LIMIT keeps at 1000 or fewer.
      final List<ApiTimeBean> _result = new ArrayList<ApiTimeBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApiTimeBean _item;
        _item = new ApiTimeBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpRequestStartTime;
        _tmpRequestStartTime = _cursor.getLong(_cursorIndexOfRequestStartTime);
        _item.setRequestStartTime(_tmpRequestStartTime);
        final String _tmpUrl;
        // Each nullable text column is tested with isNull, so a stored NULL comes back as null
        // instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpMethod;
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _tmpMethod = null;
        } else {
          _tmpMethod = _cursor.getString(_cursorIndexOfMethod);
        }
        _item.setMethod(_tmpMethod);
        final String _tmpErrorMsg;
        if (_cursor.isNull(_cursorIndexOfErrorMsg)) {
          _tmpErrorMsg = null;
        } else {
          _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        }
        _item.setErrorMsg(_tmpErrorMsg);
        final long _tmpCostMillis;
        // costMillis is read as a long and statusCode as an int, matching how insert bound them.
        _tmpCostMillis = _cursor.getLong(_cursorIndexOfCostMillis);
        _item.setCostMillis(_tmpCostMillis);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpSdk;
        if (_cursor.isNull(_cursorIndexOfSdk)) {
          _tmpSdk = null;
        } else {
          _tmpSdk = _cursor.getString(_cursorIndexOfSdk);
        }
        _item.setSdk(_tmpSdk);
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        _item.setAppVersion(_tmpAppVersion);
        final String _tmpAppType;
        if (_cursor.isNull(_cursorIndexOfAppType)) {
          _tmpAppType = null;
        } else {
          _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
        }
        _item.setAppType(_tmpAppType);
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        _item.setLang(_tmpLang);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _item.setDeviceModel(_tmpDeviceModel);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _item.setIp(_tmpIp);
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        _item.setLoginName(_tmpLoginName);
        // Rows are added in cursor order, so the list keeps the descending id order of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required because every field maps to a long, an int or a String.
    return Collections.emptyList();
  }
}
