package com.replayinfolibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.time.TimeRanges
import com.ww.TRACKINGBD.R

/**
 * The quick time ranges as a row of buttons: today, yesterday, the last 3 days and the last 7
 * days. Picking one shows its range on the bound time view and hands it to the bound listener.
 */
class QuicklyTimeSelectButtonView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var timeView: QuicklyTimeSelectView? = null
    private var listener: ((Long, Long, Boolean) -> Unit)? = null
    var index = -1
        private set

    fun bind(timeView: QuicklyTimeSelectView?, listener: (Long, Long, Boolean) -> Unit) {
        this.timeView = timeView
        this.listener = listener
    }

    fun setButtonTexts(vararg texts: Int) {
        removeAllViews()
        texts.forEachIndexed { i, text ->
            val button = TextView(context)
            button.setText(text)
            button.gravity = Gravity.CENTER
            button.setTextColor(context.getColorStateList(R.color.tab_text))
            button.isActivated = i == index
            button.setOnClickListener { setDefaultIndex(i) }
            addView(button, LayoutParams(0, (40 * resources.displayMetrics.density).toInt(), 1f))
        }
    }

    /** Picks the range at this place in the row. */
    fun setDefaultIndex(index: Int) {
        this.index = index
        for (i in 0 until childCount) getChildAt(i).isActivated = i == index
        val today = TimeRanges.todayRange()
        val day = 86_400_000L
        val range = when (index) {
            0 -> today
            1 -> arrayOf(today[0] - day, today[0])
            2 -> arrayOf(today[1] - 3 * day, today[1])
            else -> arrayOf(today[1] - 7 * day, today[1])
        }
        timeView?.show(range[0], range[1])
        listener?.invoke(range[0], range[1], false)
    }
}
