package picker

import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import app.dialog.CommonDialog
import callback.DateSelectListener
import com.ww.TRACKINGBD.R
import pickerconfig.DatePickerConfig
import java.util.Calendar

/**
 * A dialog to pick a date and a time of day, opening on the given time. The modes say which of
 * year, month, day, hour, minute and second can be picked; the time part shows when hour or minute
 * can. The listener hears the picked time in milliseconds. The pick cannot lie after now when
 * limitToNow is set, nor before minTime when that is not 0.
 */
class DatePickerDialog {
    companion object {
        fun showDatePicker(
            context: Context, style: Int, time: Long, modes: Array<Boolean>, listener: DateSelectListener,
            limitToNow: Boolean, minTime: Long = 0L
        ): CommonDialog {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            var dialog: CommonDialog? = null
            dialog = CommonDialog.DialogBuilder(context, style).setLayout(R.layout.dialog_date_picker)
                .setText(R.id.btn_sure, context.getString(DatePickerConfig.sureText))
                .setText(R.id.btn_cancel, context.getString(DatePickerConfig.cancelText))
                .setOnClickListener(R.id.btn_cancel) { dialog?.dismiss() }
                .setOnClickListener(R.id.btn_sure) {
                    val date = dialog!!.getView(R.id.date_picker) as DatePicker
                    val clock = dialog!!.getView(R.id.time_picker) as TimePicker
                    calendar.set(date.year, date.month, date.dayOfMonth, clock.hour, clock.minute, 0)
                    if (limitToNow) calendar.timeInMillis = calendar.timeInMillis.coerceAtMost(System.currentTimeMillis())
                    if (minTime != 0L) calendar.timeInMillis = calendar.timeInMillis.coerceAtLeast(minTime)
                    dialog?.dismiss()
                    listener.onDateSelected(calendar.timeInMillis)
                }.build()
            val date = dialog.getView(R.id.date_picker) as DatePicker
            date.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            if (limitToNow) date.maxDate = System.currentTimeMillis()
            if (minTime != 0L) date.minDate = minTime
            val clock = dialog.getView(R.id.time_picker) as TimePicker
            clock.setIs24HourView(true)
            clock.hour = calendar.get(Calendar.HOUR_OF_DAY)
            clock.minute = calendar.get(Calendar.MINUTE)
            clock.visibility = if (modes[3] || modes[4]) View.VISIBLE else View.GONE
            return dialog
        }
    }
}
