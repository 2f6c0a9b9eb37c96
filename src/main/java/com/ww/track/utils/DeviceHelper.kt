/*
 * Splits a pasted list of device identifiers into non-empty tokens. Null or empty input gives an
 * empty list.
 */
package com.ww.track.utils

import android.text.TextUtils
import android.util.Log
import kotlin.jvm.JvmStatic

class DeviceHelper {
    companion object {
        @JvmStatic
        fun splitDevice(deviceStr: String?): ArrayList<String> {
            val list = ArrayList<String>()
            try {
                if (TextUtils.isEmpty(deviceStr)) {
                    return list
                }
                Log.e("TAG", "分割前数据: $deviceStr")

                /*
                       *	split		字符串的分割
                       *	\\s	        表示 空格,回车,换行等空白符, + 号表示一个或多个的意思
                       *	,+	        表示英文逗号,一个或多个
                       *	\\s+	    表示以空格,回车,换行等空白符,一个或多个
                       */
                val split = deviceStr?.split(",+|\\s+|\r+|，+".toRegex())
                Log.e("TAG", "分割后数据: $split")
                split?.forEach {
                    if (!TextUtils.isEmpty(it)) list.add(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }
    }
}
