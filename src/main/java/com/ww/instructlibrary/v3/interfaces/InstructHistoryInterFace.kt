/*
 * Declares a paged history source: set an IMEI, then refresh or fetch further pages as maps.
 */
package com.ww.instructlibrary.v3.interfaces

import java.util.HashMap

interface InstructHistoryInterFace {

    fun setImei(imei: String)

    fun refresh(): HashMap<String,Any>

    fun nextPage(): HashMap<String,Any>

    fun isCanLoadMore(): Boolean

}
