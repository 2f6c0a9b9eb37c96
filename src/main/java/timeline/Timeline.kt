package timeline

/** A time range in milliseconds. */
class TimeRange(val startTime: Long, val endTime: Long)

/** A span the panel asks about (a day or a week); online is 1 when the device has points in it. */
class TimeSlot(val timeId: String, val online: Int, val startTime: Long, val endTime: Long)

/** One part of a travel: a trip (moving) or a stop, or with TYPE_MOVING the whole travel. */
class TravelState(val type: Int) {
    var info: TravelBasicInfo<app.replay.bean.ReplayPoint?>? = null

    companion object {
        const val TYPE_MOVING = 1
        const val TYPE_STOP = 2
    }
}

/** The figures of a trip or stop (start and end in seconds, durations in ms, mileage in km, speeds in km/h) and its points. */
class TravelBasicInfo<T> {
    var tripTimeDesc: String? = null
    var tripTime = 0L
    var stopTimeDesc: String? = null
    var stopTime = 0L
    var speedAvg: String? = null
    var speedMax: String? = null
    var mileage: String? = null
    var startAddress: String? = null
    var endAddress: String? = null
    var startTime = 0L
    var endTime = 0L
    var stopAccTime = 0L
    var stopAccTimeDesc: String? = null
    val points = ArrayList<T>()
}
