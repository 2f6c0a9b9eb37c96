/*
 * Defines the integer alarm codes as plain int constants and groups all of them under one Android
 * IntDef annotation, so a value marked with Alarm is lint-checked against these codes yet stays an
 * unboxed int.
 */
package com.ww.appcore.constans;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("ALL")
public class AlarmType {

    /**
     * Every constant in the class is listed here and all 39 values differ. A new code needs both a
     * field and an entry here, or lint rejects it where Alarm is required. Source retention means
     * the check runs only at build time, and a raw int is not validated while the app runs.
     */
    @IntDef({REMOVE, LOW_POWER, VIBRATE, DISPLACE, LIGHT_SENSATION, OUTAGE, SPEED,
            FENCE_OUT, FENCE_IN, REGION_OUT, REGION_IN, ER_YA, RESIDENT_1, RESIDENT_2,
            SOS, ALARM_TURNOVER, ALARM_HIT, ALARM_SPEED_UP, ALARM_SLOW_DOWN, ALARM_TURN_AROUND, ALARM_SHARP_LEFT, ALARM_SHARP_RIGHT
            , ALARM_SHARP_BUMPS_UP, ALARM_SHARP_BUMPS_DOWN, ACC_ON, ACC_OFF
            , DOOR_OPEN_WARN, DOOR_CLOSE_WARN, ALARM_ADD_OIL, ALARM_OIL_LEAKAGE, ALARM_OFFSET_PATH, ALARM_OFFLINE_TIMEOUT, ALARM_PARK_TIMEOUT
            , DEVICE_PARK_TIMEOUT,ALARM_GPS,ALARM_ADC,ALARM_HIGN_TEMPERATURE,ALARM_LOW_TEMPERATURE,ALARM_PARKING_WITHOUT_STALLING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Alarm{ }

    /**
     * The codes are not contiguous: they jump from 4 to 10, from 12 to 16, and up to 99 for SOS.
     * They must be compared by value, not used as array indexes.
     */
    public static final int REMOVE = 1;  // 拆机
    public static final int LOW_POWER = 2;  // 低电
    public static final int VIBRATE = 3;  // 震动
    public static final int DISPLACE = 4;  // 位移
    public static final int LIGHT_SENSATION = 10;  // 光感

    public static final int OUTAGE = 11;  // 断电
    public static final int SPEED = 12;  // 超速
    public static final int FENCE_OUT = 16;  // 出围栏
    public static final int FENCE_IN = 17;  // 进围栏
    public static final int REGION_OUT = 18;  // 出区域

    public static final int REGION_IN = 19;  // 进区域
    public static final int ER_YA = 21;  // 二压
    public static final int RESIDENT_1 = 22;  // 一类常驻
    public static final int RESIDENT_2 = 23;  // 二类常驻
    public static final int SOS = 99;  // sos报警

    public static final int ALARM_TURNOVER = 32;
    public static final int ALARM_HIT = 33;
    public static final int ALARM_SPEED_UP = 34;
    public static final int ALARM_SLOW_DOWN = 35;
    public static final int ALARM_TURN_AROUND = 36;  //急转弯报警
    public static final int ALARM_SHARP_LEFT = 37;  //急左转弯
    public static final int ALARM_SHARP_RIGHT = 38;  //急右转弯
    public static final int ALARM_SHARP_BUMPS_UP = 39;
    public static final int ALARM_SHARP_BUMPS_DOWN = 40;
    public static final int ACC_ON = 44;
    public static final int ACC_OFF = 45;

    /**
     * Door open and door close have separate codes, 54 and 55, although their comments match.
     */
    public static final int DOOR_OPEN_WARN = 54;  //车门报警
    public static final int DOOR_CLOSE_WARN = 55;  //车门报警
    public static final int ALARM_GPS = 56;  //GPS故障
    public static final int ALARM_ADC = 57;  //ADC故障
    public static final int ALARM_HIGN_TEMPERATURE = 58;  //车温度过高
    public static final int ALARM_LOW_TEMPERATURE = 59;  //车温度过低
    public static final int ALARM_PARKING_WITHOUT_STALLING = 61;  //停车未熄火


    /**
     * These six are declared out of numeric order (52 down to 50, then 27 to 29). Only the values
     * matter, not the order of declaration.
     */
    public static final int ALARM_ADD_OIL = 52;
    public static final int ALARM_OIL_LEAKAGE = 51;
    public static final int ALARM_OFFSET_PATH = 50;
    public static final int ALARM_OFFLINE_TIMEOUT = 27;
    public static final int ALARM_PARK_TIMEOUT = 28;
    public static final int DEVICE_PARK_TIMEOUT = 29;


}
