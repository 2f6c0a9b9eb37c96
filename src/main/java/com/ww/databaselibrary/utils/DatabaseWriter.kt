package com.ww.databaselibrary.utils

import com.ww.databaselibrary.database.DataBase
import com.ww.databaselibrary.entity.ApiBean
import com.ww.databaselibrary.entity.ApiTimeBean
import com.ww.databaselibrary.entity.BlueToothInstructBean
import com.ww.databaselibrary.entity.CacheDataBean
import com.ww.databaselibrary.entity.JourBean
import com.ww.databaselibrary.interfaces.CrashBeanResultInterface

/** The local database's records: the request journal, API times, cached account data, Bluetooth commands and crashes. */
class DatabaseWriter {
    companion object {
        /** One journal entry (JSON) in table_api, stamped with the time it is written. */
        @JvmStatic
        fun saveJournal(json: String) {
            val bean = ApiBean()
            bean.createTime = System.currentTimeMillis()
            bean.content = json
            DataBase.getInstance().apiDao().insert(bean)
        }

        @JvmStatic
        fun saveApiTime(bean: ApiTimeBean) {
            DataBase.getInstance().apiTimeDao().insert(bean)
        }

        /** Keeps one row of this type for the account, in place of earlier ones. */
        @JvmStatic
        fun saveCacheInfo(accountId: String, type: String, json: String) {
            val dao = DataBase.getInstance().cacheDataDao()
            dao.delete(type)
            val bean = CacheDataBean()
            bean.createTime = System.currentTimeMillis()
            bean.accountId = accountId
            bean.type = type
            bean.json = json
            dao.insert(bean)
        }

        @JvmStatic
        fun deleteCacheInfo(type: String) {
            DataBase.getInstance().cacheDataDao().delete(type)
        }

        /** Hands the account's rows of this type, newest first, to the result. */
        @JvmStatic
        fun write(accountId: String, type: String, result: (List<CacheDataBean>) -> Unit) {
            result(DataBase.getInstance().cacheDataDao().queryList(accountId, type))
        }

        @JvmStatic
        fun saveBlueToothInstruct(bean: BlueToothInstructBean) {
            DataBase.getInstance().blueToothInstructDao().insert(bean)
        }

        /** One page (from 1) of the commands sent over Bluetooth by the account, for one device or all (imei null). */
        @JvmStatic
        fun selectBlueToothInstruct(loginName: String?, imei: String?, page: Int, size: Int, result: (List<BlueToothInstructBean>) -> Unit) {
            result(DataBase.getInstance().blueToothInstructDao().queryList(loginName, imei, (page - 1L) * size, size.toLong()))
        }

        /** The crashes since time (all accounts' when loginName is empty), handed as one log to a handler that result makes. */
        @JvmStatic
        fun queryCrashLog(loginName: String, time: Long, result: () -> CrashBeanResultInterface) {
            val crashes = DataBase.getInstance().crashDao().queryCrashList(time).filter { loginName.isEmpty() || it.loginName == loginName }
            result().result(JourBean(crashes))
        }
    }
}
