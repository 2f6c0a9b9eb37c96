package app.replay.bean

import app.replay.helper.GeoUtils

/** A position on the map. */
data class GeoPoint(val latitude: Double, val longitude: Double)

/**
 * One point of a replayed track as the platform reports it: position, course, speed, the mileage
 * so far, and for a stay point (stayFlag "1") its start, end and duration; times in seconds,
 * durations in milliseconds. stayIndex is the stay's number on the map, -1 for none.
 */
class ReplayPoint {
    var lat = 0.0
    var lng = 0.0
    var course = 0
    var stayFlag: String? = null
    var stayDuration: String? = null
    var stayStartTime = 0L
    var stayEndTime = 0L
    var gpsTime = 0L
    var speed: String? = null
    var mileage = 0.0
    var stepMileage = 0.0
    var address: String? = null
    var stopAccTime = 0L
    var stopAccTimeDesc: String? = null
    var stayIndex = -1

    val position get() = GeoPoint(lat, lng)

    fun setPosition(lat: Double, lng: Double) {
        this.lat = lat
        this.lng = lng
    }
}

object PointChecks {
    fun isSame(a: GeoPoint, b: GeoPoint) = a.latitude == b.latitude && a.longitude == b.longitude
}

/**
 * Where a cancelled segment stopped, so that playing resumes there: the next run of that segment
 * starts from the stop point and takes the share of its time that is left.
 */
class PathHelper {
    private var index = -1
    private var stop: GeoPoint? = null

    fun onCancel(index: Int, start: GeoPoint, at: GeoPoint) {
        this.index = index
        stop = at
    }

    fun speedRatio(index: Int, start: GeoPoint, to: GeoPoint): Float {
        val whole = GeoUtils.distance(start, to)
        val at = stop
        return if (index != this.index || at == null || whole == 0.0) 1f else (GeoUtils.distance(at, to) / whole).toFloat()
    }

    /** The point the segment starts from; a stop point is used once. */
    fun getPoint(index: Int, start: GeoPoint): GeoPoint {
        val at = if (index == this.index) stop else null
        this.index = -1
        return at ?: start
    }
}
