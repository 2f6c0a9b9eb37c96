/*
 * Stores LoginAccountCacheBean rows in table_login_account through __db. The constructor prepares
 * an insert adapter, an update adapter keyed by id, and a delete-by-userName statement. Insert,
 * update and delete each wrap one statement in the e()/try/y()/finally-i() pattern. The two
 * queries share the same row mapping and differ only in the userName filter. Both order by
 * loginTime descending, so the latest login comes first. pwd is bound and read like any other
 * string column.
 */
package app.dao;

import android.database.Cursor;

import com.ww.databaselibrary.entity.LoginAccountCacheBean;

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

public final class LoginAccountDaoImpl implements LoginAccountDao {
  private final k0_2 __db;

  private final p_2<LoginAccountCacheBean> __insertionAdapterOfLoginAccountCacheBean;

  private final o_2<LoginAccountCacheBean> __updateAdapterOfLoginAccountCacheBean;

  private final q0_2 __preparedStmtOfDeleteByUserName;

  public LoginAccountDaoImpl(final k0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginAccountCacheBean = new p_2<LoginAccountCacheBean>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) stores an id of 0 as NULL. Every other id, and the four remaining fields,
        // are written as bound at positions 2 to 5.
        return "INSERT OR ABORT INTO `table_login_account` (`id`,`userName`,`pwd`,`loginCount`,`loginTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(final f_2 statement,
          final LoginAccountCacheBean entity) {
        // loginCount and loginTime bind as numbers with no null branch. userName and pwd take D
        // when null and q otherwise.
        statement.W(1, entity.getId());
        if (entity.getUserName() == null) {
          statement.D(2);
        } else {
          statement.q(2, entity.getUserName());
        }
        if (entity.getPwd() == null) {
          statement.D(3);
        } else {
          statement.q(3, entity.getPwd());
        }
        statement.W(4, entity.getLoginCount());
        statement.W(5, entity.getLoginTime());
      }
    };
    this.__updateAdapterOfLoginAccountCacheBean = new o_2<LoginAccountCacheBean>(__db) {
      @Override
      public String d() {
        // Position 6 repeats getId() for the WHERE. An update therefore finds the row by id and
        // overwrites every other column, including pwd and loginCount, from the bean.
        return "UPDATE OR ABORT `table_login_account` SET `id` = ?,`userName` = ?,`pwd` = ?,`loginCount` = ?,`loginTime` = ? WHERE `id` = ?";
      }

      @Override
      public void g(final f_2 statement,
          final LoginAccountCacheBean entity) {
        statement.W(1, entity.getId());
        if (entity.getUserName() == null) {
          statement.D(2);
        } else {
          statement.q(2, entity.getUserName());
        }
        if (entity.getPwd() == null) {
          statement.D(3);
        } else {
          statement.q(3, entity.getPwd());
        }
        statement.W(4, entity.getLoginCount());
        statement.W(5, entity.getLoginTime());
        statement.W(6, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByUserName = new q0_2(__db) {
      @Override
      public String d() {
        // Every row whose userName equals the argument is removed, so several rows sharing one
        // name all go in a single call.
        final String _query = "Delete  from table_login_account where userName==?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final LoginAccountCacheBean bean) {
    __db.d();
    __db.e();
    try {
      // A throw from h(bean) skips y() and only i() runs.
      __insertionAdapterOfLoginAccountCacheBean.h(bean);
      __db.y();
    } finally {
      __db.i();
    }
  }

  @Override
  public void update(final LoginAccountCacheBean bean) {
    __db.d();
    __db.e();
    try {
      // h's result is dropped here, unlike CacheDataDaoImpl.update, so a caller cannot tell
      // whether any row matched the id.
      __updateAdapterOfLoginAccountCacheBean.h(bean);
      __db.y();
    } finally {
      __db.i();
    }
  }

  @Override
  public int deleteByUserName(final String userName) {
    __db.d();
    // The name is bound before e(), and f(_stmt) in finally runs whether x() returns or throws. A
    // null name takes D instead of q.
    final f_2 _stmt = __preparedStmtOfDeleteByUserName.a();
    if (userName == null) {
      _stmt.D(1);
    } else {
      _stmt.q(1, userName);
    }
    __db.e();
    try {
      // The value from x() is returned only after y() has run.
      final int _result = _stmt.x();
      __db.y();
      return _result;
    } finally {
      __db.i();
      __preparedStmtOfDeleteByUserName.f(_stmt);
    }
  }

  @Override
  public List<LoginAccountCacheBean> queryAll() {
    // Latest login comes first; loginTime values 100, 300 and 200 come back as 300, 200, 100. The
    // SQL sets no order among rows with equal loginTime.
    final String _sql = "select * from table_login_account t  order by t.loginTime desc ";
    final n0_2 _statement = n0_2.r(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfUserName = b_2.e(_cursor, "userName");
      final int _cursorIndexOfPwd = b_2.e(_cursor, "pwd");
      final int _cursorIndexOfLoginCount = b_2.e(_cursor, "loginCount");
      final int _cursorIndexOfLoginTime = b_2.e(_cursor, "loginTime");
      // getCount() only sizes the list. No rows yields an empty list, not null.
      final List<LoginAccountCacheBean> _result = new ArrayList<LoginAccountCacheBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginAccountCacheBean _item;
        _item = new LoginAccountCacheBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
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
        final int _tmpLoginCount;
        // loginCount is read with getInt and loginTime with getLong to match the int and long
        // setters. Only userName and pwd get an isNull check.
        _tmpLoginCount = _cursor.getInt(_cursorIndexOfLoginCount);
        _item.setLoginCount(_tmpLoginCount);
        final long _tmpLoginTime;
        _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        _item.setLoginTime(_tmpLoginTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run in finally, so the cursor is closed even when a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LoginAccountCacheBean> queryByUserName(final String userName) {
    // The result is a list, so several rows with the same userName are all returned, latest
    // loginTime first.
    final String _sql = "select * from table_login_account t where t.userName==? order by t.loginTime desc ";
    final n0_2 _statement = n0_2.r(_sql, 1);
    // A null userName takes the D branch, so q never receives null.
    if (userName == null) {
      _statement.D(1);
    } else {
      _statement.q(1, userName);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // The column indexes and the row mapping below repeat queryAll, so a column change has to be
      // made in both methods.
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfUserName = b_2.e(_cursor, "userName");
      final int _cursorIndexOfPwd = b_2.e(_cursor, "pwd");
      final int _cursorIndexOfLoginCount = b_2.e(_cursor, "loginCount");
      final int _cursorIndexOfLoginTime = b_2.e(_cursor, "loginTime");
      final List<LoginAccountCacheBean> _result = new ArrayList<LoginAccountCacheBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoginAccountCacheBean _item;
        _item = new LoginAccountCacheBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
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
        final int _tmpLoginCount;
        _tmpLoginCount = _cursor.getInt(_cursorIndexOfLoginCount);
        _item.setLoginCount(_tmpLoginCount);
        final long _tmpLoginTime;
        _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
        _item.setLoginTime(_tmpLoginTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, as in queryAll.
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
