package com.ww.tracknew.utils

import com.wanway.utils.common.Acache
import com.ww.appcore.constans.LatLngCommon

/** Keeps the last position of the selected device, where the map opens next time. */
class LatLngCacheHelper {
    val cacheLatLng: LatLngCommon?
        get() = Acache.get().getString("device_lat_lng").split(",").takeIf { it.size == 2 }?.let { LatLngCommon(it[0], it[1]) }

    fun setDeviceLatLng(latLng: LatLngCommon?) {
        if (latLng != null && !latLng.isNullLocation()) Acache.get().setCache("device_lat_lng", "${latLng.lat},${latLng.lng}")
    }

    companion object {
        val sInstance = LatLngCacheHelper()
    }
}
