/*
 * Fetches a device's latest coordinates from the server, resolves them to an address with the
 * geocoder wrapper, sends that address back to the server and reports it to a listener.
 * Constructing the helper runs a permission-guarded method that records whether location access
 * was granted. The denied and cancelled handlers reset that flag and show a toast. Call init with
 * a listener before requestAddress delivers a result, because the callbacks dereference listener
 * with !! and would throw on null.
 */
package com.ww.track.utils

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.wanway.utils.common.Acache
import app.network.BaseSubscriber
import app.network.RetrofitClient
import app.network.RxHelper
import com.ww.appcore.bean.BaseBean
import com.ww.appcore.bean.DeviceBaseInfo
import com.ww.appcore.constans.LatLngCommon
import com.ww.appcore.utils.AndroidGeocoderInterface
import com.ww.appcore.utils.AndroidGeocoderUtils
import com.ww.track.R
import com.ww.track.aop.annotation.JPermission
import com.ww.track.aop.annotation.PermissionCanceled
import com.ww.track.aop.annotation.PermissionDenied
import com.ww.track.aop.permission.bean.CancelInfo
import com.ww.track.aop.permission.bean.DenyInfo
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.JvmOverloads
import okhttp3.MediaType
import okhttp3.RequestBody

class AndroidGeocoderHelper(var context: Context) {
    /**
     * True only after the permission aspect has run initGeocoder, and set false again on denial or
     * cancel.
     */
    internal var isPermission = false
    internal var listener: AndroidGeocoderInterface? = null

    init {
        initGeocoder()
    }

    fun init(locale: Locale?, listener: AndroidGeocoderInterface?) {
        this.listener = listener
        // Configures the geocoder instance returned by getInstance with this locale.
        AndroidGeocoderUtils.getInstance().init(context, locale)
    }

    // The permission aspect only runs this body once the location permissions are granted
    @JPermission([Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    private fun initGeocoder() {
        isPermission = true
    }

    internal fun getAddress(latLngCommon: LatLngCommon?, listener: AndroidGeocoderInterface?) {
        AndroidGeocoderUtils.getInstance().getAddress(latLngCommon, listener)
    }

    @JvmOverloads
    fun requestAddress(imei: String?, mIsNeedAddress: Boolean = false, mIsEnd: Boolean = false) {
        var isNeedAddress = mIsEnd
        isNeedAddress = true
        if (!isPermission) {
            isNeedAddress = true
        }
        // The query carries the cached language, the imei and isNeedAddress=true. A null imei is
        // written as the text "null".
        RetrofitClient.getService().fetchDeviceBaseInfo("rest/device/realtime/wgs/coordinates?lang=" + Acache.get().getLanguage("language") + "&imei=" + imei + "&isNeedAddress=true")
                .compose(RxHelper.contextTransformer<BaseBean<DeviceBaseInfo>>(context))
                .subscribe(object : BaseSubscriber<BaseBean<DeviceBaseInfo>>() {
                    // Request failures are ignored here, and the listener receives nothing.
                    override fun onFailure(message: String?) {}
                    override fun onResult(bean: BaseBean<DeviceBaseInfo>?) {
                        val baseInfoBean = bean?.data
                        // Without data or a latitude the call ends silently, with no listener
                        // callback.
                        if (baseInfoBean != null && baseInfoBean!!.latitude != null) {
                            val lng = baseInfoBean!!.longitude
                            val lat = baseInfoBean!!.latitude
                            val address = baseInfoBean!!.address
                            // Values are divided by one million: 113943210 becomes 113.94321,
                            // formatted as "113.943210". Locale.US keeps a dot as the decimal
                            // separator.
                            val aDouble = lng.toDouble() / 1000000.0
                            val longitude = String.format(Locale.US, "%.6f", aDouble)
                            val latitude = String.format(Locale.US, "%.6f", lat.toDouble() / 1000000.0)
                            // The geocoder receives the scaled doubles, latitude first.
                            getAddress(LatLngCommon(lat.toDouble() / 1000000.0, aDouble), object : AndroidGeocoderInterface {
                                override fun onSuccess(address: String?) {
                                    // The formatted strings are uploaded before the listener is
                                    // notified.
                                    uploadAddress(latitude, longitude, address!!)
                                    listener!!.onSuccess(address)
                                }

                                override fun onFail(oldLanguage: String?, newLanguage: String?) {
                                    listener!!.onFail(oldLanguage, newLanguage)
                                }

                                override fun onNetworkError(errorMsg: String?, error: Int) {
                                    listener!!.onNetworkError(errorMsg, error)
                                }
                            })
                        }
                    }
                })
    }

    internal fun uploadAddress(lat: String?, lng: String?, address: String?) {
        // Builds a JSON body of lat, lng, address and deviceType "1". String.valueOf turns a null
        // argument into "null".
        val map = HashMap<String, String>()
        map["lat"] = java.lang.String.valueOf(lat)
        map["lng"] = java.lang.String.valueOf(lng)
        map["address"] = java.lang.String.valueOf(address)
        map["deviceType"] = "1"
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(map))
        // The result is ignored. Only BaseSubscriber's own error handling applies.
        RetrofitClient.getService().cacheLocation(body)
                .compose(RxHelper.contextTransformer<BaseBean<String>>(context))
                .subscribe(object : BaseSubscriber<BaseBean<String>>() {
                    override fun onFailure(message: String?) {}
                    override fun onResult(o: BaseBean<String>?) {}
                })
    }

    @PermissionDenied
    fun denied(denyInfo: DenyInfo?) {
        isPermission = false
        ToastUtils.showShort(context.getString(R.string.rs10098))
    }

    @PermissionCanceled
    fun cancel(cancelInfo: CancelInfo?) {
        isPermission = false
        ToastUtils.showShort(context.getString(R.string.rs10098))
    }
}
