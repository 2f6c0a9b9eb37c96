package app.replay.controller

import android.animation.Animator
import android.view.View
import app.replay.bean.GeoPoint
import app.replay.bean.ReplayPoint

/**
 * What a map does for a track replay, told by ReplayHelper as it plays: the points to draw, each
 * point and in-between position reached, turns, drags, and whether it is playing. A map helper
 * extends it; the screen gives the icons, views and offsets.
 */
abstract class ReplayController {
    private var stopped = true
    private var totalMileage = true

    abstract fun getStartPointResId(): Int
    abstract fun getEndPointResId(): Int
    abstract fun getStayPointResId(): Int
    abstract fun getDeviceIcon(): Int
    abstract fun getStayPointView(num: Int): View?
    abstract fun getStopPointViewInfo(point: ReplayPoint?, type: Int): View?
    abstract fun getScreenPointOffset(): Array<Int?>
    abstract fun getData(): ArrayList<ReplayPoint>
    abstract fun getItem(position: Int): ReplayPoint?
    abstract fun setMapType(standard: Boolean)
    abstract fun showBestInMap()
    abstract fun setScreenPointOffset(data: Array<Int?>)
    abstract fun rotate(angle: Int, bearing: Float): Animator?

    open fun setData(list: ArrayList<ReplayPoint>?) {}
    open fun replayProgress(progress: Int) {}
    open fun firstPoint(progress: Int, mGeoPoint: GeoPoint?) {}
    open fun lastPoint(progress: Int, mGeoPoint: GeoPoint?) {}
    open fun errorEnd(progress: Int, message: String) {}
    open fun currentReplayPoint(progress: Int, mGeoPoint: GeoPoint?, tempPoint1: GeoPoint?, cameraPoint: GeoPoint?) {}
    open fun currentReplayVirtualPoint(progress: Int, mGeoPoint: GeoPoint?, tempPoint1: GeoPoint?, tempPoint2: GeoPoint, isFirstPoint: Boolean) {}
    open fun cameraCheckCallback(currentPlayTime: Long, virtualGeoPoint: GeoPoint) {}
    open fun virtualPointEnd(progress: Int) {}
    open fun replayCancel(progress: Int) {}
    open fun dragToProgress(progress: Int, current: GeoPoint?, nextFrame: Int) {}
    open fun release() {}

    /** Told whether the replay stands still (true) or plays (false). */
    open fun replayStatus(stopped: Boolean) {
        this.stopped = stopped
    }

    fun isStartedReplaying() = !stopped

    /** Whether the points are the whole track, so that their mileage is the total. */
    fun setTotalMileage(total: Boolean) {
        totalMileage = total
    }

    fun getTotalMileage() = totalMileage
}
