package com.replayinfolibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A panel at the bottom of its parent whose last part folds away (toggleFold). It tells its
 * listener where its top is (paddingTop), where it stands unfolded (firstTopHeight),
 * defaultTopHeight as the middle stop while unfolded (else the top), and the parent's height
 * (thirdTopHeight), the three stops also as a list. It never covers the top limit view.
 */
open class DraggableScrollViewGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var topOffsetListener: ((Int, Int, Int, Int, List<Int>) -> Unit)? = null
    private var topLimitView: View? = null
    private var unfoldedTop = 0

    init {
        orientation = VERTICAL
    }

    fun setTopLimitView(view: View?) {
        topLimitView = view
    }

    fun setTopOffsetListener(listener: (Int, Int, Int, Int, List<Int>) -> Unit) {
        topOffsetListener = listener
    }

    fun isFolded() = getChildAt(childCount - 1).visibility == GONE

    /** Folds or unfolds the last part. */
    fun toggleFold() {
        getChildAt(childCount - 1).visibility = if (isFolded()) VISIBLE else GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentHeight = (parent as? View)?.height ?: 0
        val limit = topLimitView?.bottom ?: 0
        super.onMeasure(widthMeasureSpec, if (parentHeight > limit && limit > 0)
            MeasureSpec.makeMeasureSpec(parentHeight - limit, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!changed) return
        val third = (parent as View).height
        if (!isFolded()) unfoldedTop = top
        topOffsetListener?.invoke(top, unfoldedTop, if (isFolded()) top else defaultTopHeight, third, listOf(unfoldedTop, top, third))
    }

    companion object {
        const val defaultTopHeight = -1
    }
}
