/*
 * Converts coordinates between the transforms offered by MapCoordinateTransUtil and picks a
 * transform based on whether a point lies inside China. Failures never throw. The Pair helpers
 * return 0.0 to 0.0 on null or bad input, and the LatLngCommon helpers return their input
 * unchanged. Results are taken from the first two elements of the array that each transform
 * returns.
 */
package com.ww.tracknew.utils

import com.ww.appcore.constans.LatLngCommon

object MapLatLngProcessUtils {

    fun isInChina(lat:Double?, lng:Double?): Boolean {
       return try {
            // A null coordinate throws at the assertion and is reported as outside China.
            ChinaMapUtil.isInsideChina(lat!!, lng!!)
        } catch (e: Exception) {
            false
        }
    }

    fun wgs2gcj(lat:Double?, lng:Double?):Pair<Double,Double>{
        return try {
           val values = MapCoordinateTransUtil.wgs2gcj(lat!!, lng!!)
            values[0] to values[1]
        } catch (e: Exception) {
            // Callers cannot tell this fallback apart from a real point at 0, 0.
            0.0 to 0.0
        }
    }

    fun google2Baidu(latLngCommon:LatLngCommon?):LatLngCommon?{
        if(latLngCommon!=null){
            try {
                // Inside China the input is converted with gcj2bd; anywhere else, including when
                // isInChina fails, it goes through wgs2bd.
                if(isInChina(latLngCommon.lat,latLngCommon.lng)){
                  val values =   MapCoordinateTransUtil.gcj2bd(latLngCommon.lat, latLngCommon.lng)
                  return  LatLngCommon(values[0], values[1])
                } else{
                    val values =  MapCoordinateTransUtil.wgs2bd(latLngCommon.lat, latLngCommon.lng)
                    return  LatLngCommon(values[0], values[1])
                }
            } catch (e: Exception) {

            }
        }
        // Reached for null input or after a failed transform, so the caller gets back the same
        // object it passed in.
        return latLngCommon
    }

    fun baidu2Google(latLngCommon:LatLngCommon?):LatLngCommon?{
        if(latLngCommon!=null){
            try {
                // The China check runs on the input coordinates before they are converted back
                // with bd2gcj or bd2wgs.
                if(isInChina(latLngCommon.lat,latLngCommon.lng)){
                    val values =  MapCoordinateTransUtil.bd2gcj(latLngCommon.lat, latLngCommon.lng)
                    return  LatLngCommon(values[0], values[1])
                } else{
                    val values = MapCoordinateTransUtil.bd2wgs(latLngCommon.lat, latLngCommon.lng)
                    return  LatLngCommon(values[0], values[1])
                }
            } catch (e: Exception) {

            }
        }
        return latLngCommon
    }

    fun bd2wgs(lat:Double?, lng:Double?):Pair<Double,Double>{
        return try {
            val values = MapCoordinateTransUtil.bd2wgs(lat!!, lng!!)
            values[0] to values[1]
        } catch (e: Exception) {
            0.0 to 0.0
        }
    }

    fun wgs2gcj(lat:String?, lng:String?):Pair<Double,Double>{
        return try {
            // A null string or one that does not parse as a number gives 0.0 to 0.0, the same as
            // the Double overload.
            wgs2gcj(lat!!.toDouble(), lng!!.toDouble())
        } catch (e: Exception) {
            0.0 to 0.0
        }
    }
}
