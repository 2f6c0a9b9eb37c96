package com.ww.tracknew.utils.map.google

import android.content.Context
import android.view.View
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.ww.TRACKINGBD.R
import com.ww.tracknew.utils.map.interfaces.MapCommonUtils

/** Draws and moves markers and the travelled line on a Google map, and moves its camera. */
class YFMapUtilsGoogle(private val context: Context) {
    private var map: GoogleMap? = null

    fun setMap(map: GoogleMap?) {
        this.map = map
    }

    fun setLogoPadding(left: Int, top: Int, right: Int, bottom: Int) {
        map?.setPadding(left, top, right, bottom)
    }

    fun getBitmapDescriptor(resId: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)

    fun getBitmapDescriptor(view: View): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapCommonUtils.view2Bitmap(view))

    /** Moves marker to position with icon, or adds one with tag (centred when anchorCenter, else on its foot) when there is none. */
    fun drawOrUpdate(marker: Marker?, position: LatLng, icon: BitmapDescriptor, anchorCenter: Boolean, tag: String): Marker? {
        if (marker != null) {
            marker.position = position
            marker.setIcon(icon)
            return marker
        }
        return map?.addMarker(MarkerOptions().position(position).icon(icon).anchor(0.5f, if (anchorCenter) 0.5f else 1f))?.apply { this.tag = tag }
    }

    /** An info image above position, drawn on its own marker. */
    fun drawOrUpdateMarkerInfo(marker: Marker?, position: LatLng, icon: BitmapDescriptor, tag: String): Marker? =
        drawOrUpdate(marker, position, icon, false, tag)

    fun drawOrUpdateTextureLine(line: Polyline?, points: List<LatLng>): Polyline? {
        if (line != null) {
            line.points = points
            return line
        }
        return map?.addPolyline(PolylineOptions().addAll(points).width(12f).color(context.resources.getColor(R.color.colorPrimary)))
    }

    fun pointIsOnscreen(latLng: LatLng?): Boolean =
        latLng == null || map?.projection?.visibleRegion?.latLngBounds?.contains(latLng) != false

    /** Moves the camera to latLng over duration ms, keeping the zoom. */
    fun moveCamera(latLng: LatLng?, duration: Int) {
        if (latLng != null) map?.animateCamera(CameraUpdateFactory.newLatLng(latLng), duration, null)
    }

    fun moveCameraWithNoAnim(latLng: LatLng) {
        map?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /** Moves the camera to latLng at zoom (below 0: the current zoom), then calls callback. */
    fun moveCameraZoomTo(latLng: LatLng?, zoom: Float, animate: Boolean = false, callback: (() -> Unit)? = null) {
        val map = map ?: return
        if (latLng == null) return
        val update = CameraUpdateFactory.newLatLngZoom(latLng, if (zoom < 0) map.cameraPosition.zoom else zoom)
        if (animate) {
            map.animateCamera(update, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    callback?.invoke()
                }

                override fun onCancel() {
                    callback?.invoke()
                }
            })
        } else {
            map.moveCamera(update)
            callback?.invoke()
        }
    }

    /** The camera move that fits all points on screen. */
    fun pointBastInScreen(points: List<LatLng>): CameraUpdate {
        val bounds = LatLngBounds.builder()
        points.forEach { bounds.include(it) }
        return CameraUpdateFactory.newLatLngBounds(bounds.build(), 100)
    }

    fun cameraUpdate(update: CameraUpdate, duration: Int) {
        map?.animateCamera(update, duration, null)
    }

    fun cameraUpdateWithNoAnim(update: CameraUpdate) {
        map?.moveCamera(update)
    }

    fun setMapType(satellite: Boolean) {
        map?.mapType = if (satellite) GoogleMap.MAP_TYPE_SATELLITE else GoogleMap.MAP_TYPE_NORMAL
    }
}
