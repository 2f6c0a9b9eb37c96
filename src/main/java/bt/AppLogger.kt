package bt

/** The Bluetooth debug log that the list screen shows when it is enabled; listeners hear each new line. */
object AppLogger {
    private val log = StringBuilder()
    private val listeners = ArrayList<(Long, Boolean) -> Unit>()
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled() = enabled

    fun log(tag: String, message: String) {
        if (!enabled) return
        log.append(tag).append(": ").append(message).append('\n')
        listeners.forEach { it(System.currentTimeMillis(), true) }
    }

    fun getLog() = log.toString()

    fun addListener(listener: (Long, Boolean) -> Unit) {
        listeners.add(listener)
    }

    fun reset() {
        log.setLength(0)
    }

    fun stop() {
        listeners.clear()
    }
}
