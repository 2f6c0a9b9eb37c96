package com.ww.appcore.bean;

/** An alarm type; no screen reads its fields yet. */
public class CommonAlarmType {
}
