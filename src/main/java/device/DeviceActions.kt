package device

import com.ww.tracknew.utils.DevicesUtils

/** A device's icon and its durations as the screens show them. */
object DeviceActions {
    /** A duration in milliseconds as days, hours, minutes and seconds ("1h 5min"); empty for none or under a second. */
    @JvmStatic
    fun formatDuration(mills: String?): String {
        val seconds = (mills?.toDoubleOrNull() ?: return "").toLong() / 1000
        val parts = listOf(seconds / 86400 to "d", seconds / 3600 % 24 to "h", seconds / 60 % 60 to "min", seconds % 60 to "s")
        return parts.filter { it.first > 0 }.joinToString(" ") { "${it.first}${it.second}" }
    }

    /** The map icon of a device of iconType in status (1 driving, ...); the payment and lock values do not change it. */
    @JvmStatic
    fun getDeviceIconRes(iconType: String?, status: String?, isNeedPay: String?, lockTime: String?, stayAccOnTime: String?): Int {
        return DevicesUtils.getDeviceMapIcon(status, iconType)
    }
}
