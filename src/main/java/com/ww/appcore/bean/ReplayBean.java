package com.ww.appcore.bean;

/** The older replay endpoint's answer; no built code reads its members. */
public class ReplayBean {
}
