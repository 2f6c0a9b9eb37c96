/*
 * Bottom dialogs that choose a replay time range. SelectHelper builds the dialog and, on confirm,
 * asks the subclass's pick() for a range; it closes the dialog and hands the range on only when
 * pick() returns one. MonthSelectHelper draws a grid of spans from slots() and lets the user page
 * through months and choose one span. Each time a month is drawn anew it asks the screen for
 * marks, and setMarks redraws with the marked spans in bold. DaySelectHelper and WeekSelectHelper
 * fill that grid with days or Sunday-to-Saturday weeks, while CustomSelectHelper holds a free
 * start and end that pick() checks.
 */
package dialog

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.CommonDialog
import app.time.TimeRanges
import callback.DateSelectListener
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import config.DialogConfig
import picker.DatePickerDialog
import pickerconfig.DatePickerConfig
import timeline.TimeRange
import timeline.TimeSlot
import java.text.SimpleDateFormat
import java.util.Calendar

/** A bottom dialog of the replay panel that picks a range: its background, confirm text (title), heading (name) and hint. */
abstract class SelectHelper<T : SelectHelper<T>>(protected val context: Context, private val style: Int) {
    private var backgroundRes = 0
    private var titleRes = android.R.string.ok
    protected var nameRes = 0
    protected var hintRes = 0
    protected var dialog: CommonDialog? = null

    /**
     * Lets the setters return the concrete subclass for chaining; the cast holds because each
     * subclass here passes itself as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self() = this as T

    fun setBackgroundRes(res: Int) = self().also { backgroundRes = res }
    fun setTitleRes(res: Int) = self().also { titleRes = res }
    fun setNameRes(res: Int) = self().also { nameRes = res }
    fun setHintRes(res: Int) = self().also { hintRes = res }

    /** Builds the dialog over layout; sure hands on the range that pick() gives, when there is one. */
    protected fun open(layout: Int, onPick: (TimeRange) -> Unit): CommonDialog {
        // Cancel only closes the dialog. Confirm closes it and calls onPick only when pick()
        // returns a range, so a failed check leaves the dialog open.
        val builder = CommonDialog.DialogBuilder(context, style).setLayout(layout)
            .setText(R.id.btn_sure, context.getString(titleRes)).setText(R.id.btn_cancel, context.getString(DialogConfig.cancelText))
            .setOnClickListener(R.id.btn_cancel) { dialog?.dismiss() }
            .setOnClickListener(R.id.btn_sure) { pick()?.let { dialog?.dismiss(); onPick(it) } }
        if (backgroundRes != 0) builder.setBackground(context.getDrawable(backgroundRes))
        // The dialog is stored in the field before it is returned, because the button handlers and
        // render() reach it through that field.
        return builder.build().also {
            dialog = it
            it.setGravity(Gravity.BOTTOM)
            it.setWindowAnimations(R.style.AnimBottom)
        }
    }

    protected abstract fun pick(): TimeRange?

    protected fun cell(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        minHeight = resources.getDimensionPixelSize(R.dimen.replay_row_height)
        setBackgroundResource(R.drawable.replay_choice_bg)
        setTextColor(resources.getColorStateList(R.color.replay_choice_text))
        setOnClickListener { onClick() }
    }
}

/**
 * Picks a span of a month shown in a grid, month by month; the spans where the device has points
 * (the marks the screen gives back for the shown month) stand out. Spans after now cannot be picked.
 */
abstract class MonthSelectHelper<T : MonthSelectHelper<T>>(context: Context, style: Int) : SelectHelper<T>(context, style) {
    protected var now = 0L
    private val month = Calendar.getInstance()
    private var chosen: TimeSlot? = null
    private var marks: Map<String, Int> = emptyMap()
    private var requestMarks: ((List<TimeSlot>) -> Unit)? = null

    /** The spans of the month that starts at first, in order; null leaves a cell blank. */
    protected abstract fun slots(first: Calendar): List<TimeSlot?>
    protected abstract fun label(slot: TimeSlot): String
    protected open fun header(): List<String> = emptyList()
    protected open val columns = 1

    fun show(near: TimeRange?, onPick: (TimeRange) -> Unit, requestMarks: (List<TimeSlot>) -> Unit) {
        // now is set at the first show and kept afterwards, unless WeekSelectHelper has set it
        // already; spans that start after now are disabled.
        if (now == 0L) now = System.currentTimeMillis()
        // Opens on the month that holds the given range's end, or now, moved back to its first day
        // at 00:00:00.000. An end at 15:30 in the middle of a month opens that month.
        month.timeInMillis = near?.endTime ?: now
        month.set(Calendar.DAY_OF_MONTH, 1)
        for (field in intArrayOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) month.set(field, 0)
        this.requestMarks = requestMarks
        // Each show clears the earlier choice and marks, so marks from another month are never
        // drawn.
        chosen = null
        marks = emptyMap()
        open(R.layout.dialog_replay_month, onPick).apply {
            if (nameRes != 0) setText(R.id.name, context.getString(nameRes))
            if (hintRes != 0) setText(R.id.hint, context.getString(hintRes))
            // Paging moves the month and redraws with ask true, so marks for the new month are
            // requested.
            setOnClickListener(R.id.prev) { month.add(Calendar.MONTH, -1); render(true) }
            setOnClickListener(R.id.next) { month.add(Calendar.MONTH, 1); render(true) }
            show()
        }
        render(true)
    }

    /** The marks of the shown month (online 1 where the device has points). */
    fun setMarks(list: List<TimeSlot>?) {
        // Marks are keyed by timeId. A null list clears them, and if a timeId repeats, its last
        // online value wins.
        marks = list.orEmpty().associate { it.timeId to it.online }
        // Passes ask false, so setting marks does not send another marks request.
        render(false)
    }

    /**
     * Stays null until a cell is tapped, so confirm does nothing before a choice is made.
     */
    override fun pick() = chosen?.let { TimeRange(it.startTime, it.endTime) }

    private fun render(ask: Boolean) {
        val dialog = dialog ?: return
        dialog.setText(R.id.month, TimeUtils.millis2String(month.timeInMillis, SimpleDateFormat("yyyy-MM")))
        val grid = dialog.getView(R.id.grid) as GridLayout
        grid.removeAllViews()
        grid.columnCount = columns
        header().forEach { grid.addView(TextView(context).apply { text = it; gravity = Gravity.CENTER }, params()) }
        // slots() gets a clone because the subclasses move the calendar they are given forward;
        // month itself stays on the first day.
        val slots = slots(month.clone() as Calendar)
        for (slot in slots) {
            // Blank TextViews fill the null slots. Tapping a cell selects it and redraws without a
            // new marks request.
            val view = if (slot == null) TextView(context) else cell(label(slot)) { chosen = slot; render(false) }.apply {
                // With now on the 10th, the cell for the 11th starts later and is disabled.
                isEnabled = slot.startTime <= now
                isSelected = slot.timeId == chosen?.timeId
                // Marked spans are bold and drawn in the primary colour, but a selected one keeps
                // its selected text colour.
                if (marks[slot.timeId] == 1) {
                    setTypeface(typeface, Typeface.BOLD)
                    if (!isSelected) setTextColor(resources.getColor(R.color.colorPrimary))
                }
            }
            grid.addView(view, params())
        }
        // Only the non-blank slots are sent with the marks request.
        if (ask) requestMarks?.invoke(slots.filterNotNull())
    }

    /**
     * Zero width with column weight 1 shares each row evenly among the columns.
     */
    private fun params() = GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).apply {
        width = 0
        setMargins(2, 2, 2, 2)
    }

    /**
     * Builds a span from from up to one second before from plus days, with online 0 and the start
     * date as timeId. A start at 00:00 with 7 days ends 6 days later at 23:59:59.
     */
    protected fun slot(from: Calendar, days: Int): TimeSlot {
        val end = (from.clone() as Calendar).apply { add(Calendar.DATE, days) }
        return TimeSlot(TimeUtils.millis2String(from.timeInMillis, SimpleDateFormat("yyyy-MM-dd")), 0, from.timeInMillis, end.timeInMillis - 1000)
    }
}

/** Picks one day on a month's calendar, whose week starts with the first of the day labels (Sunday). */
class DaySelectHelper(context: Context, style: Int) : MonthSelectHelper<DaySelectHelper>(context, style) {
    private var dayLabels: List<String> = emptyList()
    override val columns = 7

    fun setDayLabels(labels: List<String>) = also { dayLabels = labels }

    override fun header() = dayLabels

    override fun slots(first: Calendar): List<TimeSlot?> {
        val slots = ArrayList<TimeSlot?>()
        // Leading blanks put day 1 under its weekday: a month whose first day is a Wednesday
        // (DAY_OF_WEEK 4) gets three blanks.
        repeat(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { slots.add(null) }
        val days = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        repeat(days) {
            slots.add(slot(first, 1))
            first.add(Calendar.DATE, 1)
        }
        return slots
    }

    /**
     * Shows the day of month from the yyyy-MM-dd timeId without a leading zero, so a timeId ending
     * in -07 shows 7.
     */
    override fun label(slot: TimeSlot) = slot.timeId.substring(8).trimStart('0')
}

/** Picks one week (Sunday to Saturday) among those of a month. */
class WeekSelectHelper(context: Context, style: Int) : MonthSelectHelper<WeekSelectHelper>(context, style) {
    /** The time that no picked week may start after. */
    fun setCurrentTime(time: Long) = also { now = time }

    override fun slots(first: Calendar): List<TimeSlot?> {
        val month = first.get(Calendar.MONTH)
        // Steps back to the Sunday on or before the first day of the month, so the first week may
        // start in the previous month.
        first.add(Calendar.DATE, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK))
        val slots = ArrayList<TimeSlot?>()
        // Adds weeks while their Sunday lies in the month. The isEmpty check keeps the first week
        // even when its Sunday falls in the month before.
        while (slots.isEmpty() || first.get(Calendar.MONTH) == month) {
            slots.add(slot(first, 7))
            first.add(Calendar.DATE, 7)
        }
        return slots
    }

    override fun label(slot: TimeSlot) = TimeUtils.millis2String(slot.startTime, SimpleDateFormat("MM-dd")) + " ~ " +
        TimeUtils.millis2String(slot.endTime, SimpleDateFormat("MM-dd"))
}

/**
 * Picks a range from its start and end (set in the date picker, or by a quick button: today,
 * yesterday, the last 3 and the last 7 days). The end must come after the start, at most 15 days
 * later.
 */
class CustomSelectHelper(context: Context, private val style: Int) : SelectHelper<CustomSelectHelper>(context, style) {
    private var quickLabels = IntArray(0)
    private var rangeLabels = IntArray(0)
    private var start = 0L
    private var end = 0L

    fun setQuickLabels(vararg labels: Int) = also { quickLabels = labels }
    fun setRangeLabels(vararg labels: Int) = also { rangeLabels = labels }

    fun show(near: TimeRange?, onPick: (TimeRange) -> Unit) {
        // Element 0 of todayRange() is both the default start and the base of the quick ranges.
        val today = TimeRanges.todayRange()[0]
        start = near?.startTime ?: today
        end = near?.endTime ?: System.currentTimeMillis()
        open(R.layout.dialog_replay_custom, onPick).apply {
            if (nameRes != 0) setText(R.id.name, context.getString(nameRes))
            val quick = getView(R.id.quick) as LinearLayout
            val day = 24 * 3600 * 1000L
            // Each quick range pairs with the label at the same index. The first runs from the
            // base to now, and the second is the day before, ending one second before the base.
            // The last two run from two and six days before the base to now, so with today they
            // cover 3 and 7 days.
            val quickRanges = listOf(today to System.currentTimeMillis(), today - day to today - 1000,
                today - 2 * day to System.currentTimeMillis(), today - 6 * day to System.currentTimeMillis())
            quickLabels.forEachIndexed { i, label ->
                quick.addView(cell(context.getString(label)) { start = quickRanges[i].first; end = quickRanges[i].second; render() },
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(2, 0, 2, 0) })
            }
            // Each field opens the date picker at its current value and writes the chosen time
            // back before redrawing.
            setOnClickListener(R.id.start) { choose(start) { start = it } }
            setOnClickListener(R.id.end) { choose(end) { end = it } }
            show()
        }
        render()
    }

    private fun choose(time: Long, set: (Long) -> Unit) {
        DatePickerConfig.sureText = DialogConfig.confirmText
        DatePickerConfig.cancelText = DialogConfig.cancelText
        DatePickerDialog.showDatePicker(context, style, time, arrayOf(true, true, true, true, true), object : DateSelectListener {
            override fun onDateSelected(time: Long) {
                set(time)
                render()
            }
        }, true).show()
    }

    private fun render() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // rangeLabels must hold a start label at index 0 and an end label at index 1.
        dialog?.setText(R.id.start, context.getString(rangeLabels[0]) + ": " + TimeUtils.millis2String(start, format))
        dialog?.setText(R.id.end, context.getString(rangeLabels[1]) + ": " + TimeUtils.millis2String(end, format))
    }

    override fun pick(): TimeRange? {
        // The end must come after the start and no more than 15 days (1,296,000,000 ms) later. An
        // end equal to the start, or a span of 15 days and one second, shows a toast and returns
        // null.
        val problem = when {
            end <= start -> R.string.sure_start_small_end_time
            end - start > 15 * 24 * 3600 * 1000L -> R.string.time_large_half_month
            else -> return TimeRange(start, end)
        }
        ToastUtils.showShort(problem)
        return null
    }
}
