/*
 * Caps a RecyclerView's measured height at the combined height of its first defaultMaxSize
 * attached children plus its own vertical padding, so extra rows scroll instead of growing the
 * view. onMeasure decides whether the cap applies and measureChildrenHeight supplies the row
 * total; setDefaultMaxSize changes the cap.
 */
package com.ww.track.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.min

class MaxSizeHeightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    
    private var defaultMaxSize:Int = 4;

    // sums the heights of the first childCount children, including their padding and margins
    private fun measureChildrenHeight(childCount: Int, widthMeasureSpec: Int): Int {
        // Clamps to the child views currently attached, so getChildAt is never asked for an index
        // past them.
        val count = min(childCount, this.childCount)
        var height = 0
        for (index in 0 until count) {
            val childView = getChildAt(index)
            val layoutParams = childView.layoutParams as RecyclerView.LayoutParams
            // UNSPECIFIED lets each row report its natural height, unaffected by the height being
            // capped.
            childView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            height += (layoutParams.topMargin + layoutParams.bottomMargin +
                    childView.measuredHeight)
        }
        return height
    }

    // limits the height to the first defaultMaxSize children; -1 disables the limit
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {


        if (childCount > defaultMaxSize) {
            // With a cap of -1, childCount > -1 always holds, so this check is what sends that
            // case to the plain parent measure.
            if (defaultMaxSize != -1) {
                val firstChildHeight = measureChildrenHeight(defaultMaxSize, widthMeasureSpec)
                val newHeight = firstChildHeight + paddingTop + paddingBottom
                // The parent measure runs first so width and child layout are settled; only the
                // height is replaced. With a cap of 4, six 48px rows without margins and 8px top
                // and bottom padding give 4*48+16 = 208.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                setMeasuredDimension(measuredWidthAndState, newHeight)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setDefaultMaxSize(i: Int) {
        defaultMaxSize = i;
    }


}
