/*
 * Stores PushBean rows in table_push through __db, keyed by pushId and filtered by
 * pushReceiverTime. The constructor builds an insert adapter, an update adapter that finds rows by
 * pushId, and a delete statement, each returning its SQL from d(). queryAfter copies every row at
 * or after a time into PushBean objects and closes its cursor in finally. deleteBefore removes
 * every row at or before a time inside the e()/try/y()/finally-i() pattern. Because both bounds
 * are inclusive, a row stamped exactly at the bound can be both returned and deleted.
 */
package app.dao;

import android.database.Cursor;

import com.ww.databaselibrary.entity.PushBean;

import i1.k0_2;
import i1.n0_2;
import i1.o_2;
import i1.p_2;
import i1.q0_2;

import k1.b_2;
import k1.c_2;

import m1.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PushDaoImpl implements PushDao {
    private final k0_2 __db;

    private final p_2<PushBean> __insertionAdapterOfPushBean;

    private final o_2<PushBean> __updateAdapterOfPushBean;

    private final q0_2 __preparedStmtOfDeleteBefore;

    public PushDaoImpl(final k0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushBean = new p_2<PushBean>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns a pushId of 0 into NULL. The other four columns take
                // positions 2 to 5 in this order.
                return "INSERT OR ABORT INTO `table_push` (`pushId`,`pushReceiverTime`,`pushContent`,`pushTitle`,`pushName`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(final f_2 statement, final PushBean entity) {
                // pushId and pushReceiverTime bind as longs with no null branch. Content, title
                // and name each take D when null and q otherwise.
                statement.W(1, entity.getPushId());
                statement.W(2, entity.getPushReceiverTime());
                if (entity.getPushContent() == null) {
                    statement.D(3);
                } else {
                    statement.q(3, entity.getPushContent());
                }
                if (entity.getPushTitle() == null) {
                    statement.D(4);
                } else {
                    statement.q(4, entity.getPushTitle());
                }
                if (entity.getPushName() == null) {
                    statement.D(5);
                } else {
                    statement.q(5, entity.getPushName());
                }
            }
        };
        this.__updateAdapterOfPushBean = new o_2<PushBean>(__db) {
            @Override
            public String d() {
                // Position 6 repeats getPushId() for the WHERE. The matching row has all five
                // columns rewritten from the bean, and no row changes when the id is absent.
                return "UPDATE OR ABORT `table_push` SET `pushId` = ?,`pushReceiverTime` = ?,`pushContent` = ?,`pushTitle` = ?,`pushName` = ? WHERE `pushId` = ?";
            }

            @Override
            public void g(final f_2 statement, final PushBean entity) {
                statement.W(1, entity.getPushId());
                statement.W(2, entity.getPushReceiverTime());
                if (entity.getPushContent() == null) {
                    statement.D(3);
                } else {
                    statement.q(3, entity.getPushContent());
                }
                if (entity.getPushTitle() == null) {
                    statement.D(4);
                } else {
                    statement.q(4, entity.getPushTitle());
                }
                if (entity.getPushName() == null) {
                    statement.D(5);
                } else {
                    statement.q(5, entity.getPushName());
                }
                statement.W(6, entity.getPushId());
            }
        };
        this.__preparedStmtOfDeleteBefore = new q0_2(__db) {
            @Override
            public String d() {
                // The cutoff is inclusive. deleteBefore(500) removes rows with pushReceiverTime
                // 500 or lower and keeps a row at 501.
                final String _query = "Delete  from table_push  where pushReceiverTime<=? ";
                return _query;
            }
        };
    }

    @Override
    public List<PushBean> queryAfter(final long receiverTime) {
        // There is no ORDER BY or LIMIT, so every row at or after the bound is returned, in
        // whatever order SQLite produces.
        final String _sql = "select * from table_push t where t.pushReceiverTime>=? ";
        final n0_2 _statement = n0_2.r(_sql, 1);
        _statement.W(1, receiverTime);
        __db.d();
        // Column indexes are fetched once from b_2.e before the loop and reused for every row.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPushId = b_2.e(_cursor, "pushId");
            final int _cursorIndexOfPushReceiverTime = b_2.e(_cursor, "pushReceiverTime");
            final int _cursorIndexOfPushContent = b_2.e(_cursor, "pushContent");
            final int _cursorIndexOfPushTitle = b_2.e(_cursor, "pushTitle");
            final int _cursorIndexOfPushName = b_2.e(_cursor, "pushName");
            final List<PushBean> _result = new ArrayList<PushBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PushBean _item;
                // The three strings are read first because PushBean's constructor takes content,
                // title and name in that order. pushId and pushReceiverTime are set through
                // setters afterwards.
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
                _item = new PushBean(_tmpPushContent,_tmpPushTitle,_tmpPushName);
                final long _tmpPushId;
                // The two long columns are read with getLong and get no isNull check.
                _tmpPushId = _cursor.getLong(_cursorIndexOfPushId);
                _item.setPushId(_tmpPushId);
                final long _tmpPushReceiverTime;
                _tmpPushReceiverTime = _cursor.getLong(_cursorIndexOfPushReceiverTime);
                _item.setPushReceiverTime(_tmpPushReceiverTime);
                _result.add(_item);
            }
            // A bound later than every stored time returns an empty list, not null.
            return _result;
        } finally {
            // Closing the cursor and releasing the statement both happen in finally, even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int deleteBefore(final long receiverTime) {
        __db.d();
        // The time is bound before e(). f(_stmt) in finally runs whether x() returns or throws,
        // and y() runs only after x() returns.
        final f_2 _stmt = __preparedStmtOfDeleteBefore.a();
        _stmt.W(1, receiverTime);
        __db.e();
        try {
            final int _result = _stmt.x();
            __db.y();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfDeleteBefore.f(_stmt);
        }
    }

    /**
     * No converter classes are listed; the method returns the immutable shared empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
