/*
 * Keeps one manager per application context and connects the app to one tracker at a time over
 * Bluetooth LE. Scan results fill a table of devices by address, and saveCurrentDevice can connect
 * only to a device in that table. After the link comes up, service discovery turns on
 * notifications for NOTIFY, then "AUTH" is sent, and the listeners judge the reply in checkAuth
 * before connected becomes true. Each send replaces the single reply callback, so every later
 * notification goes to whoever sent last. All listener calls and replies are posted to the main
 * looper.
 */
package com.ww.tracknew.utils.bluetooth

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import bt.DeviceBean
import scan.BluetoothScanListener
import java.util.UUID

/**
 * The app's Bluetooth link to trackers, on Android's Bluetooth LE API: scans for trackers (they
 * advertise their IMEI as their name), connects to the chosen one, asks for its auth packet and has
 * the listeners check it, then sends commands as text and hands back the tracker's replies. The
 * listeners hear everything on the main thread.
 */
@SuppressLint("MissingPermission")
class BluetoothManager private constructor(private val context: Context) {
    companion object {
        /** The trackers' service: commands are written to WRITE, replies come as changes of NOTIFY. */
        @JvmField
        val SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")
        @JvmField
        val NOTIFY: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
        @JvmField
        val WRITE: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        private var instance: BluetoothManager? = null

        /**
         * Reuses the stored manager only if it was built for this application context; otherwise a
         * new one is built and replaces it.
         */
        @JvmStatic
        fun getInstance(context: Context) = instance?.takeIf { it.context == context.applicationContext }
            ?: BluetoothManager(context.applicationContext).also { instance = it }
    }

    /**
     * Scan and GATT callbacks may arrive on other threads, so every listener call and reply
     * callback is posted through this handler.
     */
    private val main = Handler(Looper.getMainLooper())
    /**
     * Kept in insertion order, so listeners are told in the order they registered; registering a
     * tag again replaces its earlier listener.
     */
    private val listeners = LinkedHashMap<String, BluetoothScanListener>()
    /**
     * Every named device seen while scanning, by MAC address; nothing here removes entries, so a
     * device stays connectable after its scan stops.
     */
    private val found = HashMap<String, BluetoothDevice>()
    private var activity: Activity? = null
    private var gatt: BluetoothGatt? = null
    private var current: DeviceBean? = null
    /**
     * Becomes true only when a listener answers the auth check with 1; a disconnect, a new choice,
     * release or a 0 answer clears it.
     */
    private var connected = false
    /**
     * Callback of the most recent send; it stays in place for every later notification until the
     * next send replaces it.
     */
    private var reply: ((String) -> Unit)? = null
    /**
     * Looked up on each use; null on a phone without Bluetooth.
     */
    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager).adapter

    /** The screen that asks the user to turn Bluetooth on when it is off. */
    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun registerScanListener(tag: String, listener: BluetoothScanListener) {
        listeners[tag] = listener
    }

    fun unregisterScanListener(tag: String) {
        listeners.remove(tag)
    }

    fun isBluetoothEnabled(context: Context) = adapter?.isEnabled == true

    fun isConnected(device: DeviceBean) = connected && device == current

    /** The tracker chosen last, connected or not. */
    fun getCurrentDevice() = current

    fun startScan() {
        // The scanner is null when there is no adapter, Bluetooth is off or LE scanning is
        // unavailable; the user is then asked to turn Bluetooth on, and listeners hear no
        // onStartScan.
        val scanner = adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner
        if (scanner == null) {
            activity?.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            return
        }
        scanner.startScan(scanCallback)
        tell { it.onStartScan() }
    }

    fun stopScan() {
        adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(scanCallback)
        tell { it.onStopScan() }
    }

    /** Chooses the tracker and connects to it; the listeners hear the outcome. */
    fun saveCurrentDevice(device: DeviceBean) {
        // Scanning stops and any earlier link is closed first, so only one link is open and the
        // new device starts out unauthenticated.
        stopScan()
        gatt?.close()
        connected = false
        current = device
        // If the address was never found by a scan, gatt becomes null and no listener hears
        // anything; autoConnect false asks for a direct connection.
        gatt = found[device.getMacAddress()]?.connectGatt(context, false, gattCallback)
    }

    /** Writes a command to the connected tracker; its reply goes to the given callback. */
    fun send(command: String, onReply: (String) -> Unit): Boolean {
        val link = gatt ?: return false
        // The service is only known after discovery, so sending before onServicesDiscovered
        // returns false.
        val characteristic = link.getService(SERVICE)?.getCharacteristic(WRITE) ?: return false
        // The callback is replaced before the write, so a late reply to an earlier command also
        // reaches this callback.
        reply = onReply
        // The text goes out as UTF-8 bytes; the result is whether the write was started, not
        // whether the tracker answered.
        characteristic.value = command.toByteArray()
        return link.writeCharacteristic(characteristic)
    }

    /**
     * current is kept, so getCurrentDevice still returns the last choice; with gatt null, send
     * returns false.
     */
    fun release() {
        gatt?.close()
        gatt = null
        connected = false
        stopScan()
    }

    private fun tell(event: (BluetoothScanListener) -> Unit) {
        // The listeners are copied first, so a listener may register or unregister while being
        // told.
        main.post { listeners.values.toList().forEach(event) }
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Advertisers without a name are skipped; the DeviceBean gets the address, the name
            // and 1.
            val name = result.device.name ?: return
            found[result.device.address] = result.device
            tell { it.onDeviceFound(DeviceBean(result.device.address, name, 1)) }
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(link: BluetoothGatt, status: Int, newState: Int) {
            // Any state other than connected counts as a drop and is reported as status 0 with the
            // chosen device's address.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                link.discoverServices()
            } else {
                connected = false
                tell { it.onStatusChanged(0, current?.getMacAddress()) }
            }
        }

        override fun onServicesDiscovered(link: BluetoothGatt, status: Int) {
            val service = link.getService(SERVICE)
            if (service == null) {
                link.close()
                // The field is cleared only if it still holds this link, since another device may
                // have been chosen meanwhile.
                if (gatt == link) gatt = null
                tell { it.onConnectResult(false, "no tracker service", current) }
                return
            }
            // Status 2 is reported once notifications are on locally, before the auth reply is
            // known.
            link.setCharacteristicNotification(service.getCharacteristic(NOTIFY), true)
            tell { it.onStatusChanged(2, current?.getMacAddress()) }
            val descriptor = service.getCharacteristic(NOTIFY)
                ?.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
            descriptor?.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            // Descriptor 0x2902 makes the tracker push changes; when it is missing or its write
            // cannot start, AUTH is sent at once, otherwise onDescriptorWrite sends it.
            if (descriptor == null || !link.writeDescriptor(descriptor)) send("AUTH") { checkAuth(it) }
        }

        override fun onDescriptorWrite(link: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            send("AUTH") { checkAuth(it) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(link: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // The bytes are decoded here, but the callback is read only when the post runs, so it
            // is the one set by the latest send at that moment.
            val text = String(characteristic.value)
            main.post { reply?.invoke(text) }
        }
    }

    /** Has the listeners check the tracker's auth packet ("key=value;..."): 1 connects, 0 drops the link. */
    private fun checkAuth(packet: String) {
        // "imei=1;ver=2" gives imei→1 and ver→2; pieces without "=" are dropped, limit 2 keeps
        // "k=a=b" as k→"a=b", and a repeated key keeps its last value.
        val raw = HashMap<String, String>()
        for (pair in packet.split(";")) {
            val keyValue = pair.split("=", limit = 2)
            if (keyValue.size == 2) raw[keyValue[0]] = keyValue[1]
        }
        // Captured so each answer refers to the device that was checked, even if another is chosen
        // before a listener answers.
        val device = current
        // Each listener answers on its own; codes other than 0 and 1 change nothing, and a 0 from
        // one listener releases the link even after another answered 1.
        listeners.values.toList().forEach { listener ->
            listener.onAuthCheck(raw, device) { code ->
                if (code == 1) {
                    connected = true
                    tell { it.onConnectResult(true, packet, device) }
                } else if (code == 0) {
                    // The link is released before listeners hear the failure, so they already see
                    // it disconnected.
                    release()
                    tell { it.onConnectResult(false, packet, device) }
                }
            }
        }
    }
}
