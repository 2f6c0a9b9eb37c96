/*
 * Starts the crash-log upload and supplies the extra fields attached to each record. upload reads
 * the account name and language from Acache, lets an explicit accountName replace the cached name,
 * and queries crash logs with a lambda that builds a CrashLogResult. addExtra writes notification
 * state, SDK level, token, login name, IP and two upload times into a JourBean, and CrashLogResult
 * calls it before serializing.
 */
package com.ww.track.utils

import android.content.Context
import com.blankj.utilcode.util.DeviceUtils
import com.wanway.utils.common.Acache
import com.ww.appcore.utils.NotificationHelper
import com.ww.databaselibrary.entity.JourBean
import com.ww.databaselibrary.utils.DatabaseWriter as DataBaseUtils
import com.ww.databaselibrary.utils.JourTimeParse

class JourHelper {
    companion object {
        @JvmStatic
        fun upload(accountName: String? = null, mContext: Context?, loading: (Boolean) -> Unit) {
            var name = Acache.get().getLanguage("accountName")
            if (accountName != null) name = accountName
            val language = Acache.get().getLanguage("language")
            // crash logs of the last five days
            DataBaseUtils.queryCrashLog("", System.currentTimeMillis() - (1000 * 3600 * 24 * 5)) {
                CrashLogResult(mContext, name, language, loading)
            }
        }
        @JvmStatic
        fun upload(context: Context?, loading: (Boolean) -> Unit) {
            // Delegates with a null accountName, so the cached name is used.
            upload(null, context, loading)
        }

        /**
         * Returns the deviceToken_fcm value from Acache.
         */
        val token: String
            get() {
                val fcm = Acache.get().getString("deviceToken_fcm")
                Acache.get().getString("deviceToken")
                return  fcm
            }

        internal fun addExtra(bean: JourBean?, mContext: Context?, name: String?) {
            val language = Acache.get().getLanguage("DEVICE_IP_ADDRESS")
            bean?.addValue("notificationEnabled", NotificationHelper.isNotificationEnabled(mContext).toString())
            bean?.addValue("SDK", "${DeviceUtils.getSDKVersionCode()}")
            bean?.addValue("deviceToken", token)
            bean?.addValue("loginName", name)
            bean?.addValue("ipAddress", language)
            bean?.addValue("uploadTimeShangHai", JourTimeParse.parseTime(System.currentTimeMillis()))
            bean?.addValue("uploadTimeLocal", JourTimeParse.parseTime(System.currentTimeMillis(), JourTimeParse.timeZone))
        }
    }
}
