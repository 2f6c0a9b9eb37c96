/*
 * Builds a street view link, by panorama id when one is given and otherwise by latitude and
 * longitude. It sends that link as a view intent to the Google Maps app only. When that app is
 * missing, the exception is caught and a short toast is shown instead.
 */
package com.ww.tracknew.utils.map.google.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.constans.LatLngCommon

/** Opens Google's street view, at a panorama or at a position, in the maps app. */
object StreetViewGoogleHelper {
    /**
     * A null or empty panoramaId falls back to the position: lat 1.5 and lng 2.5 give
     * cbll=1.5,2.5.
     */
    @JvmStatic
    fun openStreetView(panoramaId: String?, latLng: LatLngCommon?, context: Context) =
        open(if (panoramaId.isNullOrEmpty()) "google.streetview:cbll=${latLng?.lat},${latLng?.lng}" else "google.streetview:panoid=$panoramaId", context)

    @JvmStatic
    fun openStreetView(latLng: LatLngCommon?, context: Context) = openStreetView(null, latLng, context)

    private fun open(uri: String, context: Context) {
        try {
            // Setting the package means no other app can handle the street view link.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.google.android.apps.maps"))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(context.getString(R.string.rs10068))
        }
    }
}
