/*
 * Concrete DataBase that Room builds from DataBase.init. It creates and drops the eight tables,
 * relays open, create and migration events to registered callbacks, registers the tables for
 * change tracking, and hands out one lazily built DAO per table. On a new file, Room's open helper
 * runs createAllTables and then onCreate, and every open ends in onOpen. clearAllTables empties
 * all tables in one transaction and then compacts the file.
 */
package com.ww.databaselibrary.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ww.databaselibrary.dao.ApiDao;
import com.ww.databaselibrary.dao.ApiDao_Impl;
import com.ww.databaselibrary.dao.ApiTimeDao;
import com.ww.databaselibrary.dao.ApiTimeDao_Impl;
import com.ww.databaselibrary.dao.BlueToothInstructDao;
import com.ww.databaselibrary.dao.BlueToothInstructDao_Impl;
import com.ww.databaselibrary.dao.CacheDataDao;
import com.ww.databaselibrary.dao.CacheDataDao_Impl;
import com.ww.databaselibrary.dao.CrashDao;
import com.ww.databaselibrary.dao.CrashDao_Impl;
import com.ww.databaselibrary.dao.LoginAccountCacheDao;
import com.ww.databaselibrary.dao.LoginAccountCacheDao_Impl;
import com.ww.databaselibrary.dao.PushDao;
import com.ww.databaselibrary.dao.PushDao_Impl;
import com.ww.databaselibrary.dao.UserDao;
import com.ww.databaselibrary.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written equivalent of the class Room's annotation processor generates for DataBase, since no
 * annotation processor runs in this build. The CREATE TABLE statements must stay in step with the
 * entity fields and with the SQL in the DAO _Impl classes; any schema change needs a new identity
 * hash and a version bump.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Each DAO field starts null and its getter fills it once; volatile makes the getter's unlocked
  // first read see a DAO that another thread published under the lock.
  private volatile ApiDao _apiDao;

  private volatile ApiTimeDao _apiTimeDao;

  private volatile BlueToothInstructDao _blueToothInstructDao;

  private volatile CacheDataDao _cacheDataDao;

  private volatile CrashDao _crashDao;

  private volatile LoginAccountCacheDao _loginAccountCacheDao;

  private volatile PushDao _pushDao;

  private volatile UserDao _userDao;

  // Room calls this once while building the database; the returned helper opens track.db lazily
  // and drives the delegate below.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version. The two hash strings after the delegate
    // are the identity hash and the legacy hash. The identity hash must equal the one written into
    // room_master_table, or Room rejects the file on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file has no tables yet. Each long or int entity field maps to INTEGER
        // NOT NULL and each String maps to nullable TEXT. autoGenerate keys become INTEGER PRIMARY
        // KEY AUTOINCREMENT, so ids keep rising and are not reused after deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_api` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `content` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_api_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestStartTime` INTEGER NOT NULL, `url` TEXT, `method` TEXT, `errorMsg` TEXT, `costMillis` INTEGER NOT NULL, `statusCode` INTEGER NOT NULL, `sdk` TEXT, `appVersion` TEXT, `appType` TEXT, `lang` TEXT, `deviceModel` TEXT, `ip` TEXT, `loginName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_bluetooth_instruct` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTimeMills` INTEGER NOT NULL, `upload` INTEGER NOT NULL, `loginName` TEXT, `content` TEXT, `instructName` TEXT, `imei` TEXT, `sendingTime` INTEGER NOT NULL, `commandStatus` TEXT, `deviceName` TEXT, `commandMessage` TEXT, `responseTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_cache_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `type` TEXT, `accountId` TEXT, `json` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_crash` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTimeMills` INTEGER NOT NULL, `updateTimeMills` INTEGER NOT NULL, `loginName` TEXT, `type` TEXT, `content` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_login_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `pwd` TEXT, `loginCount` INTEGER NOT NULL, `loginTime` INTEGER NOT NULL)");
        // The key column here is pushId, matching PushBean's field rather than id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_push` (`pushId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pushReceiverTime` INTEGER NOT NULL, `pushContent` TEXT, `pushTitle` TEXT, `pushName` TEXT)");
        // Keyed by userId; loginName is nullable TEXT, and a row with NULL loginName matches a
        // UserDao filter only when null is passed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_user` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loginName` TEXT, `loginTime` INTEGER NOT NULL, `logOutTime` INTEGER NOT NULL, `deviceModel` TEXT, `sdkVersion` TEXT, `appVersion` TEXT, `token` TEXT)");
        // Room's bookkeeping table; INSERT OR REPLACE keeps a single row, so a repeated call
        // overwrites the stored hash instead of adding another row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b48ba780cb0083f2ba0f08a93938f410')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this when it recreates the schema destructively; callbacks are told only
        // after all eight tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `table_api`");
        _db.execSQL("DROP TABLE IF EXISTS `table_api_time`");
        _db.execSQL("DROP TABLE IF EXISTS `table_bluetooth_instruct`");
        _db.execSQL("DROP TABLE IF EXISTS `table_cache_data`");
        _db.execSQL("DROP TABLE IF EXISTS `table_crash`");
        _db.execSQL("DROP TABLE IF EXISTS `table_login_account`");
        _db.execSQL("DROP TABLE IF EXISTS `table_push`");
        _db.execSQL("DROP TABLE IF EXISTS `table_user`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards the first-time creation event to callbacks registered on the builder, after
        // createAllTables has run; the null check covers a builder with no callbacks added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker, which installs its
        // tracking table and triggers on this same connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's FTS sync triggers before a migration; no entity here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Only reached after a migration, and with version 1 there is none. The tables are not
      // compared column by column here.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b48ba780cb0083f2ba0f08a93938f410", "6c604139a862ed083e04959db1d623c4");
    // The helper opens the file named in the configuration, track.db from DataBase.init, with the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; DataBase.init sets none, so Room uses its
    // framework-backed default.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; every table listed
    // is tracked so observers can be told when DAO writes touch it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_api","table_api_time","table_bluetooth_instruct","table_cache_data","table_crash","table_login_account","table_push","table_user");
  }

  @Override
  public void clearAllTables() {
    // Room's check passes here because DataBase.init allowed main-thread queries; without that
    // setting it throws on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes commit together; if one throws, endTransaction rolls the rest back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_api`");
      _db.execSQL("DELETE FROM `table_api_time`");
      _db.execSQL("DELETE FROM `table_bluetooth_instruct`");
      _db.execSQL("DELETE FROM `table_cache_data`");
      _db.execSQL("DELETE FROM `table_crash`");
      _db.execSQL("DELETE FROM `table_login_account`");
      _db.execSQL("DELETE FROM `table_push`");
      _db.execSQL("DELETE FROM `table_user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even after a failed delete. If the file uses write-ahead
      // logging, the checkpoint first copies logged pages into the main file, and VACUUM then
      // rebuilds and shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when this call runs within a caller's
      // outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // No DAO needs a type converter: every column is a long, an int or a String.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  // Lazy getter pattern shared by all eight DAOs: the unlocked read returns the cached DAO on the
  // fast path, and only a null field enters the lock.
  @Override
  public ApiDao apiDao() {
    if (_apiDao != null) {
      return _apiDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock because another thread may have created the DAO between the
        // first read and entering synchronized; without this check, two DAO objects could exist.
        if(_apiDao == null) {
          _apiDao = new ApiDao_Impl(this);
        }
        return _apiDao;
      }
    }
  }

  @Override
  public ApiTimeDao apiTimeDao() {
    if (_apiTimeDao != null) {
      return _apiTimeDao;
    } else {
      synchronized(this) {
        if(_apiTimeDao == null) {
          _apiTimeDao = new ApiTimeDao_Impl(this);
        }
        return _apiTimeDao;
      }
    }
  }

  @Override
  public BlueToothInstructDao blueToothInstructDao() {
    if (_blueToothInstructDao != null) {
      return _blueToothInstructDao;
    } else {
      synchronized(this) {
        if(_blueToothInstructDao == null) {
          _blueToothInstructDao = new BlueToothInstructDao_Impl(this);
        }
        return _blueToothInstructDao;
      }
    }
  }

  @Override
  public CacheDataDao cacheDataDao() {
    if (_cacheDataDao != null) {
      return _cacheDataDao;
    } else {
      synchronized(this) {
        if(_cacheDataDao == null) {
          _cacheDataDao = new CacheDataDao_Impl(this);
        }
        return _cacheDataDao;
      }
    }
  }

  @Override
  public CrashDao crashDao() {
    if (_crashDao != null) {
      return _crashDao;
    } else {
      synchronized(this) {
        if(_crashDao == null) {
          _crashDao = new CrashDao_Impl(this);
        }
        return _crashDao;
      }
    }
  }

  @Override
  public LoginAccountCacheDao loginAccountCacheDao() {
    if (_loginAccountCacheDao != null) {
      return _loginAccountCacheDao;
    } else {
      synchronized(this) {
        if(_loginAccountCacheDao == null) {
          _loginAccountCacheDao = new LoginAccountCacheDao_Impl(this);
        }
        return _loginAccountCacheDao;
      }
    }
  }

  @Override
  public PushDao pushDao() {
    if (_pushDao != null) {
      return _pushDao;
    } else {
      synchronized(this) {
        if(_pushDao == null) {
          _pushDao = new PushDao_Impl(this);
        }
        return _pushDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
