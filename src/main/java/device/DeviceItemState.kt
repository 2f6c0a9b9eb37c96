package device

/** How a device's row shows its state: the status text with its colours, and how long ago it came. */
class DeviceItemState(val statusText: String?, val statusColor: Int, val statusBgColor: Int, val statusTime: String)
