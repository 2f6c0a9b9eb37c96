/*
 * Maps CacheDataBean objects to rows of table_cache_data through the shared handle __db. The
 * constructor builds an insert adapter, an update adapter and a delete statement once; each
 * returns its SQL from d(), and the adapters copy an entity's fields into the statement in g().
 * Every write calls d() first and e() just before its try, reaches y() only after the work
 * returns, and calls i() in finally. The single query binds its two arguments, reads rows through
 * c_2.b, copies each cursor row into a new bean, and closes the cursor in finally.
 */
package app.dao;

import android.database.Cursor;

import com.ww.databaselibrary.entity.CacheDataBean;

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

public final class CacheDataDaoImpl implements CacheDataDao {
    /**
     * The same handle is passed to every adapter and statement built in the constructor, and every
     * method here calls d() on it before touching the table.
     */
    private final k0_2 __db;

    /**
     * Built once in the constructor and reused by every insert call instead of being rebuilt on
     * each call.
     */
    private final p_2<CacheDataBean> __insertionAdapterOfCacheDataBean;

    private final o_2<CacheDataBean> __updateAdapterOfCacheDataBean;

    private final q0_2 __preparedStmtOfDeleteByType;

    public CacheDataDaoImpl(k0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheDataBean = new p_2<CacheDataBean>(__db) {
            @Override
            public String d() {
                // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is 0 is inserted
                // with NULL in the id column rather than 0. Any other id is written as given. OR
                // ABORT makes a constraint violation fail this statement.
                return "INSERT OR ABORT INTO `table_cache_data` (`id`,`createTime`,`type`,`accountId`,`json`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void g(m1.f_2 statement, CacheDataBean entity) {
                // Positions 1 to 5 follow the column list in d(): id, createTime, type, accountId,
                // json. Each of the three strings takes the D branch when null, so q only ever
                // receives a non-null value.
                statement.W(1, entity.getId());
                statement.W(2, entity.getCreateTime());
                if (entity.getType() == null) {
                    statement.D(3);
                } else {
                    statement.q(3, entity.getType());
                }
                if (entity.getAccountId() == null) {
                    statement.D(4);
                } else {
                    statement.q(4, entity.getAccountId());
                }
                if (entity.getJson() == null) {
                    statement.D(5);
                } else {
                    statement.q(5, entity.getJson());
                }
            }
        };
        this.__updateAdapterOfCacheDataBean = new o_2<CacheDataBean>(__db) {
            @Override
            public String d() {
                // The row is found by id in the WHERE, and every column, including id itself, is
                // rewritten from the bean. A bean whose id matches no row changes nothing.
                return "UPDATE OR ABORT `table_cache_data` SET `id` = ?,`createTime` = ?,`type` = ?,`accountId` = ?,`json` = ? WHERE `id` = ?";
            }

            @Override
            public void g(m1.f_2 statement, CacheDataBean entity) {
                statement.W(1, entity.getId());
                statement.W(2, entity.getCreateTime());
                if (entity.getType() == null) {
                    statement.D(3);
                } else {
                    statement.q(3, entity.getType());
                }
                if (entity.getAccountId() == null) {
                    statement.D(4);
                } else {
                    statement.q(4, entity.getAccountId());
                }
                if (entity.getJson() == null) {
                    statement.D(5);
                } else {
                    statement.q(5, entity.getJson());
                }
                // The WHERE id takes the same getId() as position 1, so the id column is rewritten
                // with the value it already has.
                statement.W(6, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteByType = new q0_2(__db) {
            @Override
            public String d() {
                // Every row whose type equals the argument is removed in one call, not just the
                // first match.
                final String _query = "Delete  from table_cache_data where  type=?";
                return _query;
            }
        };
    }

    @Override
    public int deleteByType(final String type) {
        __db.d();
        // The statement from a() is bound before e() and the try. The f(_stmt) call in finally
        // then runs whether x() returns or throws.
        final f_2 _stmt = __preparedStmtOfDeleteByType.a();
        if (type == null) {
            _stmt.D(1);
        } else {
            _stmt.q(1, type);
        }
        __db.e();
        try {
            // The value from x() is returned only after y() has run. If x() throws, y() is
            // skipped, i() still runs, and the exception reaches the caller.
            final int _result = _stmt.x();
            __db.y();
            return _result;
        } finally {
            __db.i();
            __preparedStmtOfDeleteByType.f(_stmt);
        }
    }

    @Override
    public void insert(final CacheDataBean bean) {
        __db.d();
        __db.e();
        try {
            // If h(bean) throws, y() is never reached and only i() runs in finally.
            __insertionAdapterOfCacheDataBean.h(bean);
            __db.y();
        } finally {
            __db.i();
        }
    }

    @Override
    public int update(final CacheDataBean bean) {
        // _total starts at 0 and gains h(bean)'s result exactly once, so the method returns that
        // result unchanged. For example, it returns 1 when h gives 1.
        int _total = 0;
        __db.d();
        __db.e();
        try {
            _total +=__updateAdapterOfCacheDataBean.h(bean);
            __db.y();
            return _total;
        } finally {
            __db.i();
        }
    }

    @Override
    public List<CacheDataBean> queryByTypeAndAccountId(final String accountId2, final String type) {
        // Rows must match both type and accountId, and the newest id comes first. For example,
        // matching ids 2, 7 and 5 come back as 7, 5, 2.
        final String _sql = "select * from table_cache_data t where t.type==? and t.accountId==? order by t.id desc ";
        final n0_2 _statement = n0_2.r(_sql, 2);
        // placeholders follow the SQL order: type first, then accountId
        if (type == null) {
            _statement.D(1);
        } else {
            _statement.q(1, type);
        }
        if (accountId2 == null) {
            _statement.D(2);
        } else {
            _statement.q(2, accountId2);
        }
        __db.d();
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
            // Each column index comes from b_2.e with a column name, fetched once before the loop
            // and reused for every row.
            final int _cursorIndexOfId = b_2.e(_cursor, "id");
            final int _cursorIndexOfCreateTime = b_2.e(_cursor, "createTime");
            final int _cursorIndexOfType = b_2.e(_cursor, "type");
            final int _cursorIndexOfAccountId = b_2.e(_cursor, "accountId");
            final int _cursorIndexOfJson = b_2.e(_cursor, "json");
            // getCount() only sizes the list. A query with no matches returns an empty list, never
            // null.
            final List<CacheDataBean> _result = new ArrayList<CacheDataBean>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CacheDataBean _item;
                _item = new CacheDataBean();
                final long _tmpId;
                // id and createTime are read with getLong without a null check. The three string
                // columns are checked with isNull first, so a NULL column becomes a null field.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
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
            // Both calls sit in finally, so they run even if a read or setter throws. The returned
            // list holds only beans and no live cursor.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converter classes are listed. The result is the immutable shared empty list from
     * Collections.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
