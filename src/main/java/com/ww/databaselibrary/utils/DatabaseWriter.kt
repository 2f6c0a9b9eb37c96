package com.ww.databaselibrary.utils

import com.ww.databaselibrary.database.DataBase
import com.ww.databaselibrary.entity.ApiBean
import com.ww.databaselibrary.entity.ApiTimeBean

/** Writes the network layer's records to the local database: the request journal and API times. */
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
    }
}
