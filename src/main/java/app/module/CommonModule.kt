/*
 * At start-up, stores the device's first non-loopback IPv4 address under Cache.DEVICE_IP_ADDRESS;
 * create() registers the step under "common".
 */
package app.module

import app.core.MainApplication
import app.startup.AppInitializer
import com.ww.appcore.constans.Cache
import common.PreferenceManager
import java.net.Inet4Address
import java.net.NetworkInterface

/** Common layer: records this device's IPv4 address, which the API-time journal sends along. */
class CommonModule : AppInitializer {
    override fun init(app: MainApplication) {
        val address = try {
            // A null interface list becomes empty; interfaces are read in the system's order, and
            // IPv6 and loopback addresses are skipped.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.hostAddress
        } catch (e: Exception) {
            null
        }
        // Both a failure and finding no address store an empty string, so the key is written on
        // each start.
        PreferenceManager.getInstance().put(Cache.DEVICE_IP_ADDRESS, address ?: "")
    }

    companion object {
        fun create(): Pair<String, AppInitializer> = "common" to CommonModule()
    }
}
