package com.ww.tracknew.utils.poi.bean

import com.ww.appcore.constans.LatLngCommon

/** A point of interest as the map shows it. */
class PoiCommonBean {
    var id: String = ""
    var poiName: String? = null
    var iconId: String? = null
    var latLng: LatLngCommon? = null
}
