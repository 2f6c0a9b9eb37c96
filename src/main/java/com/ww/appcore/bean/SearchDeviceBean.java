package com.ww.appcore.bean;

/** A device found by a search; nothing reads its fields yet. */
public class SearchDeviceBean {
}
