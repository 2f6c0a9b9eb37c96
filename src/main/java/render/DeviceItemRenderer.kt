package render

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ww.tracknew.utils.DevicesUtils
import device.DeviceItemState
import store.HomeListStore
import util.DateUtils
import java.text.SimpleDateFormat

/**
 * Fills a device card from a device's row (field key to value, "4" status, "8" last report time,
 * "13" speed, "17" icon type, "21" unpaid) with the fields each line's stored settings name. In the
 * preview a field without a value shows its name, so the card tells where each field goes.
 */
object DeviceItemRenderer {
    @JvmStatic
    fun buildState(item: Map<String, String>, preview: Boolean): DeviceItemState {
        val (text, color, bg) = DevicesUtils.getStatusMsg(item["4"], item["21"], item["13"], item["8"], null)
        val time = item["8"]?.toLongOrNull()?.let { DateUtils.format(it, SimpleDateFormat("yyyy-MM-dd HH:mm")) }
        return DeviceItemState(text, color, bg, time ?: "")
    }

    @JvmStatic
    fun bindStatusTime(state: DeviceItemState, view: TextView) {
        view.text = state.time
    }

    /** The status shows while the status line is on. */
    @JvmStatic
    fun bindStatusText(state: DeviceItemState, view: TextView, preview: Boolean) {
        view.text = state.statusText
        view.setTextColor(state.statusColor)
        view.setBackgroundColor(state.statusBgColor)
        view.visibility = if (HomeListStore.getLineSettings("statusLine").isEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun bindDeviceIcon(item: Map<String, String>, view: ImageView) {
        view.setImageResource(DevicesUtils.getDeviceMapIcon(item))
    }

    @JvmStatic
    fun bindDeviceIconStatus(item: Map<String, String>, view: ImageView) {
        view.setBackgroundColor(buildState(item, false).statusColor)
    }

    @JvmStatic
    fun bindMainTitle(item: Map<String, String>, view: TextView, preview: Boolean) = bindTitle(item, view, "mainTitleLine", preview)

    @JvmStatic
    fun bindSubTitle(item: Map<String, String>, view: TextView, preview: Boolean) = bindTitle(item, view, "subTitleLine", preview)

    @JvmStatic
    fun bindBottomTitle(item: Map<String, String>, view: TextView, preview: Boolean) = bindTitle(item, view, "bottomTitleLine", preview)

    private fun bindTitle(item: Map<String, String>, view: TextView, line: String, preview: Boolean) {
        view.text = HomeListStore.getLineSettings(line).mapNotNull { item[it.id] ?: it.name.takeIf { preview } }.joinToString(" ")
    }

    /** One "name: value" row per field of the line; the group hides when the line has none. */
    @JvmStatic
    fun bindLineGroup(state: DeviceItemState, item: Map<String, String>, group: ViewGroup, line: String, preview: Boolean) {
        group.removeAllViews()
        val fields = HomeListStore.getLineSettings(line)
        fields.forEach { group.addView(TextView(group.context).apply { text = "${it.name}: ${item[it.id] ?: "-"}" }) }
        group.visibility = if (fields.isEmpty()) View.GONE else View.VISIBLE
    }
}
