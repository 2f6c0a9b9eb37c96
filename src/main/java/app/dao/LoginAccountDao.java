/*
 * Declares insert, update, delete by user name, and two list queries, one over all rows and one
 * for a single user name, for LoginAccountCacheBean.
 */
package app.dao;

import com.ww.databaselibrary.entity.LoginAccountCacheBean;

import java.util.List;

public interface LoginAccountDao {
    void insert(LoginAccountCacheBean bean);

    int deleteByUserName(String userName);

    List<LoginAccountCacheBean> queryAll();

    List<LoginAccountCacheBean> queryByUserName(String userName);

    void update(LoginAccountCacheBean bean);

}
