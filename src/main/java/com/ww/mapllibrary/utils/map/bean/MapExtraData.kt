package com.ww.mapllibrary.utils.map.bean

/** A marker's data: its tag (a device's IMEI or a point's id), heading, animation and list pass. */
class MapExtraData(var tag: String?) {
    var course = Int.MAX_VALUE
    var isExecuteAnimal = false
    var version: String? = null
}
