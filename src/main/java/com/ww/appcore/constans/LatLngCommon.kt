package com.ww.appcore.constans

/** A map position in degrees. A position not given, or not a number, is 0,0: a null location. */
class LatLngCommon(lat: Double?, lng: Double?) {
    val lat: Double = lat ?: 0.0
    val lng: Double = lng ?: 0.0

    constructor(lat: String?, lng: String?) : this(lat?.toDoubleOrNull(), lng?.toDoubleOrNull())

    fun isNullLocation() = lat == 0.0 && lng == 0.0
}
