/*
 * Stores CrashBean rows in table_crash through __db, using an insert adapter and a delete
 * statement built once in the constructor. Insert and delete follow the same pattern: d(), e(),
 * the work in try, y() after success and i() in finally. queryAll hands back an open Cursor over
 * all rows, newest id first. querySince copies at most 100 matching rows into CrashBean objects
 * and closes its own cursor. Both time bounds are inclusive, so deleteOlderThan(t) removes rows
 * stamped exactly t, which querySince(t) would otherwise return.
 */
package app.dao;

import android.database.Cursor;

import com.ww.databaselibrary.entity.CrashBean;

import i1.k0_2;
import i1.n0_2;
import i1.p_2;
import i1.q0_2;

import k1.b_2;
import k1.c_2;

import m1.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashDaoImpl implements CrashDao {
    private final k0_2 __db;

    private final p_2<CrashBean> __insertionAdapterOfCrashBean;

    private final q0_2 __preparedStmtOfDeleteOlderThan;

    public CrashDaoImpl(k0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCrashBean = new p_2<CrashBean>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns an id of 0 into NULL. The remaining five columns take the
                // values bound in g() at positions 2 to 6, in this column order.
                return "INSERT OR ABORT INTO `table_crash` (`id`,`createTimeMills`,`updateTimeMills`,`loginName`,`type`,`content`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void g(m1.f_2 statement, CrashBean entity) {
                // The two time values bind as longs with no null branch. loginName, type and
                // content go to D when null and to q otherwise.
                statement.W(1, entity.getId());
                statement.W(2, entity.getCreateTimeMills());
                statement.W(3, entity.getUpdateTimeMills());
                if (entity.getLoginName() == null) {
                    statement.D(4);
                } else {
                    statement.q(4, entity.getLoginName());
                }
                if (entity.getType() == null) {
                    statement.D(5);
                } else {
                    statement.q(5, entity.getType());
                }
                if (entity.getContent() == null) {
                    statement.D(6);
                } else {
                    statement.q(6, entity.getContent());
                }
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new q0_2(__db) {
            @Override
            public String d() {
                // The <= makes the cutoff inclusive. With createTimeMills values 1000 and 2000
                // stored, deleteOlderThan(1000) removes the first row and keeps the second.
                final String _query = "Delete  from table_crash where createTimeMills<=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final CrashBean bean) {
        __db.d();
        __db.e();
        try {
            // y() is reached only if h(bean) returns; i() runs in finally either way.
            __insertionAdapterOfCrashBean.h(bean);
            __db.y();
        } finally {
            __db.i();
        }
    }

    @Override
    public Cursor queryAll() {
        final String _sql = "select * from table_crash t order by t.id desc ";
        final n0_2 _statement = n0_2.r(_sql, 0);
        // The Cursor from __db.w is returned open and is not closed here, so the caller owns it
        // and has to close it.
        return __db.w(_statement);
    }

    @Override
    public int deleteOlderThan(final long createTimeMills) {
        __db.d();
        // The cutoff is bound before e(), and f(_stmt) in finally runs whether x() returns or
        // throws.
        final f_2 _stmt = __preparedStmtOfDeleteOlderThan.a();
        _stmt.W(1, createTimeMills);
        __db.e();
        try {
            // The value from x() is returned only after y(). A throw skips y() but still reaches
            // i().
            final int _result = _stmt.x();
            __db.y();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfDeleteOlderThan.f(_stmt);
        }
    }

    @Override
    public List<CrashBean> querySince(final long sinceTimeMills) {
        // The bound is inclusive, and LIMIT applies after ordering by id desc. If 150 rows fall at
        // or after the bound, only the 100 with the highest ids come back.
        final String _sql = "select * from table_crash t where createTimeMills>=? order by t.id desc LIMIT 100";
        final n0_2 _statement = n0_2.r(_sql, 1);
        _statement.W(1, sinceTimeMills);
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfCreateTimeMills = b_2.e(_cursor, "createTimeMills");
            final int _cursorIndexOfUpdateTimeMills = b_2.e(_cursor, "updateTimeMills");
            final int _cursorIndexOfLoginName = b_2.e(_cursor, "loginName");
            final int _cursorIndexOfType = b_2.e(_cursor, "type");
            final int _cursorIndexOfContent = b_2.e(_cursor, "content");
            final List<CrashBean> _result = new ArrayList<CrashBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CrashBean _item;
                // type and content are read before the bean exists because CrashBean's constructor
                // takes them. id, both times and loginName are set through setters afterwards.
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
                _item = new CrashBean(_tmpType,_tmpContent);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpCreateTimeMills;
                _tmpCreateTimeMills = _cursor.getLong(_cursorIndexOfCreateTimeMills);
                _item.setCreateTimeMills(_tmpCreateTimeMills);
                final long _tmpUpdateTimeMills;
                _tmpUpdateTimeMills = _cursor.getLong(_cursorIndexOfUpdateTimeMills);
                _item.setUpdateTimeMills(_tmpUpdateTimeMills);
                final String _tmpLoginName;
                // Only the string columns get an isNull check. The three long columns are read
                // directly with getLong.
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
            // Closing the cursor and releasing the statement both happen in finally, even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converter classes are listed; the method returns the immutable shared empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
