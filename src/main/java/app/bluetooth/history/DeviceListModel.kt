package app.bluetooth.history

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding.QuicklyAddBinding
import app.command.dialog.ReportFilterDialog
import base.BaseActivity2
import base.ViewBindingHolder
import com.replayinfolibrary.widget.QuicklyTimeSelectButtonView
import com.ww.TRACKINGBD.R
import com.ww.track.activity.SendEmailActivity
import com.ww.tracknew.wkactivity.ReportFormsRecordActivity
import util.ToastUtil
import viewmodel.toolbar

/**
 * The report screen: the devices (typed, scanned or picked) and a quick time range; next opens the
 * report filter for the report type (and, again, the range), whose confirm hands them to the email
 * screen, which creates the report task and has it emailed. The notice leads to the report records.
 */
class DeviceListModel : BaseActivity2<ViewBindingHolder<QuicklyAddBinding>>() {
    private var startTime = 0L
    private var endTime = 0L
    private lateinit var filter: ReportFilterDialog

    override fun getLayoutId() = R.layout.activity_report_forms

    override fun onViewCreated(view: View) {
        val binding = viewHolder.binding()
        viewHolder.toolbar(view.findViewById(R.id.m_toolbar), R.string.report)
        filter = ReportFilterDialog(context)
        filter.registerTypeLauncher(viewHolder.activity())
        filter.createDialog()
        filter.setTimeChangeListener { start, end -> binding.quicklyAddMonth.show(start, end); range(start, end) }
        filter.setTypeClickListener { next() }
        binding.quicklyAddMonth.setStartLabel(context.getString(R.string.rs10255) + ":")
        binding.quicklyAddMonth.setEndLabel(context.getString(R.string.rs10256) + ":")
        binding.quicklyAddButton.setButtonTexts(R.string.rs10232, R.string.time_yesterday, R.string.rs10234, R.string.rs10235)
        // The filter's range follows the one chosen on the screen.
        val filterTime = filter.dialog.getView(R.id.quick_time_select_button) as QuicklyTimeSelectButtonView
        binding.quicklyAddButton.bind(binding.quicklyAddMonth) { start, end, _ -> range(start, end); filterTime.setDefaultIndex(binding.quicklyAddButton.index) }
        binding.quicklyAddButton.setDefaultIndex(3)
        binding.quicklyAddNotice.setOnClickListener { openActivity(ReportFormsRecordActivity::class.java, false) }
        view.findViewById<View>(R.id.next).setOnClickListener {
            if (binding.input.getResponseList().isEmpty()) ToastUtil.show(context, context.getString(R.string.task_devices)) else filter.show()
        }
    }

    fun initArguments(arguments: Bundle) {
    }

    private fun range(start: Long, end: Long) {
        startTime = start
        endTime = end
    }

    /** With a report type picked, the email screen takes the task on (times in seconds). */
    private fun next() {
        if (filter.typeId.isNullOrEmpty()) return ToastUtil.show(context, context.getString(R.string.report_type_pick))
        openActivity(SendEmailActivity::class.java, false, bundleOf("imeiList" to ArrayList(viewHolder.binding().input.getResponseList()),
            "reportType" to filter.typeId, "startTime" to "${startTime / 1000}", "endTime" to "${endTime / 1000}", "exportType" to "1"))
    }

    /** The layout's callback variable. */
    interface DeviceListListener
}
