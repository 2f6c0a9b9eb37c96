package com.ww.track.aop.permission.bean;

/** A permission request that was dismissed without an answer. */
public class CancelInfo {
}
