package com.ww.appcore.bean;

/** The command page of a device model; no screen reads its fields yet. */
public class DeviceModelOfInstructBean {
}
