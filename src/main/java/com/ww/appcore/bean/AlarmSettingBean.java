package com.ww.appcore.bean;

/** An account's alarm settings; no screen reads its fields yet. */
public class AlarmSettingBean {
}
