package render

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ww.tracknew.utils.DevicesUtils
import device.DeviceItemState

/** Fills a device card (the home list's row) from a device's fields ("1" IMEI, "2" name, "4" status, ...). */
object DeviceItemRenderer {
    fun buildState(item: Map<String, String?>?, preview: Boolean): DeviceItemState {
        val (text, color, bg) = DevicesUtils.getStatusMsg(item?.get("4"), item?.get("21"), item?.get("13"), item?.get("8"), item?.get("11"))
        return DeviceItemState(text, color, bg, DevicesUtils.getStatusTime(item?.get("8")))
    }

    fun bindStatusTime(state: DeviceItemState, view: TextView) {
        view.text = state.statusTime
    }

    fun bindStatusText(state: DeviceItemState, view: TextView, preview: Boolean) {
        view.text = state.statusText
        view.setTextColor(state.statusColor)
    }

    fun bindDeviceIcon(item: Map<String, String?>, view: ImageView) {
        view.setImageResource(DevicesUtils.getDeviceMapIcon(item["4"], item["17"]))
    }

    fun bindDeviceIconStatus(item: Map<String, String?>, view: ImageView) {
        view.visibility = if (DevicesUtils.checkIsNeedPay(item["4"], item["21"])) View.VISIBLE else View.GONE
    }

    fun bindMainTitle(item: Map<String, String?>, view: TextView, preview: Boolean) {
        view.text = item["2"]
    }

    fun bindSubTitle(item: Map<String, String?>, view: TextView, preview: Boolean) {
        view.text = item["1"]
    }

    fun bindBottomTitle(item: Map<String, String?>, view: TextView, preview: Boolean) {
        view.text = item["expireTime"]
    }

    /** The extra lines of a group (key "travelLine" or "sensorLine"); none are set up here, so the group hides. */
    fun bindLineGroup(state: DeviceItemState, item: Map<String, String?>, group: ViewGroup, key: String, preview: Boolean) {
        group.visibility = View.GONE
    }
}
