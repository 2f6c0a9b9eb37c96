/*
 * Writes one device's data into the sheet's bindings and text views, one method for each part. A
 * null binding makes that method do nothing. Empty text, and times that are null, zero or
 * negative, show as N/A.
 */
package com.ww.tracknew.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import app.binding.DeviceDetailBinding
import app.binding.ListItemBinding
import app.binding.SignSettingBinding
import com.ww.appcore.bean.DeviceDetailBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Fills the map tab's device sheet: the name and status line, the detail part and the times. */
class VehicleMapInfoRenderHelper(val context: Context) {
    /**
     * Millis since the epoch, formatted in the default locale and time zone. For example, null or
     * 0 gives N/A.
     */
    private fun time(millis: Long?) = if (millis == null || millis <= 0) "N/A" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))

    private fun text(value: String?) = if (value.isNullOrEmpty()) "N/A" else value

    fun renderCurrentDeviceBaseInfo(layout: ListItemBinding?, name: String?, status: String?, isNeedPay: String?, speed: String?, statusTime: String?, locationType: String?) {
        layout ?: return
        layout.deviceName.text = name
        // The status text and both of its colours come from a single DevicesUtils call. It takes
        // status, payment need, speed, status time and location type.
        val (msg, color, background) = DevicesUtils.getStatusMsg(status, isNeedPay, speed, statusTime, locationType)
        layout.deviceStatus.text = msg
        layout.deviceStatus.setTextColor(color)
        layout.deviceStatus.setBackgroundColor(background)
    }

    fun renderExpireTime(bean: DeviceDetailBean, textView: TextView?, layout: View?) {
        // The row is hidden when there is no end time, but the text is still set.
        layout?.visibility = if (bean.platformEndtime.isNullOrEmpty()) View.GONE else View.VISIBLE
        textView?.text = bean.platformEndtime
    }

    fun renderBaseInfo(bean: DeviceDetailBean, layout: DeviceDetailBinding?) {
        layout ?: return
        layout.deviceCodeTv.text = bean.imei
        layout.deviceActiveOwnerTv.text = text(bean.carOwner)
        layout.deviceActiveTimeTv.text = text(bean.activateTime)
        // When deviceTypeBean is null, the model shows as N/A.
        layout.deviceModeTv.text = text(bean.deviceTypeBean?.typeName)
        layout.deviceMileage.text = text(bean.mileage)
    }

    fun showDeviceModel(bean: DeviceDetailBean, textView: TextView?) {
        textView?.text = text(bean.deviceTypeBean?.typeName)
    }

    fun renderCommonInfo(bean: DeviceDetailBean, layout: SignSettingBinding?) {
        layout ?: return
        layout.dataSignTime.text = time(bean.deviceStatusBean?.heartTime)
        layout.dataLocationTime.text = time(bean.deviceStatusBean?.gpsTime)
    }
}
