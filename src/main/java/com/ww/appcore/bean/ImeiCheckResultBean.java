package com.ww.appcore.bean;

import java.util.List;

/** A batch IMEI check: the devices found and the IMEIs refused, grouped by reason. */
public class ImeiCheckResultBean {
    private List<DeviceSearchSimpleBean> successDevices;
    private List<ErrorImeiBaseBean> errorDevices;

    public List<DeviceSearchSimpleBean> getSuccessDevices() {
        return successDevices;
    }

    public List<ErrorImeiBaseBean> getErrorDevices() {
        return errorDevices;
    }
}
