package bt

/**
 * A tracker found over Bluetooth: its address, the IMEI it advertises, its type (the icon), its
 * state (1 idle, 2 connecting, 3 connected), when it was last chosen and the token of its auth
 * packet. One device is one address.
 */
class DeviceBean(private val macAddress: String?, private val imei: String?, private val type: Int) {
    private var state = 1
    private var lastTime = 0L
    private var authToken: String? = null

    fun getMacAddress() = macAddress
    fun getImei() = imei
    fun getType() = type
    fun getState() = state
    fun setState(state: Int) {
        this.state = state
    }

    fun setLastTime(time: Long) {
        lastTime = time
    }

    fun setAuthToken(token: String?) {
        authToken = token
    }

    override fun equals(other: Any?) = other is DeviceBean && other.macAddress == macAddress
    override fun hashCode() = macAddress.hashCode()
}
