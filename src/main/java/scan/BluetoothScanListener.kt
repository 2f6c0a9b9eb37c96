package scan

import bt.DeviceBean

/**
 * Hears the Bluetooth manager: scans starting and stopping, trackers found, link status (0
 * disconnected, 2 connected), the tracker's auth packet to check (the result: 1 accepted, 0
 * refused, 3 still checking) and the connection's outcome.
 */
interface BluetoothScanListener {
    fun onStartScan()
    fun onStopScan()
    fun onDeviceFound(device: DeviceBean?)
    fun onDeviceStateChanged(state: Int, bean: DeviceBean?)
    fun onAuthCheckAction(map: HashMap<String, String>, device: DeviceBean?, result: () -> Unit)
    fun onStatusChanged(status: Int, macAddress: String?)
    fun onAuthCheck(raw: HashMap<String, String>, device: DeviceBean?, result: (Int) -> Unit)
    fun onConnectResult(isConnected: Boolean, log: String?, device: DeviceBean?)
}
