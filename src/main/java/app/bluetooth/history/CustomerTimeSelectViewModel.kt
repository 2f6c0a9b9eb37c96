package app.bluetooth.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.binding.TimeSelectBinding
import app.time.TimeRanges
import base.BaseActivity2
import base.ViewBindingHolder
import com.ww.TRACKINGBD.R
import helper.ToolbarHelper

/**
 * A custom time range within one day, dragged on the day's bar: it opens on the "startTime" and
 * "endTime" given (milliseconds; today until now without them), reset brings those back and
 * confirm returns the range under the same names. Back leaves without a range.
 */
class CustomerTimeSelectViewModel : BaseActivity2<ViewBindingHolder<TimeSelectBinding>>() {
    private var start = 0L
    private var end = 0L

    override fun getLayoutId() = R.layout.activity_customer_time_select

    fun readArguments(arguments: Bundle?) {
        val today = TimeRanges.todayRange()
        start = arguments?.getLong("startTime", today[0]) ?: today[0]
        end = arguments?.getLong("endTime", today[1]) ?: today[1]
    }

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        val toolbar = ToolbarHelper(activity, binding.mToolbar as Toolbar)
        toolbar.setBackEnabled(true)
        toolbar.setTitle(context.getString(R.string.rs10477))
        reset(binding)
        binding.btnRest.setOnClickListener { reset(binding) }
        binding.btnSure.setOnClickListener {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("startTime", binding.dragTimeView.startTime).putExtra("endTime", binding.dragTimeView.endTime))
            activity.finish()
        }
    }

    private fun reset(binding: TimeSelectBinding) {
        val day = java.util.Calendar.getInstance().apply {
            timeInMillis = start
            for (field in intArrayOf(java.util.Calendar.HOUR_OF_DAY, java.util.Calendar.MINUTE, java.util.Calendar.SECOND, java.util.Calendar.MILLISECOND)) set(field, 0)
        }.timeInMillis
        binding.dragTimeView.setRange(day, start, Math.min(end, day + 24 * 3600 * 1000L))
    }

    /** Back (pressed is always true here) closes the screen without a range. */
    fun onBackKey(pressed: Boolean) {
        if (pressed) activity.finish()
    }
}
