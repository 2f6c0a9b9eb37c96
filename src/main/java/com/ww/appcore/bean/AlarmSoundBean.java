package com.ww.appcore.bean;

/** An account's alarm sound settings; no screen reads its fields yet. */
public class AlarmSoundBean {
}
