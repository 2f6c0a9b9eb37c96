package app.crash;

import android.content.Context;
import android.util.Log;

import com.ww.appcore.constans.Cache;
import com.ww.databaselibrary.database.DataBase;
import com.ww.databaselibrary.entity.CrashBean;

import common.PreferenceManager;

/**
 * Keeps a record of each crash in the local database (table_crash, with the account that was
 * logged in), then lets the system's handler end the process as before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler systemHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.systemHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            CrashBean crash = new CrashBean("crash", Log.getStackTraceString(e));
            long now = System.currentTimeMillis();
            crash.setCreateTimeMills(now);
            crash.setUpdateTimeMills(now);
            crash.setLoginName(PreferenceManager.getInstance().getString(Cache.USER_NAME));
            DataBase.Companion.getInstance().crashDao().insert(crash);
        } catch (Exception ignored) {
            // The crash itself is still reported below.
        }
        if (systemHandler != null) {
            systemHandler.uncaughtException(thread, e);
        }
    }
}
