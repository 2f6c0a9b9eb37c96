/*
 * Stores and reads Bluetooth instruction records in table_bluetooth_instruct through a Room
 * database. An insertion adapter and an update adapter bind the twelve bean fields to statement
 * slots in the same column order. A shared statement deletes rows by creation time, and each write
 * runs in its own transaction on the one database. Each read builds a fresh bean per cursor row,
 * in the order the SQL sorts them. Null strings are written as SQL NULL and read back as null,
 * while numeric columns are bound and read as longs.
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

import com.ww.databaselibrary.entity.BlueToothInstructBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BlueToothInstructDao_Impl implements BlueToothInstructDao {
  /**
   * Database used by every adapter, shared statement and query below; all transactions and cursors
   * come from it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole bean as a new row and is reused for every insert call.
   */
  private final EntityInsertionAdapter<BlueToothInstructBean> __insertionAdapterOfBlueToothInstructBean;

  /**
   * Rewrites every column of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<BlueToothInstructBean> __updateAdapterOfBlueToothInstructBean;

  /**
   * Pooled delete statement: it is acquired before binding and released afterwards so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BlueToothInstructDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlueToothInstructBean = new EntityInsertionAdapter<BlueToothInstructBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a bean that was never saved lets SQLite assign
        // the key when id is the integer primary key. OR ABORT makes a constraint conflict throw
        // and undo this statement.
        return "INSERT OR ABORT INTO `table_bluetooth_instruct` (`id`,`createTimeMills`,`upload`,`loginName`,`content`,`instructName`,`imei`,`sendingTime`,`commandStatus`,`deviceName`,`commandMessage`,`responseTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlueToothInstructBean value) {
        // Slot numbers follow the column list in createQuery. Reordering one without the other
        // would store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimeMills());
        stmt.bindLong(3, value.getUpload());
        // A null string goes in as SQL NULL through bindNull rather than through bindString.
        if (value.getLoginName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getInstructName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstructName());
        }
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImei());
        }
        stmt.bindLong(8, value.getSendingTime());
        if (value.getCommandStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommandStatus());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceName());
        }
        if (value.getCommandMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommandMessage());
        }
        stmt.bindLong(12, value.getResponseTime());
      }
    };
    this.__updateAdapterOfBlueToothInstructBean = new EntityDeletionOrUpdateAdapter<BlueToothInstructBean>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is set from the bean, and the WHERE uses that same id. The
        // key is therefore never changed here, and a bean whose id has no row updates nothing.
        return "UPDATE OR ABORT `table_bluetooth_instruct` SET `id` = ?,`createTimeMills` = ?,`upload` = ?,`loginName` = ?,`content` = ?,`instructName` = ?,`imei` = ?,`sendingTime` = ?,`commandStatus` = ?,`deviceName` = ?,`commandMessage` = ?,`responseTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlueToothInstructBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTimeMills());
        stmt.bindLong(3, value.getUpload());
        if (value.getLoginName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getInstructName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInstructName());
        }
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImei());
        }
        stmt.bindLong(8, value.getSendingTime());
        if (value.getCommandStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCommandStatus());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDeviceName());
        }
        if (value.getCommandMessage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommandMessage());
        }
        stmt.bindLong(12, value.getResponseTime());
        // Slot 13 feeds the WHERE clause. Because it carries the same id as slot 1, the matched
        // row is rewritten in place.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows created at or before the bound time. For example, time 1000 removes rows
        // with createTimeMills 900 and 1000 but keeps 1001.
        String _query = "Delete  from table_bluetooth_instruct  where createTimeMills<=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BlueToothInstructBean info) {
    // Room guard that throws when this blocking call is made from inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBlueToothInstructBean.insert(info);
      // If insert throws, this line is skipped and endTransaction rolls back, so the table is left
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BlueToothInstructBean info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row has this id, 0 when none does.
      _total +=__updateAdapterOfBlueToothInstructBean.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final long time) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound again on each call. The finally block releases it even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // Number of rows removed, which is 0 when no row is old enough.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<BlueToothInstructBean> queryList(final String loginName, final String imei,
      final long offset, final long pageSize) {
    // (? is null or t.imei=?) makes imei optional: both slots get the same value, so a null imei
    // skips the device filter and a non-null one needs an exact match. A null loginName matches no
    // rows, because loginName=NULL is never true. LIMIT offset,count pages the newest-first list;
    // offset 20 with pageSize 10 yields the 21st through 30th newest rows.
    final String _sql = "select * from table_bluetooth_instruct t where t.loginName=? and (? is null or t.imei=?) order by t.createTimeMills desc LIMIT ?,?";
    // 5 is the number of placeholders in the SQL. The slots below are bound in the order they
    // appear in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (loginName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, loginName);
    }
    _argIndex = 2;
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    _argIndex = 3;
    // The same imei again, this time for the equality test inside the optional filter.
    if (imei == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imei);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 5;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    // false keeps the live cursor instead of a copied one, and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMills");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInstructName = CursorUtil.getColumnIndexOrThrow(_cursor, "instructName");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfSendingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingTime");
      final int _cursorIndexOfCommandStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commandStatus");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCommandMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "commandMessage");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      // Sized to the row count so that adding rows never grows the list.
      final List<BlueToothInstructBean> _result = new ArrayList<BlueToothInstructBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlueToothInstructBean _item;
        _item = new BlueToothInstructBean();
        // Numeric columns are read with getLong, so a NULL stored there comes back as 0.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreateTimeMills(_cursor.getLong(_cursorIndexOfCreateTimeMills));
        _item.setUpload(_cursor.getLong(_cursorIndexOfUpload));
        final String _tmpLoginName;
        // isNull keeps a NULL text column as null on the bean.
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        _item.setLoginName(_tmpLoginName);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpInstructName;
        if (_cursor.isNull(_cursorIndexOfInstructName)) {
          _tmpInstructName = null;
        } else {
          _tmpInstructName = _cursor.getString(_cursorIndexOfInstructName);
        }
        _item.setInstructName(_tmpInstructName);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        _item.setImei(_tmpImei);
        _item.setSendingTime(_cursor.getLong(_cursorIndexOfSendingTime));
        final String _tmpCommandStatus;
        if (_cursor.isNull(_cursorIndexOfCommandStatus)) {
          _tmpCommandStatus = null;
        } else {
          _tmpCommandStatus = _cursor.getString(_cursorIndexOfCommandStatus);
        }
        _item.setCommandStatus(_tmpCommandStatus);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpCommandMessage;
        if (_cursor.isNull(_cursorIndexOfCommandMessage)) {
          _tmpCommandMessage = null;
        } else {
          _tmpCommandMessage = _cursor.getString(_cursorIndexOfCommandMessage);
        }
        _item.setCommandMessage(_tmpCommandMessage);
        _item.setResponseTime(_cursor.getLong(_cursorIndexOfResponseTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BlueToothInstructBean> query(final long time) {
    // Matches createTimeMills exactly. Every returned row shares that value, so the sort does not
    // fix their relative order.
    final String _sql = "select * from table_bluetooth_instruct t where t.createTimeMills=? order by t.createTimeMills desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTimeMills = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMills");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInstructName = CursorUtil.getColumnIndexOrThrow(_cursor, "instructName");
      final int _cursorIndexOfImei = CursorUtil.getColumnIndexOrThrow(_cursor, "imei");
      final int _cursorIndexOfSendingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendingTime");
      final int _cursorIndexOfCommandStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "commandStatus");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfCommandMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "commandMessage");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTime");
      final List<BlueToothInstructBean> _result = new ArrayList<BlueToothInstructBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BlueToothInstructBean _item;
        _item = new BlueToothInstructBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setCreateTimeMills(_cursor.getLong(_cursorIndexOfCreateTimeMills));
        _item.setUpload(_cursor.getLong(_cursorIndexOfUpload));
        final String _tmpLoginName;
        if (_cursor.isNull(_cursorIndexOfLoginName)) {
          _tmpLoginName = null;
        } else {
          _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
        }
        _item.setLoginName(_tmpLoginName);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpInstructName;
        if (_cursor.isNull(_cursorIndexOfInstructName)) {
          _tmpInstructName = null;
        } else {
          _tmpInstructName = _cursor.getString(_cursorIndexOfInstructName);
        }
        _item.setInstructName(_tmpInstructName);
        final String _tmpImei;
        if (_cursor.isNull(_cursorIndexOfImei)) {
          _tmpImei = null;
        } else {
          _tmpImei = _cursor.getString(_cursorIndexOfImei);
        }
        _item.setImei(_tmpImei);
        _item.setSendingTime(_cursor.getLong(_cursorIndexOfSendingTime));
        final String _tmpCommandStatus;
        if (_cursor.isNull(_cursorIndexOfCommandStatus)) {
          _tmpCommandStatus = null;
        } else {
          _tmpCommandStatus = _cursor.getString(_cursorIndexOfCommandStatus);
        }
        _item.setCommandStatus(_tmpCommandStatus);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        final String _tmpCommandMessage;
        if (_cursor.isNull(_cursorIndexOfCommandMessage)) {
          _tmpCommandMessage = null;
        } else {
          _tmpCommandMessage = _cursor.getString(_cursorIndexOfCommandMessage);
        }
        _item.setCommandMessage(_tmpCommandMessage);
        _item.setResponseTime(_cursor.getLong(_cursorIndexOfResponseTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty, because every column maps to a long or a String and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
