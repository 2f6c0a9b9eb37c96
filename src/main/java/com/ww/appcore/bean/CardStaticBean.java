package com.ww.appcore.bean;

/** Recharge card counts; no screen reads its fields yet. */
public class CardStaticBean {
}
