package com.ww.databaselibrary.utils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Log times as text: Shanghai time unless another zone is given. */
object JourTimeParse {
    val timeZone: TimeZone get() = TimeZone.getDefault()

    @JvmStatic
    @JvmOverloads
    fun parseTime(mills: Long, zone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = zone }.format(mills)
}
