/*
 * Saves push messages in table_push keyed by pushId, updates them by that key, deletes old ones
 * and reads recent ones back as PushBean lists. The constructor builds an insert adapter, an
 * update adapter and one shared delete statement on the given RoomDatabase. Each write runs inside
 * a transaction that rolls back if the statement throws. deletePush removes rows with
 * pushReceiverTime at or before a cutoff and queryPushList returns rows at or after one, so a row
 * at exactly the cutoff is matched by both.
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

import com.ww.databaselibrary.entity.PushBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 推送dao操作
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PushDao_Impl implements PushDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PushBean> __insertionAdapterOfPushBean;

  private final EntityDeletionOrUpdateAdapter<PushBean> __updateAdapterOfPushBean;

  private final SharedSQLiteStatement __preparedStmtOfDeletePush;

  public PushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushBean = new EntityInsertionAdapter<PushBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends a pushId of 0 as NULL, so a new message is inserted without an
        // explicit key, while a pushId of 12 is written as 12; a key clash aborts with an
        // exception.
        return "INSERT OR ABORT INTO `table_push` (`pushId`,`pushReceiverTime`,`pushContent`,`pushTitle`,`pushName`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushBean value) {
        // Placeholders follow column order; the three text fields are bound as NULL when absent.
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getPushReceiverTime());
        if (value.getPushContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPushContent());
        }
        if (value.getPushTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPushTitle());
        }
        if (value.getPushName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPushName());
        }
      }
    };
    this.__updateAdapterOfPushBean = new EntityDeletionOrUpdateAdapter<PushBean>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose pushId equals the bean's; if no row matches,
        // nothing changes and no error is raised.
        return "UPDATE OR ABORT `table_push` SET `pushId` = ?,`pushReceiverTime` = ?,`pushContent` = ?,`pushTitle` = ?,`pushName` = ? WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushBean value) {
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getPushReceiverTime());
        if (value.getPushContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPushContent());
        }
        if (value.getPushTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPushTitle());
        }
        if (value.getPushName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPushName());
        }
        // Placeholder 6 is the WHERE key, the same pushId bound at position 1, so the key itself
        // stays as it was.
        stmt.bindLong(6, value.getPushId());
      }
    };
    this.__preparedStmtOfDeletePush = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With time 5000, messages received at 5000 or earlier are removed.
        final String _query = "Delete  from table_push  where pushReceiverTime<=? ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PushBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PushBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is not returned to the caller.
      __updateAdapterOfPushBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deletePush(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePush.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // Returns the number of messages removed, which is 0 when none fall at or before the cutoff.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is handed back even when the delete throws.
      __preparedStmtOfDeletePush.release(_stmt);
    }
  }

  @Override
  public List<PushBean> queryPushList(final long time) {
    // No ORDER BY or LIMIT: every matching row is returned, in whatever order SQLite yields them.
    final String _sql = "select * from table_push t where t.pushReceiverTime>=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfPushReceiverTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushReceiverTime");
      final int _cursorIndexOfPushContent = CursorUtil.getColumnIndexOrThrow(_cursor, "pushContent");
      final int _cursorIndexOfPushTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTitle");
      final int _cursorIndexOfPushName = CursorUtil.getColumnIndexOrThrow(_cursor, "pushName");
      // Sized from the row count so the list does not grow while it fills.
      final List<PushBean> _result = new ArrayList<PushBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The three text columns are read first because PushBean's constructor takes them; pushId
        // and pushReceiverTime are set afterwards.
        final String _tmpPushContent;
        if (_cursor.isNull(_cursorIndexOfPushContent)) {
          _tmpPushContent = null;
        } else {
          _tmpPushContent = _cursor.getString(_cursorIndexOfPushContent);
        }
        final String _tmpPushTitle;
        if (_cursor.isNull(_cursorIndexOfPushTitle)) {
          _tmpPushTitle = null;
        } else {
          _tmpPushTitle = _cursor.getString(_cursorIndexOfPushTitle);
        }
        final String _tmpPushName;
        if (_cursor.isNull(_cursorIndexOfPushName)) {
          _tmpPushName = null;
        } else {
          _tmpPushName = _cursor.getString(_cursorIndexOfPushName);
        }
        final PushBean _item = new PushBean(_tmpPushContent,_tmpPushTitle,_tmpPushName);
        _item.setPushId(_cursor.getLong(_cursorIndexOfPushId));
        _item.setPushReceiverTime(_cursor.getLong(_cursorIndexOfPushReceiverTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query object are freed even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
