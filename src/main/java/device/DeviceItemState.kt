package device

/** How a device card shows a device's status: its text and colours, and the time of its last report. */
class DeviceItemState(val statusText: String, val statusColor: Int, val statusBgColor: Int, val time: String)
