package com.ww.tracknew.utils.map.interfaces

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Map helpers that do not depend on the map kind. */
object MapCommonUtils {
    /** The view drawn at its own size, as a marker image. */
    @JvmStatic
    fun view2Bitmap(view: View): Bitmap {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(Math.max(1, view.measuredWidth), Math.max(1, view.measuredHeight), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
