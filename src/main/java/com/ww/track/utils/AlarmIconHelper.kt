/*
 * Maps a numeric alarm type to a drawable resource id and a localized label, returned as a Pair
 * for display. A single when block picks the pair. Any type it does not list keeps the generic
 * alarm_icon and an empty label. Several listed types set only an icon, so callers must handle an
 * empty description too.
 */
package com.ww.track.utils

import android.content.Context
import com.ww.track.R
import kotlin.Pair
import kotlin.jvm.JvmStatic

class AlarmIconHelper {
    companion object {
        /**
         * Static for Java callers; context is used only to resolve string resources.
         */
        @JvmStatic
        fun getIconFromId(context: Context, alarmTypeId: Int): Pair<Int, String> {

            // These defaults are returned unchanged for unlisted ids, for example 7 gives
            // (alarm_icon, "").
            var alarmIcon = R.drawable.alarm_icon
            var alarmDesc = ""
            when (alarmTypeId) {
                1 -> {
                    alarmIcon = R.drawable.ic_alarm_remove
                    alarmDesc = context.resources.getString(R.string.alarm_type_1)
                }
                // Type 61 sets only an icon, so its label stays empty.
                61 -> {
                    alarmIcon = R.drawable.alarm_61
                }
                2 -> {
                    alarmDesc = context.resources.getString(R.string.alarm_type_2)
                    alarmIcon = R.drawable.ic_alarm_low_power
                }
                3 -> {
                    alarmIcon = R.drawable.ic_alarm_vibrate
                    alarmDesc = context.resources.getString(R.string.alarm_type_3)
                }
                4 -> {
                    alarmDesc = context.resources.getString(R.string.alarm_type_4)
                    alarmIcon = R.drawable.ic_alarm_displace
                }
                // String resource numbers do not follow the type code here: 44 reads
                // alarm_type_100 and 45 reads alarm_type_101, so 44 returns (ic_alarm_acc_on, text
                // of alarm_type_100).
                44 -> {
                    alarmDesc = context.resources.getString(R.string.alarm_type_100)
                    alarmIcon = R.drawable.ic_alarm_acc_on
                }
                45 -> {
                    alarmDesc = context.resources.getString(R.string.alarm_type_101)
                    alarmIcon = R.drawable.ic_alarm_acc_off
                }
                99 -> {
                    alarmIcon = R.drawable.ic_alarm_sos
                    alarmDesc = context.resources.getString(R.string.alarm_type_99)
                }
                10 -> {
                    alarmIcon = R.drawable.ic_alarm_light_sensation
                    alarmDesc = context.resources.getString(R.string.alarm_type_10)
                }
                11 -> {
                    alarmIcon = R.drawable.ic_alarm_outage
                    alarmDesc = context.resources.getString(R.string.alarm_type_11)
                }
                16 -> {
                    alarmIcon = R.drawable.ic_alarm_fence
                    alarmDesc = context.resources.getString(R.string.alarm_type_16)
                }
                // 16 and 17 share the fence icon and differ only in label, and 18 and 19 share the
                // region icon in the same way.
                17 -> {
                    alarmIcon = R.drawable.ic_alarm_fence
                    alarmDesc = context.resources.getString(R.string.alarm_type_17)
                }
                18 -> {
                    alarmIcon = R.drawable.ic_alarm_region
                    alarmDesc = context.resources.getString(R.string.alarm_type_18)
                }
                19 -> {
                    alarmIcon = R.drawable.ic_alarm_region
                    alarmDesc = context.resources.getString(R.string.alarm_type_19)
                }
                // Both 22 and 23 map to the same icon and label.
                22,23 -> {
                    alarmIcon = R.drawable.ic_alarm_resident
                    alarmDesc = context.resources.getString(R.string.czd_alarm)
                }
                // 27 and 28 read alarm_type_107 and alarm_type_108, again offset from their codes.
                27 -> {
                    alarmIcon = R.drawable.ic_alarm_offline_timeout
                    alarmDesc = context.resources.getString(R.string.alarm_type_107)
                }
                12 -> {
                    alarmIcon = R.drawable.ic_alarm_speed
                    alarmDesc = context.resources.getString(R.string.alarm_type_12)
                }
                28 -> {
                    alarmIcon = R.drawable.ic_alarm_park_timeout
                    alarmDesc = context.resources.getString(R.string.alarm_type_108)
                }
                // 29 keeps the generic icon but, unlike unlisted ids, gets a label.
                29 -> {
                    alarmIcon = R.drawable.alarm_icon
                    alarmDesc = context.resources.getString(R.string.alarm_type_109)
                }
                21 -> {
                    alarmIcon = R.drawable.ic_alarm_erya
                    alarmDesc = context.resources.getString(R.string.alarm_type_21)
                }
                // 32 and 33 read alarm_type_102 and alarm_type_103.
                32 -> {
                    alarmIcon = R.drawable.ic_alarm_turnover
                    alarmDesc = context.resources.getString(R.string.alarm_type_102)
                }
                33 -> {
                    alarmIcon = R.drawable.ic_alarm_hit
                    alarmDesc = context.resources.getString(R.string.alarm_type_103)
                }
                // 34 through 40 set only icons, so each returns an empty label.
                34 -> {
                    alarmIcon = R.drawable.ic_alarm_speed_up
                }
                35 -> {
                    alarmIcon = R.drawable.ic_alarm_slow_down
                }
                36 -> {
                    alarmIcon = R.drawable.ic_alarm_turn_around
                }
                37 -> {
                    alarmIcon = R.drawable.ic_alarm_left
                }
                38 -> {
                    alarmIcon = R.drawable.ic_alarm_right
                }
                39 -> {
                    alarmIcon = R.drawable.ic_alarm_road_up
                }
                40 -> {
                    alarmIcon = R.drawable.ic_alarm_road_down
                }
                // 50, 51 and 52 are icon-only as well.
                50 -> {
                    //偏离路线
                    alarmIcon = R.drawable.ic_alarm_path_offset
                }
                51 -> {
                    alarmIcon = R.drawable.alarm_51
                }
                52 -> {
                    alarmIcon = R.drawable.alarm_52
                }
                // 54 and 55 set both icon and label.
                54 -> {
                    alarmIcon = R.drawable.door_open_alarm
                    alarmDesc = context.resources.getString(R.string.door_open_alarm)
                }
                55 -> {
                    alarmIcon = R.drawable.door_close_alarm
                    alarmDesc = context.resources.getString(R.string.door_close_alarm)
                }
                // 56 through 59 are icon-only.
                56 -> {
                    alarmIcon = R.drawable.ic_alarm_gps_error
                }
                57 -> {
                    alarmIcon = R.drawable.ic_alarm_adc
                }
                58 -> {
                    alarmIcon = R.drawable.ic_alarm_high_temperature
                }
                59 -> {
                    alarmIcon = R.drawable.ic_alarm_low_tempeture
                }
            }
            // The first value is a drawable id and the second is the label, which may be empty.
            return Pair(alarmIcon, alarmDesc)
        }
    }
}
