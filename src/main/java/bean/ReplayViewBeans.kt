package bean

/** The device a replay panel shows. */
class DeviceInfo<T> {
    var name: String? = null
    var imei: String? = null
}

/** A replay speed: its label and the milliseconds each metre takes. */
class ReplaySpeed {
    var nameRes = 0
    var speed = 0L
}
