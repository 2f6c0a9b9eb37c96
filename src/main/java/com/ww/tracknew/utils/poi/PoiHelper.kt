/*
 * Holds one list of points of interest, which addNewPoiList replaces whole. renderPoi walks the
 * list in order for drawing, and a lookup by id inflates an info view showing the point's name.
 */
package com.ww.tracknew.utils.poi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ww.TRACKINGBD.R
import com.ww.tracknew.utils.poi.bean.PoiCommonBean

/** Keeps the account's points of interest for the map and gives each its info window. */
class PoiHelper(val context: Context) {
    private val pois = ArrayList<PoiCommonBean>()

    fun clear() = pois.clear()

    fun addNewPoiList(list: List<PoiCommonBean>) {
        pois.clear()
        pois.addAll(list)
    }

    fun renderPoi(render: (PoiCommonBean) -> Unit) = pois.forEach(render)

    /**
     * Returns null when no point has the id; if ids repeat, the first match wins.
     */
    fun getPoiWindowInfoViewById(context: Context, id: String?): View? = pois.find { it.id == id }?.let {
        LayoutInflater.from(context).inflate(R.layout.marker_devices_info, null).apply { findViewById<TextView>(R.id.name).text = it.poiName }
    }
}
