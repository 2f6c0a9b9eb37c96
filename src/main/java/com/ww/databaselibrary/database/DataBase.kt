/*
 * Declares the Room database of eight entity tables at schema version 1, with a process-wide
 * singleton around it. init must run once before any getInstance call, which otherwise throws.
 * DataBase_Impl fills in the DAO accessors below.
 */
package com.ww.databaselibrary.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ww.databaselibrary.dao.ApiDao
import com.ww.databaselibrary.dao.ApiTimeDao
import com.ww.databaselibrary.dao.BlueToothInstructDao
import com.ww.databaselibrary.dao.CacheDataDao
import com.ww.databaselibrary.dao.CrashDao
import com.ww.databaselibrary.dao.LoginAccountCacheDao
import com.ww.databaselibrary.dao.PushDao
import com.ww.databaselibrary.dao.UserDao
import com.ww.databaselibrary.entity.ApiBean
import com.ww.databaselibrary.entity.ApiTimeBean
import com.ww.databaselibrary.entity.BlueToothInstructBean
import com.ww.databaselibrary.entity.CacheDataBean
import com.ww.databaselibrary.entity.CrashBean
import com.ww.databaselibrary.entity.LoginAccountCacheBean
import com.ww.databaselibrary.entity.PushBean
import com.ww.databaselibrary.entity.UserBean

/**
 * The app's Room database, stored as track.db. Call init once from the Application, then reach it
 * through getInstance.
 */
@Database(
    entities = [ApiBean::class, ApiTimeBean::class, BlueToothInstructBean::class, CacheDataBean::class,
        CrashBean::class, LoginAccountCacheBean::class, PushBean::class, UserBean::class],
    version = 1,
    exportSchema = false
)
abstract class DataBase : RoomDatabase() {
    /**
     * Each accessor is implemented in DataBase_Impl, which builds its DAO on the first call and
     * returns the same object afterwards.
     */
    abstract fun apiDao(): ApiDao
    abstract fun apiTimeDao(): ApiTimeDao
    abstract fun blueToothInstructDao(): BlueToothInstructDao
    abstract fun cacheDataDao(): CacheDataDao
    abstract fun crashDao(): CrashDao
    abstract fun loginAccountCacheDao(): LoginAccountCacheDao
    abstract fun pushDao(): PushDao
    abstract fun userDao(): UserDao

    companion object {
        /**
         * Volatile so that getInstance, which takes no lock, sees an instance that init set on
         * another thread.
         */
        @Volatile
        private var instance: DataBase? = null

        /** Builds the database on the first call; later calls keep the existing instance. */
        @Synchronized
        fun init(context: Context) {
            // Checked under the lock, so two threads calling init together still build only one
            // database.
            if (instance == null) {
                // Room locates DataBase_Impl by appending _Impl to the class name. The application
                // context keeps the singleton from holding an Activity. allowMainThreadQueries
                // lets synchronous DAO calls, such as DatabaseWriter's, run on the main thread
                // without Room's check throwing.
                instance = Room.databaseBuilder(context.applicationContext, DataBase::class.java, "track.db")
                    .allowMainThreadQueries()
                    .build()
            }
        }

        /** Throws IllegalStateException if init has not been called yet. */
        fun getInstance(): DataBase = checkNotNull(instance) { "DataBase.init must be called first" }
    }
}
