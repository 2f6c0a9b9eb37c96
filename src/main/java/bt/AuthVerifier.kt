package bt

import helper.PasswordUtils

/**
 * Decides whether the app may command a tracker: the account may reach the devices the platform
 * lists for it (cached at login) freely, any other only with the tracker's root password, whose
 * MD5 the tracker sends as its token.
 */
object AuthVerifier {
    private var cachedDevices: List<String> = emptyList()

    fun setCachedDevices(devices: List<String>?) {
        cachedDevices = devices.orEmpty()
    }

    fun isValid(imei: String?) = imei != null && cachedDevices.contains(imei)

    fun matches(password: String?, token: String?) = password != null && PasswordUtils.encode(password) == token
}
