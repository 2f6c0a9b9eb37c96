/*
 * Takes a queried crash record, adds device details to it, turns it into Gson JSON, saves that to
 * a local file and uploads it through JourFileUploadUtils. The constructor's name and language
 * feed both the extra fields and the voucher request. Loading is switched on before the upload and
 * off when the listener reports or the setup throws. A file address from the uploader is copied to
 * the clipboard and sent as a DingTalkBean. Every loading call and toast is posted to the main
 * looper.
 */
package com.ww.track.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.wanway.utils.common.Acache
import com.ww.appcore.utils.NotificationHelper
import com.ww.databaselibrary.bean.DingTalkBean
import com.ww.databaselibrary.entity.JourBean
import com.ww.databaselibrary.interfaces.CrashBeanResultInterface
import com.ww.databaselibrary.utils.AppFileUtils
import com.ww.databaselibrary.utils.DingTalkHelper
import com.ww.databaselibrary.utils.JourFileUploadUtils
import com.ww.databaselibrary.utils.JourTimeParse
import com.ww.track.R
import com.ww.track.constans.NetConfig

class CrashLogResult(private val mContext: Context?, private val name: String?, private val language: String?, private val loading: (Boolean) -> Unit) : CrashBeanResultInterface {
    override fun result(bean: JourBean?) {
        try {
            // Extras are added before serialization so they end up in the saved JSON content.
            JourHelper.addExtra(bean, mContext, name)
            //1.拼接文件内容
            val content = Gson().toJson(bean)
            //2.缓存到本地
            val address = AppFileUtils.saveCrashFile(mContext, content)

            //3.获取凭证并上传
            val jourHelper = JourFileUploadUtils(mContext)

            //设置提示语
            jourHelper.setTips(R.string.rs10265, R.string.rs10266, R.string.rs10264)

            //设置监听
            jourHelper.setJourUploadListener(object : JourFileUploadUtils.JourUploadListener {

                // Posting to the main looper runs loading and the toast on the main thread
                // whatever thread calls back, and msg is shown whether or not the upload
                // succeeded.
                override fun result(isSuccess: Boolean, msg: String?, exceptionMsg: String?) {
                    Handler(Looper.getMainLooper()).post {
                        loading(false)
                        ToastUtils.showShort(msg)
                    }
                }

                override fun fileAddress(address: String?) {
                    // Here address is this callback's parameter, which shadows the local file path
                    // saved in step 2.
                    try {
                        // 文件地址放入剪切板
                        ClipboardUtils.copyText(address)
                        Handler(Looper.getMainLooper()).post {
                            val uploadBean = DingTalkBean()
                            // The local-time field passes JourTimeParse.timeZone, while
                            // uploadTimeShangHai below calls parseTime without a zone.
                            uploadBean.uploadTimeLocal = JourTimeParse.parseTime(System.currentTimeMillis(), JourTimeParse.timeZone)
                            uploadBean?.appType = "55"
                            uploadBean?.deviceToken = JourHelper.token
                            uploadBean?.ipAddress = Acache.get().getLanguage("DEVICE_IP_ADDRESS")
                            uploadBean?.url = NetConfig.BASE_URL
                            uploadBean?.actionURL = address
                            uploadBean?.uploadTimeShangHai = JourTimeParse.parseTime(System.currentTimeMillis())
                            uploadBean?.notificationEnabled = NotificationHelper.isNotificationEnabled(mContext).toString()
                            uploadBean?.loginName = name
                            DingTalkHelper.dingTask(uploadBean)
                            ToastUtils.showShort(mContext?.getString(R.string.copied))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            // This is posted before getVoucher, so on the main looper's queue it runs ahead of any
            // loading(false) posted later by the listener or the catch.
            Handler(Looper.getMainLooper()).post { loading(true) }
            //获取凭证并上传
            jourHelper.getVoucher(NetConfig.LOG_URL, language!!, name!!, address)
        } catch (e: Exception) {
            // Any failure here, including a null language or name hitting the !! assertions, ends
            // by hiding the loading state.
            e.printStackTrace()
            Handler(Looper.getMainLooper()).post { loading(false) }
        }
    }
}
