package com.ww.tracknew.utils

import android.content.Context
import app.network.BaseSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.BlueToothPermission
import com.ww.appcore.bean.ReplayLastTimeBean
import com.ww.appcore.bean.homelist.ServerHomeListBean
import com.ww.appcore.constans.Cache
import com.ww.databaselibrary.utils.DatabaseWriter
import com.ww.databaselibrary.utils.JsonUtils
import common.PreferenceManager
import config.AppConfig
import store.HomeListStore
import viewmodel.jsonBody

/**
 * Loads what the app needs of a logged-in account at its start: whether the account may use
 * Bluetooth commands (with the devices it may reach without their root password) and command
 * tasks, which decide the Mine tab's entries, and its device card settings. Also asks when a device last reported, for the replay.
 */
class HomeListRepository(private val context: Context) {
    fun loadData() {
        val prefs = PreferenceManager.getInstance()
        if (prefs.getInt(Cache.IS_LOGIN) != 1) return
        requestHomeList { bean -> bean?.let { HomeListStore.saveHomeList(it) } }
        RetrofitClient.getService().getBluetoothPermission(HashMap())
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : BaseSubscriber<BaseBean<BlueToothPermission>>() {
                override fun onResult(bean: BaseBean<BlueToothPermission>) {
                    val permission = bean.data ?: return
                    prefs.putString(Cache.BLUETOOTH_PERMISSION, permission.status)
                    DatabaseWriter.saveCacheInfo(AppConfig.getAccountId(), "KEY_BLUETOOTH_PERMISSION", JsonUtils.toJson(permission.devices))
                }

                override fun onFailure(message: String?) {
                }
            })
        RetrofitClient.getService().getInstructionPermission(HashMap())
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : BaseSubscriber<BaseBean<Boolean>>() {
                override fun onResult(bean: BaseBean<Boolean>) {
                    prefs.put("NET_INSTRUCT_PERMISSION", bean.data == true)
                }

                override fun onFailure(message: String?) {
                }
            })
    }

    /** Tells the callback whether the platform answered, with the device's last report times. */
    fun requestLastTime(imei: String?, callback: (Boolean, ReplayLastTimeBean?) -> Unit) {
        RetrofitClient.getService().getLastTrackTime(mapOf("imei" to (imei ?: "")))
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : BaseSubscriber<BaseBean<ReplayLastTimeBean>>() {
                override fun onResult(bean: BaseBean<ReplayLastTimeBean>) {
                    callback(bean.code == 0 && bean.data != null, bean.data)
                }

                override fun onFailure(message: String?) {
                    callback(false, null)
                }
            })
    }

    /** The account's device card settings from the platform; null when it did not answer. */
    fun requestHomeList(callback: (ServerHomeListBean?) -> Unit) {
        RetrofitClient.getService().getDeviceListSetting(HashMap())
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : BaseSubscriber<BaseBean<ServerHomeListBean>>() {
                override fun onResult(bean: BaseBean<ServerHomeListBean>) = callback(bean.data)

                override fun onFailure(message: String?) = callback(null)
            })
    }

    /** Saves the lines that edit puts in the request; the callback gets the saved settings, else why not. */
    fun updateHomeList(edit: (HashMap<String, Any>) -> Unit, callback: (ServerHomeListBean?, String?) -> Unit) {
        RetrofitClient.getService().saveDeviceListSetting(jsonBody(HashMap<String, Any>().also(edit)))
            .compose(RxHelper.contextTransformer(context))
            .subscribe(object : BaseSubscriber<BaseBean<ServerHomeListBean>>() {
                override fun onResult(bean: BaseBean<ServerHomeListBean>) = callback(bean.data, bean.result)

                override fun onFailure(message: String?) = callback(null, message)
            })
    }
}
