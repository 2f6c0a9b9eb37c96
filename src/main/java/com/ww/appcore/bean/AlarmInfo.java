package com.ww.appcore.bean;

/** One of a device's alarms, as the platform's alarm list gives it. */
public class AlarmInfo {
}
