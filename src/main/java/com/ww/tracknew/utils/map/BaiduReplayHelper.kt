/*
 * Draws track replay on a Baidu map as ReplayController reports playback. It keeps its own copy of
 * the replay points, a list of marker overlays (start, stay, end), the points of the travelled
 * line and one device marker. firstPoint wipes the drawing and places the start, each real point
 * extends the line and moves the device, virtual points only move the device, and lastPoint adds
 * the end. dragToProgress rebuilds the line and marks from the list up to the dragged index.
 * Marker icons come from getStartPointResId, getStayPointResId, getEndPointResId and
 * getDeviceIcon.
 */
package com.ww.tracknew.utils.map

import android.animation.Animator
import android.content.Context
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Polyline
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import app.replay.bean.GeoPoint
import app.replay.bean.ReplayPoint
import app.replay.controller.ReplayController

/**
 * Baidu map side of ReplayController, as GoogleReplayHelper is the Google one: the start, end and
 * stay markers, the travelled line and the device marker, over the replay points it keeps.
 */
abstract class BaiduReplayHelper(val mContext: Context, val baiduMap: BaiduMap) : ReplayController() {
    /**
     * A copy of the list given to setData, so later changes to the caller's list do not affect it.
     */
    private val replayList = ArrayList<ReplayPoint>()
    private val marks = ArrayList<Overlay>()
    private val linePoints = ArrayList<LatLng>()
    /**
     * Rebuilt as a whole each time the points change.
     */
    private var line: Polyline? = null
    private var device: Marker? = null

    private fun latLng(point: GeoPoint?) = point?.let { LatLng(it.latitude, it.longitude) }

    private fun mark(at: LatLng?, resId: Int) {
        if (at != null) marks.add(baiduMap.addOverlay(MarkerOptions().position(at).icon(BitmapDescriptorFactory.fromResource(resId))))
    }

    private fun drawLine() {
        line?.remove()
        // With fewer than two points no line is drawn and line stays null.
        line = if (linePoints.size >= 2) baiduMap.addOverlay(PolylineOptions().points(linePoints)) as Polyline else null
    }

    private fun moveDevice(at: LatLng?) {
        if (at == null) return
        // Created on first use with the device icon, then only moved.
        if (device == null) device = baiduMap.addOverlay(MarkerOptions().position(at).icon(BitmapDescriptorFactory.fromResource(getDeviceIcon()))) as Marker
        else device!!.position = at
    }

    /** Clears all but the device marker. */
    private fun reset() {
        marks.forEach { it.remove() }
        marks.clear()
        // The line points go too, so drawLine removes the polyline.
        linePoints.clear()
        drawLine()
    }

    override fun setData(list: ArrayList<ReplayPoint>?) {
        super.setData(list)
        replayList.clear()
        if (list != null) replayList.addAll(list)
    }

    override fun getData() = replayList

    override fun getItem(position: Int) = replayList.getOrNull(position)

    override fun firstPoint(progress: Int, mGeoPoint: GeoPoint?) {
        super.firstPoint(progress, mGeoPoint)
        reset()
        // The device marker is also dropped so the next point creates it afresh.
        device?.remove()
        device = null
        // The start mark sits on the list's first position, while the camera goes to mGeoPoint at
        // zoom 17.
        mark(latLng(replayList.firstOrNull()?.position), getStartPointResId())
        latLng(mGeoPoint)?.let { baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(it, 17F)) }
    }

    override fun currentReplayPoint(progress: Int, mGeoPoint: GeoPoint?, tempPoint1: GeoPoint?, cameraPoint: GeoPoint?) {
        super.currentReplayPoint(progress, mGeoPoint, tempPoint1, cameraPoint)
        // A point without a position neither moves the device nor extends the line.
        val at = latLng(mGeoPoint) ?: return
        moveDevice(at)
        linePoints.add(at)
        drawLine()
        // A stay mark is added when the list item at progress has stayFlag "1".
        if (replayList.getOrNull(progress)?.stayFlag == "1") mark(at, getStayPointResId())
    }

    override fun currentReplayVirtualPoint(progress: Int, mGeoPoint: GeoPoint?, tempPoint1: GeoPoint?, tempPoint2: GeoPoint, isFirstPoint: Boolean) {
        super.currentReplayVirtualPoint(progress, mGeoPoint, tempPoint1, tempPoint2, isFirstPoint)
        // Only the device moves, so the line grows only at real points.
        moveDevice(latLng(tempPoint2))
    }

    override fun lastPoint(progress: Int, mGeoPoint: GeoPoint?) {
        super.lastPoint(progress, mGeoPoint)
        // A track of a single point gets no end mark, only the start.
        if (replayList.size > 1) mark(latLng(mGeoPoint), getEndPointResId())
    }

    /** Redraws the line and marks from the first point up to progress, and puts the device there. */
    override fun dragToProgress(progress: Int, current: GeoPoint?, nextFrame: Int) {
        super.dragToProgress(progress, current, nextFrame)
        reset()
        mark(latLng(replayList.firstOrNull()?.position), getStartPointResId())
        // Points 0 to progress inclusive: progress 3 gives four line points; items are read by lat
        // and lng here rather than by position.
        for (point in replayList.take(progress + 1)) {
            linePoints.add(LatLng(point.lat, point.lng))
            if (point.stayFlag == "1") mark(linePoints.last(), getStayPointResId())
        }
        drawLine()
        // With five points, progress 4 or more adds the end mark at current.
        if (progress >= replayList.size - 1 && replayList.size > 1) mark(latLng(current), getEndPointResId())
        // The device goes to current, which need not equal the last line point.
        moveDevice(latLng(current))
    }

    override fun release() {
        super.release()
        reset()
        device?.remove()
        device = null
    }

    override fun setMapType(standard: Boolean) {
        baiduMap.mapType = if (standard) BaiduMap.MAP_TYPE_NORMAL else BaiduMap.MAP_TYPE_SATELLITE
    }

    /** Before playing, centres the map on the middle of the drawn line. */
    override fun showBestInMap() {
        // With five line points the camera centres on index 2.
        if (!isStartedReplaying() && linePoints.size > 1) baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(linePoints[linePoints.size / 2]))
    }

    override fun setScreenPointOffset(data: Array<Int?>) {
    }

    /** Baidu turns markers counter-clockwise; the heading comes clockwise. */
    override fun rotate(angle: Int, bearing: Float): Animator? {
        // Float.MAX_VALUE means no bearing, so angle is used; a heading of 90 becomes 270, and 0
        // becomes 360 % 360 = 0.
        device?.rotate = (360 - (if (bearing == Float.MAX_VALUE) angle.toFloat() else bearing)) % 360
        return null
    }
}
