package app.time

import java.util.Calendar

/** The time ranges that filters offer, each as [start, end] in milliseconds. */
class TimeRanges {
    companion object {
        /** From today's midnight to now. */
        fun todayRange(): Array<Long> {
            val start = Calendar.getInstance()
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
            start.set(Calendar.MILLISECOND, 0)
            return arrayOf(start.timeInMillis, System.currentTimeMillis())
        }
    }
}
