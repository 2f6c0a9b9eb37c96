/*
 * Declares a time-bounded read and a time-bounded delete of PushBean rows.
 */
package app.dao;

import com.ww.databaselibrary.entity.PushBean;

import java.util.List;

public interface PushDao {
    List<PushBean> queryAfter(long receiverTime);

    int deleteBefore(long receiverTime);
}
