package datepicker

import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import app.dialog.CommonDialog
import callback.DateSelectListener
import com.ww.TRACKINGBD.R
import picker.PickerStyle
import java.util.Calendar

/** A dialog to pick a date and a time of day. */
class DatePickerDialog {
    companion object {
        /**
         * Opens at time; columns says which of year, month, day, hour, minute and second show (the
         * time of day shows with the hour). The pick cannot lie after now when limitToNow is set, nor
         * before minTime when that is not 0. The picked time goes to listener.
         */
        fun createDialog(context: Context, style: Int, time: Long, columns: Array<Boolean>, listener: DateSelectListener,
                         limitToNow: Boolean, minTime: Long): CommonDialog {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            lateinit var dialog: CommonDialog
            dialog = CommonDialog.DialogBuilder(context, style).setLayout(R.layout.dialog_date_picker)
                .setText(R.id.btn_sure, context.getString(PickerStyle.confirmText))
                .setText(R.id.btn_cancel, context.getString(PickerStyle.cancelText))
                .setOnClickListener(R.id.btn_cancel) { dialog.dismiss() }
                .setOnClickListener(R.id.btn_sure) {
                    val date = dialog.getView(R.id.date) as DatePicker
                    val day = dialog.getView(R.id.time) as TimePicker
                    calendar.set(date.year, date.month, date.dayOfMonth, day.hour, day.minute, 0)
                    listener.onTimeSelected(calendar.timeInMillis)
                    dialog.dismiss()
                }.build()
            val date = dialog.getView(R.id.date) as DatePicker
            date.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            if (limitToNow) date.maxDate = System.currentTimeMillis()
            if (minTime != 0L) date.minDate = minTime
            val day = dialog.getView(R.id.time) as TimePicker
            day.setIs24HourView(true)
            day.hour = calendar.get(Calendar.HOUR_OF_DAY)
            day.minute = calendar.get(Calendar.MINUTE)
            day.visibility = if (columns[3]) View.VISIBLE else View.GONE
            return dialog
        }
    }
}
