/*
 * Reads device records held as string-keyed maps and turns their fields into map coordinates,
 * icons, marker views and status text. The lookups by the "1" key scan a list in order and take
 * the first match. The parsing helpers catch exceptions and return a fixed fallback instead of
 * throwing: Integer.MAX_VALUE, the offline icon drawable, an empty string or null. getStatusMsg
 * joins checkIsNeedPay, getDeviceStatusTxt, getStatusTime and getLocationType into one line of
 * text with a text color and a background color. All text comes from AppResUtils, so it follows
 * the current resources.
 */
package com.ww.tracknew.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.graphics.toColorInt
import com.ww.appcore.constans.LatLngCommon
import com.ww.track.R
import com.ww.track.utils.VehicleIconUtils

class DevicesUtils {
    companion object {
        // "9": latitude, "10": longitude
        fun getDeviceLatLng(item: Map<String, String>?): LatLngCommon? {
            item?.run {
                // Only a null map gives null; the two values go in as the raw strings, even when a
                // key is missing.
                return LatLngCommon(this["9"], this["10"])
            }
            return null
        }

        // "1": imei
        fun getDeviceIndexByImei(list: List<Map<String, String>>?, imei: String?): Int {
            if (list != null && imei != null) {
                // Returns the index of the first record whose "1" value equals the imei. A null
                // list, a null imei or no match gives -1.
                list.forEachIndexed { index, locationInfo ->
                    if (TextUtils.equals(locationInfo["1"], imei)) {
                        return index
                    }
                }
            }
            return -1
        }

        fun getDeviceByImei(list: List<Map<String, String>>?, imei: String?): Map<String, String>? {
            var result: Map<String, String>? = null
            if (list != null && imei != null) {
                // Like getDeviceIndexByImei but returns the first matching record itself, or null.
                result = list.find { locationInfo ->
                    TextUtils.equals(locationInfo["1"], imei)
                }
            }
            return result
        }

        // "12": course
        fun getDeviceCourse(item: Map<String, String>?): Int {
            item?.run {
                try {
                    return getDeviceCourse(this["12"])
                } catch (e: Exception) {
                }
            }
            // Integer.MAX_VALUE marks a course that is missing or not a number, so callers must
            // check for it before using the result as an angle.
            return Integer.MAX_VALUE
        }

        fun getDeviceCourse(course: String?): Int {
            try {
                course?.run {
                    // For example, "90" gives 90, while "90.5" or "" throws NumberFormatException,
                    // which is caught so the sentinel below is returned.
                    return toInt()
                }
            } catch (e: Exception) {
            }
            return Integer.MAX_VALUE
        }

        // "17": icon type, "4": vehicle status
        fun getDeviceMapIcon(item: Map<String, String>?): Int {
            item?.run {
                try {
                    // An empty or missing "17" value falls back to icon type "1" before the status
                    // is converted.
                    val iconType = TextUtils.isEmpty(this["17"]).let {
                        if (it) {
                            "1"
                        } else {
                            this["17"]
                        }
                    }
                    return getDeviceMapIcon(this["4"], iconType)
                } catch (e: Exception) {
                }
            }
            return R.drawable.ic_device_offline_1
        }

        fun getDeviceMapIcon(status: String?, iconType: String?): Int {
            try {
                val tp = TextUtils.isEmpty(iconType).let {
                    if (it) {
                        "1"
                    } else {
                        iconType
                    }
                }
                // A null or non-numeric status throws here, and the catch turns that into the
                // offline drawable. For example, status "1" with an empty icon type calls
                // getResIdForMap(1, 1).
                return VehicleIconUtils.getResIdForMap(status!!.toInt(), tp!!.toInt())
            } catch (e: Exception) {
            }
            return R.drawable.ic_device_offline_1
        }

        // "2": device name
        fun getDeviceMarkerInfoView(mContext: Context?, item: Map<String, String>?): View? {
            item?.run {
                return getDeviceMarkerInfoViewByName(mContext,this["2"])
            }
            return null
        }
        fun getDeviceMarkerInfoViewByName(mContext: Context?, name: String?): View? {
            // Inflated with no parent, so the view carries no layout params from a container.
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.marker_devices_info, null)
            inflate?.run {
                findViewById<TextView>(R.id.name).text = name

                // The text color is only overridden in dark mode; otherwise the layout's own color
                // stays.
                if(mContext!=null&&getDarkModeStatus(mContext)){
                    val textColor = Color.parseColor("#CCCCCC")
                    findViewById<TextView>(R.id.name).setTextColor(textColor)
                }

            }

            return inflate
        }

        fun getDarkModeStatus(context: Context): Boolean {
            // Masks uiMode down to its night bits, so other configuration flags do not affect the
            // check.
            val mode = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
            return mode == Configuration.UI_MODE_NIGHT_YES
        }


        /**
         * Unlike getDeviceMarkerInfoViewByName, this overload always sets a text color (light by
         * default, swapped in dark mode) and a background drawable on the name view.
         */
        fun getDeviceMarkerInfoView(mContext: Context?, name: String?): View {
            val inflate = LayoutInflater.from(mContext).inflate(R.layout.marker_devices_info, null)
            inflate?.run {
                findViewById<TextView>(R.id.name).text = name
                var color: Int = Color.parseColor("#16193C")
                if(mContext!=null&&getDarkModeStatus(mContext)){
                    color = Color.parseColor("#CCCCCC")
                }
                findViewById<TextView>(R.id.name).setTextColor(color)
                findViewById<View>(R.id.name).setBackgroundResource(R.mipmap.iter_icon_device_uncheck)

            }
            return inflate
        }

        @JvmStatic
        fun getStatusMsg(status: String?, isNeedPay: String?, speed: String?, statusTime: String?, locationType: String?): Triple<String, Int, Int> {
            val buffer = StringBuffer()
            @ColorInt val color: Int
            @ColorInt val bgColor: Int

            // An overdue bill outranks every status: the text is only the overdue label, with no
            // time or location type added.
            if (checkIsNeedPay(status, isNeedPay)) {
                buffer.append(getAppString(R.string.overdue_bill))
                color = "#FF5F57".toColorInt()
                bgColor = "#FFEFEE".toColorInt()
            } else {
                var needCompleteTime = true
                // A missing or non-numeric status leaves the text empty but still sets the neutral
                // colors, so only the time and location type are written.
                if (status != null && TextUtils.isDigitsOnly(status)) {
                    when (status.toInt()) {
                        0 -> {
                            buffer.append(getDeviceStatusTxt(status) + " ")
                            color = "#0084FF".toColorInt()
                            bgColor = "#E5F2FF".toColorInt()
                        }

                        1 -> {
                            // Status 1 shows the speed instead of the elapsed time; for example,
                            // speed "40" gives the status label, a space, then "40km/h".
                            buffer.append(getDeviceStatusTxt(status) + " " + speed + "km/h")
                            needCompleteTime = false
                            color = "#00A67F".toColorInt()
                            bgColor = "#E5FBF6".toColorInt()
                        }

                        2 -> {
                            buffer.append(getDeviceStatusTxt(status) + " ")
                            color = "#806840".toColorInt()
                            bgColor = "#FFF8E8".toColorInt()
                        }

                        10 -> {
                            buffer.append(getDeviceStatusTxt(status) + " ")
                            color = "#787C8A".toColorInt()
                            bgColor = "#F1F1F3".toColorInt()
                        }

                        20 -> {
                            // Status 20 gets no trailing space and no elapsed time, so its label
                            // stands alone.
                            buffer.append(getDeviceStatusTxt(status).toString())
                            needCompleteTime = false
                            color = "#787C8A".toColorInt()
                            bgColor = "#F1F1F3".toColorInt()
                        }

                        30 -> {
                            buffer.append(getDeviceStatusTxt(status) + " ")
                            color = "#787C8A".toColorInt()
                            bgColor = "#F1F1F3".toColorInt()
                        }

                        else -> {
                            buffer.append(getDeviceStatusTxt(status) + " ")
                            color = "#787C8A".toColorInt()
                            bgColor = "#F1F1F3".toColorInt()
                        }
                    }
                } else {
                    color = "#787C8A".toColorInt()
                    bgColor = "#F1F1F3".toColorInt()
                }
                // For example, status "0" with a time 125 seconds ago gives the status label, a
                // space, then "2" and "5" each followed by their unit strings.
                if (needCompleteTime) {
                    buffer.append(getStatusTime(statusTime))
                }
                try {
                    // A null or non-numeric location type is skipped without a space. An unknown
                    // number still adds a space, because getLocationType returns "" for it.
                    buffer.append(" " + getLocationType(locationType!!.toInt()))
                } catch (e: Exception) {

                }
            }
            return Triple(buffer.toString(), color, bgColor)
        }

        private fun getLocationType(locationType: Int): String {
            return when (locationType) {
                0 -> {
                    getAppString(R.string.locationType_0)
                }

                1 -> {
                    getAppString(R.string.locationType_1)
                }

                2 -> {
                    getAppString(R.string.locationType_2)
                }

                4 -> {
                    getAppString(R.string.locationType_4)
                }

                else -> {
                    return ""
                }
            }
        }

        /**
         * Gives null only when the bill is not overdue and the status is null or not all digits.
         * Status 10 and any other number share the off-net label.
         */
        fun getDeviceStatusTxt(statusStr: String?, chargeStatus: String? = null): String? {
            return if (checkIsNeedPay(statusStr, chargeStatus)) {
                getAppString(R.string.overdue_bill)
            } else if (statusStr != null && TextUtils.isDigitsOnly(statusStr)) {
                val status = statusStr.toInt()
                if (status == 1) {
                    getAppString(R.string.vehicle_moving).toString()
                } else if (status == 0) {
                    getAppString(R.string.vehicle_static).toString()
                } else if (status == 2) {
                    getAppString(R.string.vehicle_dormancy).toString()
                } else if (status == 20) {
                    getAppString(R.string.vehicle_not_enable).toString()
                } else if (status == 30) {
                    getAppString(R.string.vehicle_expired).toString()
                } else if (status == 10) {
                    getAppString(R.string.vehicle_off_net).toString()
                } else {
                    getAppString(R.string.vehicle_off_net).toString()
                }
            } else {
                null
            }

        }

        private fun getAppString(@StringRes strId: Int): String {
            // A missing resource string becomes "" so string concatenation never inserts "null".
            return AppResUtils.getString(strId) ?: ""
        }

        fun getStatusTime(time: String?):String {
            time?.let {
                try {
                    val s = it.toLong()
                    // Elapsed milliseconds since the given epoch-millisecond time, split below
                    // into whole days, hours, minutes and seconds.
                    val newTime = System.currentTimeMillis() - s
                    val s1 = newTime / 1000
                    val sec = s1 % 60 //秒
                    val min = (s1 / 60) % 60//分钟
                    val hh = (s1 / 3600) % 24//小时
                    val dd = (s1 / 86400)//天
                    val timeList = arrayListOf(dd, hh, min, sec)
                    // The unit strings are kept in the same order as timeList, so the two lists
                    // are read with the same index.
                    val string = arrayListOf<String?>(AppResUtils.getString(R.string.string_ww_60001), AppResUtils.getString(R.string.string_ww_60002), AppResUtils.getString(R.string.string_ww_60003), AppResUtils.getString(R.string.string_ww_60004))
                    var showCount = 0
                    val sb = StringBuilder()
                    // Writes at most two units, starting from the first non-zero one. After that,
                    // the unit that follows is written even if it is zero. For example, 90061 s
                    // gives 1 day and 1 hour, and 3600 s gives 1 hour and 0 minutes.
                    run break1@{
                        timeList.forEachIndexed { index, l ->
                            if (showCount >= 2) {
                                return@break1
                            }
                            if (l != 0L || showCount != 0) {
                                showCount++
                                sb.append(l)
                                sb.append(string[index])
                            }
                        }
                    }
                    // When every part is zero, as for a time less than a second ago, the output is
                    // 0 in the last unit.
                    if (sb.isEmpty()) {
                        sb.append(timeList.lastOrNull())
                        sb.append(string.lastOrNull())
                    }
                    return sb.toString()
                } catch (e: Exception) {
                }
            }
            return ""
        }

        /**
         * chargeStatus.toString() turns null into "null", so a null charge status never counts as
         * overdue. Status "20" is never overdue, whatever the charge status is.
         */
        fun checkIsNeedPay(statusStr: String?, chargeStatus: String? = null) = TextUtils.equals(chargeStatus.toString(), "1") && !TextUtils.equals(statusStr, "20")
    }
}
