package com.ww.track.utils

import android.content.Context
import android.content.pm.PackageManager

/** Reads the app's manifest meta-data. */
class MetaDataUtils {
    companion object {
        /** The string under key, or null when the manifest has none. */
        fun getMetaDataString(context: Context, key: String): String? =
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(key)
    }
}
