package com.ww.appcore.bean.homelist;

/** A device's mileage in a batch answer; nothing reads its fields yet. */
public class DeviceMileageInfoBean {
}
