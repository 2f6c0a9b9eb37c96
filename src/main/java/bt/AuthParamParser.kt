package bt

/** Reads a tracker's auth packet: its token first, then its IMEI; null when either is missing. */
object AuthParamParser {
    fun parse(raw: HashMap<String, String>?): Pair<String, String>? {
        val token = raw?.get("token") ?: return null
        val imei = raw["imei"] ?: return null
        return Pair(token, imei)
    }
}
