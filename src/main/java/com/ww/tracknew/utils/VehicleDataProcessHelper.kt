package com.ww.tracknew.utils

import android.text.TextUtils

/** Edits the device lists that the map tab keeps. */
object VehicleDataProcessHelper {
    /** Removes from list every device whose field key is value. */
    fun removeDeviceFromList(list: MutableList<Map<String, String>>, key: String, value: String?) {
        list.removeAll { TextUtils.equals(it[key], value) }
    }
}
