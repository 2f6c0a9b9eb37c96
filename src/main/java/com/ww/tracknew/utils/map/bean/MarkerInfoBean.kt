package com.ww.tracknew.utils.map.bean

import com.ww.mapllibrary.utils.map.bean.MapExtraData

/** What a marker stands for: its type (1001 a device, 1002 a point of interest) and its data. */
class MarkerInfoBean(val markerType: Int, val extraData: MapExtraData?)
