package com.ww.appcore.bean;

import java.util.List;

/** The roles of an account, which tell what it may do to its devices. */
public class DevicePermission {
    private List<String> roles;

    public List<String> getRoles() {
        return roles;
    }

    /** May set the over-speed alarm. */
    public boolean isSpeedLimit(List<String> roles) {
        return roles != null && roles.contains("speedLimit");
    }

    public boolean hasSendInstruction(List<String> roles) {
        return roles != null && roles.contains("sendInstruction");
    }
}
