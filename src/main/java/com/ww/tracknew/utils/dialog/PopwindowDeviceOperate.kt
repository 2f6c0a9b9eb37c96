/*
 * Shows a popup with a single action next to an anchor view and passes the given imei to the
 * callback when that action is tapped. The content view is set before the height is measured,
 * because calculatePopWindowHeight measures the popup's content view. If the anchor's top edge is
 * visible, the popup goes above it with the bottom marker shown; otherwise it goes below it with
 * the top marker shown.
 */
package com.ww.tracknew.utils.dialog

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import com.ww.track.R
import com.ww.track.utils.popwindow.BasePopwindow

open class PopwindowDeviceOperate(context:Context):BasePopwindow(context) {

    fun showDelete(locationView: View?,imei:String?,clickListener:((key:String?)-> Unit)):BasePopwindow.WindowUI{
        // With clipping disabled, the popup may extend past the screen edges when it is placed
        // above a row near the top.
        ui.popupWindow.isClippingEnabled = false;
        var view = layoutInflater.inflate(R.layout.item_device_operate_list,null);
        setContentView(view);
        setAnimationStyle(R.style.AnimCenter)
        // The popup is dismissed before the callback runs. The callback gets the imei passed in,
        // which may be null.
        view.findViewById<View>(R.id.root_view).setOnClickListener {
            ui.popupWindow?.dismiss()
            clickListener.invoke(imei)
        }

        // If the anchor is null, nothing is shown, but ui is still returned.
        locationView?.let {
            val position = IntArray(2) { 0 }
            it.getLocationInWindow(position)

            val rect = Rect()
            it.getLocalVisibleRect(rect)

            val layoutHeight = it.getMeasuredHeight()
            val popupWindowHeight = calculatePopWindowHeight(mContext, ui.popupWindow);

            // A visible-rect top of 0 means the anchor's top edge is not clipped. Example: the
            // anchor at window y=800 with a popup height of 300 gives y=520, so the popup overlaps
            // the anchor by 20 px.
            if(rect.top==0){
                view.findViewById<View>(R.id.top).setVisibility(View.GONE)
                view.findViewById<View>(R.id.bottom).setVisibility(View.VISIBLE)
                // With Gravity.END, the x offset of 100 is measured from the right edge.
                ui.popupWindow.showAtLocation(locationView,Gravity.END or Gravity.TOP,100, position[1]-popupWindowHeight+20)
            }else {
                view.findViewById<View>(R.id.top).setVisibility(View.VISIBLE)
                view.findViewById<View>(R.id.bottom).setVisibility(View.GONE)
                ui.popupWindow.showAtLocation(
                    locationView,
                    Gravity.END or Gravity.TOP,
                    100,
                    position[1] + layoutHeight
                )
            }
        }

        return ui
    }

    /**
     * Returns a fixed popup height if one is set. Otherwise it measures the content with a width
     * spec and an unspecified height.
     */
    private fun calculatePopWindowHeight(context: Context, popupWindow: PopupWindow): Int {
        val metrics = context.getResources().getDisplayMetrics()
        val screenWidth = metrics.widthPixels

        // Calculate popUpWindow w/h or WRAP_CONTENT
        if (popupWindow.height > 0) {
            // if the PopUpWindow has a specific height, just return it
            return popupWindow.height
        } else {
            // here is a trick we need popUpWidow to render so it give us its height
            // we want a roughly width, here it is screenWidth/2
            val widthSpec: Int
            val width = popupWindow.width
            if (width > 0) {
                // if popUpWinodow have specific width
                widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            } else if (width == WindowManager.LayoutParams.MATCH_PARENT) {
                // MATCH_PARENT
                widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
            } else if (width == WindowManager.LayoutParams.WRAP_CONTENT) {
                // WRAP_CONTENT
                widthSpec = View.MeasureSpec.makeMeasureSpec(screenWidth / 2, View.MeasureSpec.EXACTLY)
            } else {
                // Any other width value yields a spec of 0, which is UNSPECIFIED mode with size 0.
                widthSpec = 0
            }
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            popupWindow.contentView.measure(widthSpec, heightSpec)
            return popupWindow.contentView.measuredHeight
        }
    }
}
