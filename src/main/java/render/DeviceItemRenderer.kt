package render

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ww.tracknew.utils.DevicesUtils
import device.DeviceItemState
import store.HomeListStore

/**
 * Fills a device card (the home list's row) from a device's fields ("1" IMEI, "2" name, "4" status, ...),
 * each line with the fields its stored settings name. In the preview a field without a value
 * shows its name, so the card tells where each field goes.
 */
object DeviceItemRenderer {
    fun buildState(item: Map<String, String?>?, preview: Boolean): DeviceItemState {
        val (text, color, bg) = DevicesUtils.getStatusMsg(item?.get("4"), item?.get("21"), item?.get("13"), item?.get("8"), item?.get("11"))
        return DeviceItemState(text, color, bg, DevicesUtils.getStatusTime(item?.get("8")))
    }

    fun bindStatusTime(state: DeviceItemState, view: TextView) {
        view.text = state.statusTime
    }

    /** The status shows while the status line is on. */
    fun bindStatusText(state: DeviceItemState, view: TextView, preview: Boolean) {
        view.text = state.statusText
        view.setTextColor(state.statusColor)
        view.visibility = if (HomeListStore.getLineSettings("statusLine").isEmpty()) View.GONE else View.VISIBLE
    }

    fun bindDeviceIcon(item: Map<String, String?>, view: ImageView) {
        view.setImageResource(DevicesUtils.getDeviceMapIcon(item["4"], item["17"]))
    }

    fun bindDeviceIconStatus(item: Map<String, String?>, view: ImageView) {
        view.visibility = if (DevicesUtils.checkIsNeedPay(item["4"], item["21"])) View.VISIBLE else View.GONE
    }

    fun bindMainTitle(item: Map<String, String?>, view: TextView, preview: Boolean) = bindTitle(item, view, "mainTitleLine", preview)

    fun bindSubTitle(item: Map<String, String?>, view: TextView, preview: Boolean) = bindTitle(item, view, "subTitleLine", preview)

    fun bindBottomTitle(item: Map<String, String?>, view: TextView, preview: Boolean) = bindTitle(item, view, "bottomTitleLine", preview)

    private fun bindTitle(item: Map<String, String?>, view: TextView, line: String, preview: Boolean) {
        view.text = HomeListStore.getLineSettings(line).mapNotNull { item[it.id] ?: it.name.takeIf { preview } }.joinToString(" ")
    }

    /** One "name: value" row per field of the line (key "travelLine" or "sensorLine"); the group hides when the line has none. */
    fun bindLineGroup(state: DeviceItemState, item: Map<String, String?>, group: ViewGroup, key: String, preview: Boolean) {
        group.removeAllViews()
        val fields = HomeListStore.getLineSettings(key)
        fields.forEach { group.addView(TextView(group.context).apply { text = "${it.name}: ${item[it.id] ?: "-"}" }) }
        group.visibility = if (fields.isEmpty()) View.GONE else View.VISIBLE
    }
}
