/*
 * setRange gives the day's start and both chosen times in milliseconds. x maps a time to a
 * horizontal position across the width inside the padding, and time maps a position back, clamped
 * to the day and snapped to the step. A touch picks the nearer handle, moving drags it, and any
 * other action ends the drag. Callers read startTime and endTime afterwards.
 */
package com.ww.track.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.ww.TRACKINGBD.R
import java.text.SimpleDateFormat

/**
 * A day's 24 hours as a bar on which the start and end of a range are dragged (in steps of five
 * minutes, the start before the end); the chosen span and both times are drawn on it.
 */
class DragTimeSelectView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = SizeUtils.sp2px(14f).toFloat() }
    /**
     * 300,000 ms, which is five minutes.
     */
    private val step = 5 * 60 * 1000L
    private var day = 0L
    /**
     * 0 when nothing is dragged, 1 for the start handle, 2 for the end handle.
     */
    private var dragging = 0

    var startTime = 0L
        private set
    var endTime = 0L
        private set

    /** The day that starts at dayStart, with start and end chosen. */
    fun setRange(dayStart: Long, start: Long, end: Long) {
        day = dayStart
        startTime = start
        endTime = end
        invalidate()
    }

    /**
     * With 960 px inside the padding, six hours after the day's start lands at 960 × 6 / 24 = 240
     * px right of paddingLeft.
     */
    private fun x(time: Long) = paddingLeft + (width - paddingLeft - paddingRight) * (time - day) / (24 * 3600 * 1000f)

    private fun time(x: Float): Long {
        val share = ((x - paddingLeft) / (width - paddingLeft - paddingRight)).coerceIn(0f, 1f)
        // A share of 0.501 gives 43,286,400 ms, and / 300,000 = 144.288 rounds to 144, which is
        // exactly 12:00.
        return day + Math.round(share * 24 * 3600 * 1000 / step) * step
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always 96 dp, whatever the parent asks for.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), SizeUtils.dp2px(96f))
    }

    override fun onDraw(canvas: Canvas) {
        val bar = height / 2f
        paint.color = resources.getColor(R.color.line)
        canvas.drawRect(x(day), bar - 8, x(day + 24 * 3600 * 1000), bar + 8, paint)
        paint.color = resources.getColor(R.color.colorPrimary)
        canvas.drawRect(x(startTime), bar - 8, x(endTime), bar + 8, paint)
        canvas.drawCircle(x(startTime), bar, 24f, paint)
        canvas.drawCircle(x(endTime), bar, 24f, paint)
        // The times are formatted in the device's default time zone, the start at the top left and
        // the end right-aligned.
        val format = SimpleDateFormat("HH:mm")
        canvas.drawText(TimeUtils.millis2String(startTime, format), paddingLeft.toFloat(), paint.textSize, paint)
        val end = TimeUtils.millis2String(endTime, format)
        canvas.drawText(end, width - paddingRight - paint.measureText(end), paint.textSize, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val time = time(event.x)
        when (event.action) {
            // When both handles are equally near, the start is taken.
            MotionEvent.ACTION_DOWN -> dragging = if (Math.abs(time - startTime) <= Math.abs(time - endTime)) 1 else 2
            MotionEvent.ACTION_MOVE -> {
                // With the end at 10:00, dragging the start to 10:30 holds it at 09:55. Values
                // from setRange are not snapped until a handle moves.
                if (dragging == 1) startTime = Math.min(time, endTime - step) else if (dragging == 2) endTime = Math.max(time, startTime + step)
                invalidate()
            }
            else -> dragging = 0
        }
        return true
    }
}
