package app.dao;

import android.database.Cursor;

import com.ww.databaselibrary.entity.CrashBean;

import java.util.List;

public interface CrashDao {
  void insert(CrashBean bean);

  Cursor queryAll();

  /**
   * Inclusive: rows whose createTimeMills equals the argument are deleted too.
   */
  int deleteOlderThan(long createTimeMills);

  /**
   * 仅取 {@code sinceTimeMills} 之后（含）的条目（按 id 倒序，最多 100 条）。
   */
  List<CrashBean> querySince(long sinceTimeMills);
}
