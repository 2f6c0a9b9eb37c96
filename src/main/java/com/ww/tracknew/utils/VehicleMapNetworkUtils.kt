package com.ww.tracknew.utils

import android.content.Context
import app.network.BaseSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.wanway.utils.common.Acache
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.DeviceDetailBean
import com.ww.appcore.bean.MessageResult
import com.ww.appcore.constans.LatLngCommon
import com.ww.tracknew.cache.webutils.WebLangHelper
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/** The map tab's requests about one device: detail, address, rename, street view and command rights. */
class VehicleMapNetworkUtils(val context: Context) {
    private val lang get() = Acache.get().getLanguage("language")

    private fun <T> Observable<T>.call(onResult: (T?) -> Unit, onFailure: (String?) -> Unit) {
        compose(RxHelper.contextTransformer<T>(context)).subscribe(object : BaseSubscriber<T>() {
            override fun onResult(t: T) = onResult(t)
            override fun onFailure(message: String?) = onFailure(message)
        })
    }

    /** The device's address: (error, address). */
    fun netForAddressByImei(imei: String?, callback: (String?, String?) -> Unit) {
        RetrofitClient.getService().getDeviceAddress(mapOf("imei" to imei.toString(), "lang" to lang)).call({ body: ResponseBody? ->
            callback(null, JSONObject(body!!.string()).optString("gpsAddress"))
        }, { callback(it, null) })
    }

    /** The device's detail in the coordinates of mapType: (error, detail, its JSON). */
    fun netForDetailInfoFromImei(imei: String?, mapType: String, callback: (String?, DeviceDetailBean?, String?) -> Unit) {
        RetrofitClient.getService().getRealtimeLocationRaw(mapOf("imei" to imei.toString(), "mapType" to mapType, "lang" to lang)).call({ body: ResponseBody? ->
            val json = body!!.string()
            callback(null, Gson().fromJson(json, DeviceDetailBean::class.java), json)
        }, { callback(it, null, null) })
    }

    /** Renames the device, keeping its other details; tells whether the platform took it. */
    fun modifyDeviceName(name: String?, imei: String?, carOwner: String?, deviceMobile: String?, licenseNumber: String?, vin: String?, callback: (Boolean) -> Unit) {
        val json = Gson().toJson(mapOf("name" to name, "imei" to imei, "carOwner" to carOwner, "deviceMobile" to deviceMobile, "licenseNumber" to licenseNumber, "vin" to vin))
        RetrofitClient.getService().updateDeviceBrief(lang, RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)).call({ result: MessageResult? ->
            if (result?.code != 0) ToastUtils.showShort(result?.resultBean?.result)
            callback(result?.code == 0)
        }, {
            ToastUtils.showShort(it)
            callback(false)
        })
    }

    /** Whether street view has a panorama near latLng: (success, panorama id, position). */
    fun netForStreetViewCheck(latLng: LatLngCommon?, callback: (Boolean, String?, LatLngCommon?) -> Unit) {
        RetrofitClient.getService().checkStreetView(mapOf("lat" to "${latLng?.lat}", "lng" to "${latLng?.lng}")).call({ bean: BaseBean<String>? ->
            callback(bean?.code == 0, bean?.data, latLng)
        }, { callback(false, null, latLng) })
    }

    /** Tells the platform the language of its web pages; then they need not be told again. */
    fun getCommonLang(lang: String, callback: (Boolean, String?) -> Unit) {
        RetrofitClient.getService().updateLanguage(mapOf("lang" to lang)).call({
            WebLangHelper.webLangHelper.language = lang
            callback(true, null)
        }, { callback(false, it) })
    }

    /** Whether this account may send commands. */
    fun netForInstructPermission(callback: (Boolean) -> Unit) {
        RetrofitClient.getService().getInstructionPermission(mapOf("lang" to lang)).call({ bean: BaseBean<Boolean>? ->
            callback(bean?.data == true)
        }, { })
    }
}
