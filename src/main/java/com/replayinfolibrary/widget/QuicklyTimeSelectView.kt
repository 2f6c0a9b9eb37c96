package com.replayinfolibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import viewmodel.timeText

/** Shows the chosen time range: its start and its end, each after its label. */
class QuicklyTimeSelectView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var startLabel = ""
    private var endLabel = ""

    /** The view shows the range in its own context; callers hand theirs in too. */
    fun setContext(context: Context) {
    }

    fun setStartLabel(label: String) {
        startLabel = label
    }

    fun setEndLabel(label: String) {
        endLabel = label
    }

    fun show(start: Long, end: Long) {
        text = "$startLabel ${timeText(start)}\n$endLabel ${timeText(end)}"
    }
}
