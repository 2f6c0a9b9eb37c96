package com.ww.tracknew.utils.map.interfaces

import android.os.Bundle
import com.ww.appcore.constans.LatLngCommon
import com.ww.mapllibrary.utils.map.bean.MapExtraData
import com.ww.tracknew.utils.map.bean.MarkerInfoBean

/** Told once the map has loaded; those that draw on it themselves take the map (a GoogleMap here). */
interface MapLoadedCallBack {
    fun loaded() {}

    fun loaded(map: Any) = loaded()
}

/** Told of a touch on the map away from markers. */
interface MapClickListener {
    fun click(latLngCommon: LatLngCommon?)
}

/** Told of a touch on a marker; returns whether it was consumed. */
interface MarkerClickListener {
    fun markerClick(markerType: Int, latLngCommon: LatLngCommon?, markerInfoBean: MarkerInfoBean?): Boolean
}

/** Told of a touch on a marker's info window. */
interface MapWindowInfoClickListener {
    fun click(markerType: Int, latLngCommon: LatLngCommon?, extraData: MapExtraData?)
}

/** Told of each position of this phone. */
interface LocationResultInterface {
    fun locationResult(latLngCommon: LatLngCommon?, extra: Bundle?)
}
