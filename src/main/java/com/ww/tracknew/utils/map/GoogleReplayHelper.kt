/*
 * Draws a track replay on a Google map by answering the ReplayController callbacks. It keeps its
 * own copy of the replay points, a device marker, begin, end and numbered stop markers, and one
 * textured polyline built from drawLineList. firstPoint clears everything and draws the start
 * marker. currentReplayPoint and currentReplayVirtualPoint then grow the polyline and move the
 * device marker as playback advances, lastPoint adds the end marker, and dragToProgress rebuilds
 * every overlay up to the dragged index. Tapping a marker looks up its ReplayPoint in cacheMap by
 * the marker's tag and shows a bitmap from getStopPointViewInfo as a separate marker, and tapping
 * the map removes it; setData must run before the drawing callbacks, since all of them read
 * replayList.
 */
package com.ww.tracknew.utils.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.ww.tracknew.utils.map.google.YFMapUtilsGoogle
import com.ww.tracknew.utils.map.interfaces.MapCommonUtils
import util.Logger as AppLogger
import app.replay.bean.GeoPoint
import app.replay.bean.ReplayPoint
import app.replay.controller.ReplayController
import com.blankj.utilcode.util.SizeUtils as DensityUtils

/**
 * Icons and info views come from getStartPointResId, getEndPointResId, getStayPointResId,
 * getStayPointView, getDeviceIcon and getStopPointViewInfo; with a null googleMap no click
 * listeners are registered.
 */
abstract class GoogleReplayHelper(
    val mContext: Context,
    val googleMap: GoogleMap?
) : ReplayController() {
    /**
     * Moving device marker, created once by drawDeviceMarker and afterwards only repositioned and
     * rotated until resetDevice clears it.
     */
    var marker: Marker? = null
    private var beginMarker: Marker? = null
    private var endMarker: Marker? = null
    private var stayMarker: Marker? = null
    private var drawTextureLine: Polyline? = null
    /**
     * One marker reused for whichever info bitmap was tapped last, so at most one popup is on the
     * map.
     */
    private var infoWindowMarker: Marker? = null
    /**
     * Running count of stop points drawn so far; it is both the number passed to getStayPointView
     * and the z-index of that stop marker.
     */
    private var number = 0

    private val replayList = ArrayList<ReplayPoint>()
    private val stopPointMarkers = ArrayList<Marker>()

    private val TAG_BEGIN_MARKER = "begin_marker"
    private val TAG_END_MARKER = "end_marker"
    private val TAG_STAY_MARKER = "tag_stay_marker"
    private val TAG_MARKER_INFO = "TAG_MARKER_INFO"
    private val TAG_MARKER_DEVICE = "TAG_MARKER_DEVICE"

    /**
     * Maps a marker tag to the ReplayPoint it stands for, so the click listener can fetch the
     * tapped marker's data; resetV2 does not clear it.
     */
    private val cacheMap = java.util.HashMap<String, ReplayPoint?>()

    // 停留点集合cache
    private val cacheStayPointMap = HashMap<String?, Marker?>()
    /**
     * Play time of the last camera check, used to throttle cameraCheckCallback.
     */
    private var lastPlayTime: Long = 0
    private val defaultZoom = 17F
    private val mapUtils = YFMapUtilsGoogle(mContext)
    /**
     * Points of the polyline currently shown, shared by the live playback callbacks and the drag
     * rebuild, so each path clears or trims it before adding.
     */
    private val drawLineList = ArrayList<LatLng>()

    init {
        mapUtils.setMap(googleMap)
        // 左下角logo边距
        mapUtils.setLogoPadding(
            0, 0, 0,
            DensityUtils.dp2px(20F)
        )
        // Returning true consumes the click, so the map's default info window and camera move do
        // not run. Begin markers ask for view type 1, end markers for type 2, and stay and
        // numbered stop markers for type 0; a tag with no cacheMap entry, such as the device
        // marker's, passes null.
        googleMap?.setOnMarkerClickListener { marker ->
            val tag = marker.tag.toString()
            AppLogger.log("$" + cacheMap[tag])
            if (tag == TAG_STAY_MARKER) {
                val view = getStopPointViewInfo(cacheMap[tag], 0)
                if (view != null) {
                    infoWindowMarker = mapUtils.drawOrUpdateMarkerInfo(
                        infoWindowMarker,
                        marker.position,
                        BitmapDescriptorFactory.fromBitmap(MapCommonUtils.view2Bitmap(view)),
                        TAG_MARKER_INFO
                    )
                    // Keeps the popup above the stop markers, whose z-index is only their stop
                    // number.
                    infoWindowMarker?.zIndex = Float.MAX_VALUE
                }
                // After centring on the marker, the camera scrolls 150 pixels up so the marker
                // sits below screen centre, leaving room above it for the popup.
                mapUtils.moveCameraZoomTo(marker.position, -1F, false) {
                    googleMap?.moveCamera(
                        CameraUpdateFactory.scrollBy(0F, -150F)
                    )
                }
            } else if (tag == TAG_END_MARKER) {
                val view = getStopPointViewInfo(cacheMap[tag], 2)
                if (view != null) {
                    infoWindowMarker = mapUtils.drawOrUpdateMarkerInfo(
                        infoWindowMarker,
                        marker.position,
                        BitmapDescriptorFactory.fromBitmap(MapCommonUtils.view2Bitmap(view)),
                        TAG_MARKER_INFO
                    )
                    infoWindowMarker?.zIndex = Float.MAX_VALUE
                }
                mapUtils.moveCameraZoomTo(marker.position, -1F, false) {
                    googleMap?.moveCamera(
                        CameraUpdateFactory.scrollBy(0F, -150F)
                    )
                }
            } else if (tag == TAG_BEGIN_MARKER) {
                val view = getStopPointViewInfo(cacheMap[tag], 1)
                if (view != null) {
                    infoWindowMarker = mapUtils.drawOrUpdateMarkerInfo(
                        infoWindowMarker,
                        marker.position,
                        BitmapDescriptorFactory.fromBitmap(MapCommonUtils.view2Bitmap(view)),
                        TAG_MARKER_INFO
                    )
                    infoWindowMarker?.zIndex = Float.MAX_VALUE
                }
                mapUtils.moveCameraZoomTo(marker.position, -1F, false) {
                    googleMap?.moveCamera(
                        CameraUpdateFactory.scrollBy(0F, -150F)
                    )
                }
            } else {
                // Numbered stop markers, tagged tag_stay_marker_N, land here; drawStopPoint stored
                // their cacheMap entries under the same tag.
                val view = getStopPointViewInfo(cacheMap[tag], 0)
                if (view != null) {
                    infoWindowMarker = mapUtils.drawOrUpdateMarkerInfo(
                        infoWindowMarker,
                        marker.position,
                        BitmapDescriptorFactory.fromBitmap(MapCommonUtils.view2Bitmap(view)),
                        TAG_MARKER_INFO
                    )
                    infoWindowMarker?.zIndex = Float.MAX_VALUE
                }
                mapUtils.moveCameraZoomTo(marker.position, -1F, false) {
                    googleMap?.moveCamera(
                        CameraUpdateFactory.scrollBy(0F, -150F)
                    )
                }
            }
            return@setOnMarkerClickListener true
        }

        // A tap on empty map closes the popup.
        googleMap?.setOnMapClickListener {
            infoWindowMarker?.remove()
            infoWindowMarker = null
        }
    }

    /**
     * A delay of 0 jumps to the bounds without animation; any other value is passed on to
     * cameraUpdate.
     */
    private fun bestInMap(list: ArrayList<LatLng>, delay: Int = 150) {
        mapUtils.pointBastInScreen(list).run {
            if (delay != 0) mapUtils.cameraUpdate(this, delay)
            else mapUtils.cameraUpdateWithNoAnim(this)
        }
    }

    /**
     * Negative progress draws nothing; otherwise the start marker always sits on the first replay
     * point, whatever the progress.
     */
    private fun drawBeginMarker(progress: Int) {
        if (progress < 0) {
            return
        }
        replayList.firstOrNull()?.run {
            val point = this.position
            beginMarker = mapUtils.drawOrUpdate(
                beginMarker, LatLng(point.latitude, point.longitude),
                mapUtils.getBitmapDescriptor(getStartPointResId()),
                true,
                TAG_BEGIN_MARKER
            )
            beginMarker?.zIndex = Float.MAX_VALUE
            cacheMap[TAG_BEGIN_MARKER] = this
        }
    }

    private fun drawDeviceMarker(mGeoPoint: LatLng?) {
        // Only creates the marker; later positions come from currentReplayVirtualPoint and
        // dragToProgress, so an existing marker is left where it is.
        if (mGeoPoint != null && marker == null) {
            marker = mapUtils.drawOrUpdate(
                marker,
                mGeoPoint,
                mapUtils.getBitmapDescriptor(getDeviceIcon()),
                false,
                TAG_MARKER_DEVICE
            )
        }
    }

    /**
     * Rebuilds the polyline from indices 0 through point inclusive: with 10 points and point 3 it
     * holds 4 points. Fewer than 2 points leaves no line drawn.
     */
    private fun drawDragTextureLine(point: Int) {
        val list = replayList
        drawLineList.clear()
        drawTextureLine?.remove()
        val size = list.size
        for (index in 0 until size) {
            if (point < index) {
                continue
            }
            val gcj02Point = translateLatLng(list[index].position)
            if (gcj02Point != null) {
                drawLineList.add(gcj02Point)
            }
        }
        if (drawLineList.size >= 2) {
            drawTextureLine =
                mapUtils.drawOrUpdateTextureLine(drawTextureLine, drawLineList)
        }
    }

    private fun drawEndMarker(mGeoPoint: LatLng?, progress: Int) {
        val list = replayList
        // Acts only at the final index of a track with more than one point: with 10 points,
        // progress 9 draws the marker and progress 8 does nothing.
        if (progress >= list.size - 1 && list.size > 1) {
            mGeoPoint?.run {
                endMarker = mapUtils.drawOrUpdate(
                    endMarker,
                    this,
                    mapUtils.getBitmapDescriptor(getEndPointResId()),
                    true,
                    TAG_END_MARKER
                )
                endMarker?.zIndex = Float.MAX_VALUE
                cacheMap[TAG_END_MARKER] = replayList.lastOrNull()
            }
        }
    }

    /**
     * Lone stay marker for a one-point track; points whose stayFlag is not "1" are ignored.
     */
    private fun drawSingleStayPoint(point: ReplayPoint?, i: Int) {
        if (point?.stayFlag == "1") {
            point.stayIndex = i
            stayMarker = mapUtils.drawOrUpdate(
                stayMarker,
                LatLng(point.lat, point.lng),
                mapUtils.getBitmapDescriptor(getStayPointResId()),
                true,
                TAG_STAY_MARKER
            )
            stayMarker?.zIndex = Float.MAX_VALUE
            cacheMap[TAG_STAY_MARKER] = point
        }
    }

    private fun drawStopPoint(point: ReplayPoint?, number: Int) {
        // Each stop gets its own tag and cache entry, so redrawing stop 2 reuses its marker
        // instead of adding another; no marker is drawn when getStayPointView returns null for
        // this number.
        val markerName = "${TAG_STAY_MARKER}_${number}"
        val resId = getStayPointView(number)
        if (resId != null && point?.stayFlag == "1") {
            point.stayIndex = number
            var marker = cacheStayPointMap[markerName]
            marker = mapUtils.drawOrUpdate(
                marker, LatLng(point.lat, point.lng),
                mapUtils.getBitmapDescriptor(resId), true, markerName
            )
            // Higher numbers draw on top of earlier stops.
            marker?.zIndex = number.toFloat()
            cacheStayPointMap[markerName] = marker
            cacheMap[markerName] = point
        }
    }

    /**
     * With allReset, counting restarts at 0 and stops are redrawn for indices 0 until i, excluding
     * i: for stays at indices 2 and 5 and i = 6 they get numbers 1 and 2. Without it only index i
     * is checked, so calls must come once per index, in increasing order, for the numbers to stay
     * consecutive; i must be a valid index.
     */
    private fun drawStopPointV2(i: Int, allReset: Boolean) {
        val list = replayList
        if (list.isEmpty()) {
            return
        }
        if (allReset) {
            stopPointMarkers.forEach {
                it.remove()
            }
            number = 0
            //重画所有的点
            for (x in 0 until i) {
                val p = list[x]
                if (p.stayFlag == "1") {
                    number++
                    drawStopPoint(p, number)
                }
            }
        } else {
            val p = list[i]
            if (p.stayFlag == "1") {
                number++
                drawStopPoint(p, number)
            }
        }
    }

    private fun resetDevice() {
        marker?.remove()
        marker = null
    }

    /**
     * Clears every track overlay and the stop cache, but leaves the device marker and cacheMap as
     * they are.
     */
    private fun resetV2() {
        number = 0
        stopPointMarkers.forEach {
            it.remove()
        }
        beginMarker?.remove()
        endMarker?.remove()
        drawTextureLine?.remove()
        beginMarker = null
        endMarker = null
        drawTextureLine = null
        stayMarker?.remove()
        stayMarker = null
        infoWindowMarker?.remove()
        infoWindowMarker = null
        cacheStayPointMap.entries.forEach {
            it?.value?.remove()
        }
        cacheStayPointMap.clear()
        drawLineList.clear()
    }

    /**
     * Runs at most once per 150 ms of play time: with lastPlayTime 1000, a call at 1100 is skipped
     * and one at 1150 checks. A time earlier than the last one, as after seeking back, resets the
     * throttle.
     */
    override fun cameraCheckCallback(currentPlayTime: Long, virtualGeoPoint: GeoPoint) {
        super.cameraCheckCallback(currentPlayTime, virtualGeoPoint)
        if (lastPlayTime > currentPlayTime) {
            lastPlayTime = 0L
        }
        if (lastPlayTime + 150 <= currentPlayTime) {
            lastPlayTime = currentPlayTime
            val virtualLatLng = translateLatLng(virtualGeoPoint)
            // The camera moves only when the interpolated position has left the screen.
            if (!mapUtils.pointIsOnscreen(virtualLatLng)) {
                mapUtils.moveCamera(virtualLatLng, 15)
            }
        }
    }

    /**
     *  角度归一化
     *  @return 0 到 360 之间的角度
     */
    fun clockwiseToCounterClockwise(clockwise: Float): Float {
        // Normalises to the range 0 up to 360: -90 gives 270 and 370 gives 10. Kotlin's % keeps
        // the sign of the dividend, hence the +360 branch.
        val negative = clockwise % 360.0
        return (if (negative < 0) {
            negative + 360
        } else {
            negative
        }).toFloat()
    }

    /**
     * Called for each real replay point: draws the device marker on first use, recentres when the
     * camera point leaves the screen, appends the point to the line and numbers a stop if this
     * point is one.
     */
    override fun currentReplayPoint(
        progress: Int,
        mGeoPoint: GeoPoint?,
        tempPoint1: GeoPoint?,
        cameraPoint: GeoPoint?
    ) {
        super.currentReplayPoint(progress, mGeoPoint, tempPoint1, cameraPoint)
        drawDeviceMarker(translateLatLng(mGeoPoint))
        val cameraPointLatLng = translateLatLng(cameraPoint)
        if (!mapUtils.pointIsOnscreen(cameraPointLatLng)) {
            mapUtils.moveCamera(cameraPointLatLng, 1)
        }
        val gcj2d = translateLatLng(mGeoPoint)
        if (gcj2d != null) {
            drawLineList.add(gcj2d)
        }
        drawStopPointV2(progress, false)
    }

    override fun currentReplayVirtualPoint(
        progress: Int,
        mGeoPoint: GeoPoint?,
        tempPoint1: GeoPoint?,
        tempPoint2: GeoPoint,
        append: Boolean
    ) {
        super.currentReplayVirtualPoint(progress, mGeoPoint, tempPoint1, tempPoint2, append)
        val virtualGeoPoint = translateLatLng(tempPoint2)
        // When append is false the previous interpolated tip is replaced rather than kept, so the
        // line ends at the latest virtual position; drawLineList must be non-empty here, as
        // removeLast throws on an empty list.
        if (!append) {
            drawLineList.removeLast()
        }
        if (virtualGeoPoint != null) {
            marker?.position = virtualGeoPoint
            drawLineList.add(virtualGeoPoint)
        }
        // A polyline needs at least two points.
        if (drawLineList.size >= 2) {
            drawTextureLine =
                mapUtils.drawOrUpdateTextureLine(drawTextureLine, drawLineList)
        }
    }

    /**
     * Seeking rebuilds from scratch: all overlays are cleared, then the line, begin, end and stop
     * markers are redrawn up to progress. nextFrame is used directly as the marker rotation.
     */
    override fun dragToProgress(progress: Int, current: GeoPoint?, nextFrame: Int) {
        super.dragToProgress(progress, current, nextFrame)
        marker?.rotation = nextFrame.toFloat()
        resetV2()
        val currentLatLng = translateLatLng(current)
        if (currentLatLng != null) {
            marker?.position = currentLatLng
        }
        if (replayList.size > 1) {
            drawDragTextureLine(progress)
            // During playback the camera follows the current point; otherwise the whole drawn line
            // is fitted to the screen without animation.
            if (isStartedReplaying()) {
                if (current != null) {
                    mapUtils.moveCameraWithNoAnim(current.run { LatLng(latitude, longitude) })
                }
            } else {
                bestInMap(drawLineList, 0)
            }
            drawBeginMarker(progress)
            drawEndMarker(translateLatLng(current), progress)
            drawStopPointV2(progress, true)
        } else {
            // A one-point track shows only a stay marker, if the point is flagged, and zooms to it
            // at defaultZoom.
            replayList.firstOrNull()?.apply {
                drawSingleStayPoint(this, -1)
                mapUtils.moveCameraZoomTo(
                    LatLng(lat, lng),
                    defaultZoom
                ) {

                }
            }
        }
    }

    override fun setScreenPointOffset(data: Array<Int?>) {
    }

    /**
     * Start of playback: clears the line and all markers including the device, so the next
     * currentReplayPoint creates the device marker anew.
     */
    override fun firstPoint(progress: Int, mGeoPoint: GeoPoint?) {
        super.firstPoint(progress, mGeoPoint)
        drawLineList.clear()
        resetV2()
        resetDevice()
        drawBeginMarker(progress)
        mapUtils.moveCameraZoomTo(
            translateLatLng(mGeoPoint),
            defaultZoom,
            true
        )
    }

    override fun getData(): ArrayList<ReplayPoint> {
        return replayList
    }

    override fun getItem(position: Int): ReplayPoint? {
        // Out-of-range positions, negatives included, return null instead of throwing.
        return if (position < 0 || position >= replayList.size) {
            null
        } else {
            replayList[position]
        }
    }

    override fun lastPoint(progress: Int, mGeoPoint: GeoPoint?) {
        super.lastPoint(progress, mGeoPoint)
        // drawEndMarker ignores any progress before the last index.
        drawEndMarker(translateLatLng(mGeoPoint), progress)
    }

    override fun release() {
        super.release()
        resetV2()
        resetDevice()
    }

    override fun replayStatus(replay: Boolean) {
        super.replayStatus(replay)
    }

    /**
     * Returns an animator that the caller must start; null means the rotation was applied
     * directly. A bearing of Float.MAX_VALUE means angle is set as it is.
     */
    override fun rotate(angle: Int, bearing: Float): Animator? {
        if (marker == null) {
            return null
        }
        if (bearing == Float.MAX_VALUE) {
            marker?.rotation = angle.toFloat()
            return null
        }
        var angleStart = 0
        var angleEnd = 0
        val lastAngle = clockwiseToCounterClockwise(bearing)
        val rotation = marker!!.rotation
        val value = Math.abs(lastAngle - rotation)
        // Differences over 180 are unwrapped by adding 360 to one end so the marker turns the
        // short way: from 10 to 350 it animates 370 down to 350, and from 350 to 10 it animates
        // 350 up to 370.
        if (value > 180) {
            if (lastAngle > rotation) {
                angleStart = 360                //此处都是为了套出  360.0 -180.0的连续性
                angleEnd = 0
            } else {
                angleEnd = 360
            }
        }
        val duration =
            when (value.toInt()) {
                in 0 until 6 -> {
                    1L
                }
                in 6 until 11 -> {
                    100L
                }
                else -> {
                    250L
                }
            }
        // Differences under 10 snap without animation, so an animated turn takes 100 ms for a
        // difference from 10 up to 11 and 250 ms above that.
        if (value < 10) {
            marker?.rotation = lastAngle
            return null
        }
        val va = ValueAnimator.ofFloat(rotation + angleStart, lastAngle + angleEnd)
        va.duration = duration
        va.addUpdateListener { animation ->
            val value1 = animation.animatedValue as Float
            marker?.rotation = value1
        }
        return va
    }

    /**
     * Copies the points into replayList, so later changes to the caller's list do not alter it;
     * null leaves the track empty.
     */
    override fun setData(list: ArrayList<ReplayPoint>?) {
        super.setData(list)
        replayList.clear()
        if (list != null) {
            replayList.addAll(list)
        }
    }

    override fun setMapType(standard: Boolean) {
        mapUtils.setMapType(standard)
    }

    /**
     * Acts only when not playing and with at least two line points, using the default 150
     * animation delay.
     */
    override fun showBestInMap() {
        if (!isStartedReplaying() && drawLineList.size > 1) {
            bestInMap(drawLineList)
        }
    }

    /**
     * Copies latitude and longitude as they are, with no coordinate conversion; null stays null.
     */
    fun translateLatLng(point: GeoPoint?): LatLng? {
        if (point == null) {
            return null
        }
        return LatLng(point.latitude, point.longitude)
    }
}
