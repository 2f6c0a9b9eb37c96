package com.ww.appcore.bean;

import java.util.List;

/** Whether the account may use Bluetooth commands ("1"), and the devices it may reach without their root password. */
public class BlueToothPermission {
    private String status;
    private List<String> devices;

    public String getStatus() {
        return status;
    }

    public List<String> getDevices() {
        return devices;
    }
}
