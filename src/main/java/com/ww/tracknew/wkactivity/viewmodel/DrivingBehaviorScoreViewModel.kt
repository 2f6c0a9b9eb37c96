/*
 * Sets up the driving-score screen. It casts the hosting activity to DrivingBehaviorScoreActivity
 * so that activity can configure the bound WebView. It then loads a bundled HTML page from the app
 * assets and, one second later, calls that page's loadEcharts function on the main thread.
 */
package com.ww.tracknew.wkactivity.viewmodel

import android.os.Handler
import android.os.Looper
import android.view.View
import com.ww.track.R
import binding.DrivingBehaviorScoreBinding as ActivityDrivingBehaviorScoreBinding
import base.BaseActivity2 as AppViewModel
import base.ViewBindingHolder as ViewInterface
import com.ww.tracknew.wkactivity.DrivingBehaviorScoreActivity

class DrivingBehaviorScoreViewModel :
    AppViewModel<ViewInterface<ActivityDrivingBehaviorScoreBinding>>() {
    override fun getLayoutId() = R.layout.activity_driving_behavior_score

    override fun onViewCreated(view: View) {
        // The cast throws ClassCastException if any other activity hosts this view model.
        var scoreActivity: DrivingBehaviorScoreActivity =
            viewHolder.activity() as DrivingBehaviorScoreActivity
        scoreActivity.initWebview(viewHolder.binding().webView)
        viewHolder.binding().webView.loadUrl("file:///android_asset/drivingscore/drivingscore.html")
        // Draw the charts once the page has had time to load
        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                viewHolder.binding().webView.loadUrl("javascript:loadEcharts()")
            }, 1 * 1000
        )
    }
}
