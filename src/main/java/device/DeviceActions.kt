package device

import android.content.Context
import android.content.Intent
import com.ww.appcore.bean.IEvent
import com.ww.appcore.constans.LatLngCommon
import com.ww.track.activity.AlarmActivity
import com.ww.track.activity.InstructionsActivity
import com.ww.track.activity.TracingActivity
import com.ww.tracknew.utils.DevicesUtils
import com.ww.tracknew.wkactivity.ReplayActivityV2
import org.greenrobot.eventbus.EventBus

/** A device's icon and its durations as the screens show them, and its screens opened from a list row ("1" IMEI, "2" name, ...). */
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

    fun alarm(context: Context, item: Map<String, String?>?) = open(context, AlarmActivity::class.java, 25, item, "gpsDevName" to item?.get("2"))

    fun track(context: Context, item: Map<String, String?>?) = open(context, TracingActivity::class.java, 21, item, "gpsDevName" to item?.get("2"),
        "point" to LatLngCommon(item?.get("9")?.toDoubleOrNull(), item?.get("10")?.toDoubleOrNull()), "iconType" to item?.get("17"),
        "iconCourse" to item?.get("12"), "iconStatus" to item?.get("4"), "isNeedPay" to item?.get("21"))

    fun replay(context: Context, item: Map<String, String?>?) = context.startActivity(Intent(context, ReplayActivityV2::class.java)
        .putExtra("imei", item?.get("1")).putExtra("gpsDevName", item?.get("2")).putExtra("iconType", item?.get("17")))

    fun instruct(context: Context, item: Map<String, String?>?) = open(context, InstructionsActivity::class.java, 3, item, "isSend" to true)

    /** Hands the device to the screen (as the sticky event it reads) and opens it. */
    private fun open(context: Context, screen: Class<*>, event: Int, item: Map<String, String?>?, vararg values: Pair<String, Any?>) {
        EventBus.getDefault().postSticky(IEvent(event, mapOf("imei" to item?.get("1"), *values)))
        context.startActivity(Intent(context, screen))
    }
}
