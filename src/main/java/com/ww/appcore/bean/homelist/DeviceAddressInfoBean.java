package com.ww.appcore.bean.homelist;

/** A device's address in a batch answer; nothing reads its fields yet. */
public class DeviceAddressInfoBean {
}
