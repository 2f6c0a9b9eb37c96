/*
 * Shows a time-range filter popup with preset radio options and two date-time pickers, then hands
 * the chosen start and end milliseconds to a listener. Both pickers are built once in init with
 * this object as their callback, so onDateSet receives picks from either one and tells them apart
 * by dialog. showAlarmTimeWindow wires up the popup. It applies the remembered preset to startDate
 * and endDate, shows them, and checks the range when the confirm control is tapped. The two Date
 * fields are shared mutable state: initCheckTime and onDateSet change them in place, and showDate
 * and the confirm handler read them.
 */
package com.ww.track.utils

import android.content.Context
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.ww.track.R
import java.text.SimpleDateFormat
import java.util.Date

class ShowTimeSelectUtils(var mContext:Context,var manager:FragmentManager):
    OnDateSetListener {

    /**
     * Subtracted from the current time to give both pickers their earliest selectable moment.
     */
    private val threeYears = 315360000000L
    private val popwindowShowTimeFilter: PopwindowShowTimeFilter? =
        PopwindowShowTimeFilter(mContext)
    var startDate: Date? = Date()
    var endDate: Date? = Date()
    private var startTimeTextView: TextView? = null
    private var endTimeTextView: TextView? = null
    private var mDialogStart: TimePickerDialog? = null
    private var mDialogEnd: TimePickerDialog? = null
    /**
     * Kept between popup showings, so reopening the popup restores the last chosen preset and its
     * range.
     */
    private var currentCheckId: Int = R.id.today

    init {
        // The min, max and current times are read once here, so the latest selectable moment stays
        // fixed at construction time for the life of this object.
        mDialogStart = TimePickerDialog.Builder()
            .setCallBack(this)
            .setCancelStringId(
                CommonUtils.getString(
                    mContext,
                    R.string.replay_time_cancel
                )
            )
            .setSureStringId(
                CommonUtils.getString(
                    mContext,
                    R.string.replay_time_confirm
                )
            )
            .setTitleStringId(
                CommonUtils.getString(
                    mContext,
                    R.string.title_start_time
                )
            )
            .setYearText(CommonUtils.getString(mContext, R.string.picker_year))
            .setMonthText(CommonUtils.getString(mContext, R.string.picker_month))
            .setDayText(CommonUtils.getString(mContext, R.string.picker_day))
            .setHourText(CommonUtils.getString(mContext, R.string.picker_hour))
            .setMinuteText(CommonUtils.getString(mContext, R.string.picker_minute)).setCyclic(false)
            .setMinMillseconds(System.currentTimeMillis() - threeYears)
            .setMaxMillseconds(System.currentTimeMillis())
            .setCurrentMillseconds(System.currentTimeMillis())
            .setThemeColor(mContext.resources.getColor(R.color.timepicker_dialog_bg))
            .setType(Type.ALL)
            .setWheelItemTextNormalColor(mContext.resources.getColor(R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(mContext.resources.getColor(R.color.timepicker_toolbar_bg))
            .setWheelItemTextSize(12)
            .build()

        mDialogEnd = TimePickerDialog.Builder()
            .setCallBack(this)
            .setCancelStringId(
                CommonUtils.getString(
                    mContext,
                    R.string.replay_time_cancel
                )
            )
            .setSureStringId(
                CommonUtils.getString(
                    mContext,
                    R.string.replay_time_confirm
                )
            )
            .setTitleStringId(
                CommonUtils.getString(
                    mContext,
                    R.string.title_end_time
                )
            )
            .setYearText(CommonUtils.getString(mContext, R.string.picker_year))
            .setMonthText(CommonUtils.getString(mContext, R.string.picker_month))
            .setDayText(CommonUtils.getString(mContext, R.string.picker_day))
            .setHourText(CommonUtils.getString(mContext, R.string.picker_hour))
            .setMinuteText(CommonUtils.getString(mContext, R.string.picker_minute)).setCyclic(false)
            .setMinMillseconds(System.currentTimeMillis() - threeYears)
            .setMaxMillseconds(System.currentTimeMillis())
            .setCurrentMillseconds(System.currentTimeMillis())
            .setThemeColor(mContext.resources.getColor(R.color.timepicker_dialog_bg))
            .setType(Type.ALL)
            .setWheelItemTextNormalColor(mContext.resources.getColor(R.color.timetimepicker_default_text_color))
            .setWheelItemTextSelectorColor(mContext.resources.getColor(R.color.timepicker_toolbar_bg))
            .setWheelItemTextSize(12)
            .build()
    }

    fun showAlarmTimeWindow(view: View) {
        // Dates that were set to null are reset to the range from DateUtils.getToday, taking index
        // 0 as the start and index 1 as the end; the code below dereferences both with !!.
        if (startDate == null || endDate == null) {
            val dates = DateUtils.getToday()
            startDate = Date().apply {
                this.time = dates[0]
            }
            endDate = Date().apply {
                this.time = dates[1]
            }
        }
        var showChoose = popwindowShowTimeFilter?.showChoose(view)
        // Nothing is wired if the popup gives back no handle.
        if (null == showChoose) return
        startTimeTextView = showChoose.rootView.findViewById(R.id.start_time)
        endTimeTextView = showChoose.rootView.findViewById(R.id.end_time)
        val radioGp: RadioGroup = showChoose.rootView.findViewById(R.id.radio_gp)
        radioGp.check(currentCheckId)
        // Reapplying the preset overwrites any times picked by hand during an earlier showing, as
        // long as the remembered id is one of the four presets.
        initCheckTime(currentCheckId)
        showDate(startTimeTextView, endTimeTextView)
        radioGp.setOnCheckedChangeListener { radioGroup, i ->
            currentCheckId = i
            initCheckTime(i)
            showDate(startTimeTextView, endTimeTextView)
        }
        // Each text view opens its own picker; the chosen value comes back through onDateSet.
        startTimeTextView?.setOnClickListener {
            mDialogStart?.show(manager, "start")
        }
        endTimeTextView?.setOnClickListener {
            mDialogEnd?.show(manager, "end")
        }

        showChoose.sure.setOnClickListener {
            // The selected range may span at most 31 days
            if (endDate!!.time - startDate!!.time > 1000 * 60 * 60 * 24 * 31L) {
                ToastUtils.showShort(mContext.getString(R.string.rs10219))
                return@setOnClickListener
            }
            if (endDate!!.time - startDate!!.time<0){
                ToastUtils.showShort(mContext.getString(R.string.rs10055))
                return@setOnClickListener
            }
            showChoose.popupWindow.dismiss()
            // The listener is called only after both checks pass and the popup has been dismissed.
            timeSelectListener?.startReplay(startDate!!.time, endDate!!.time)
        }
    }

    var timeSelectListener: TimeSelectListener? = null
    private var name:String? = null

    /**
     * Either view may be null, which lets callers refresh one side only. Both sides use the
     * pattern yyyy-MM-dd HH:mm, so 2:05 pm shows as 14:05.
     */
    private fun showDate(startTime: TextView?, endTime: TextView?) {
        if (startTime != null) {
            startTime.text = TimeUtils.millis2String(
                startDate!!.time,
                SimpleDateFormat("yyyy-MM-dd HH:mm")
            )
        }

        if (endTime != null) {
            endTime.text = TimeUtils.millis2String(
                endDate!!.time,
                SimpleDateFormat("yyyy-MM-dd HH:mm")
            )
        }
    }

    /**
     * An id outside the four presets leaves both dates unchanged. The Date objects are changed in
     * place rather than replaced, so the references held by other code stay the same.
     */
    private fun initCheckTime(checkedId: Int) {
        var checkLong: Array<Long>? = null
        checkLong = when (checkedId) {
            R.id.today -> DateUtils.getToday()
            R.id.yesterday -> DateUtils.getYesterday()
            R.id.week -> DateUtils.getWeek()
            R.id.month -> DateUtils.getMonth()
            else -> null
        }
        if (checkLong != null) {
            startDate!!.time = checkLong[0]
            endDate!!.time = checkLong[1]
        }
    }

    /**
     * The callback's dialog is compared with the two stored pickers to decide which date to
     * change. Only that side's text view is refreshed, and a dialog matching neither picker is
     * ignored.
     */
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        if (timePickerView == mDialogStart) {
            startDate!!.time = millseconds
            showDate(startTimeTextView, null)
        } else if (timePickerView == mDialogEnd) {
            endDate!!.time = millseconds
            showDate(null, endTimeTextView)
        }
    }

    /**
     * Receives the confirmed range as epoch milliseconds, start first.
     */
    interface TimeSelectListener {
        fun startReplay(startTime: Long, endTime: Long)
    }
}
