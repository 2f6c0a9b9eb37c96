package app.replay.helper

import app.replay.bean.GeoPoint

/** Distances on the earth's surface, in metres. */
object GeoUtils {
    fun distance(a: GeoPoint, b: GeoPoint): Double {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val h = Math.pow(Math.sin((lat2 - lat1) / 2), 2.0) +
            Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2.0)
        return 2 * 6371000.0 * Math.asin(Math.sqrt(h))
    }
}

/** The compass bearing from one point to another, in degrees clockwise from north. */
object HeadingUtils {
    fun bearing(a: GeoPoint, b: GeoPoint): Float {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val y = Math.sin(dLng) * Math.cos(lat2)
        val x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)
        return ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360).toFloat()
    }
}

/** Whether a segment's turn and move play together or one after the other. */
class AnimationMode(private val together: Boolean = true) {
    fun isTogether() = together
}
