package com.ww.track.aop.permission.bean;

import java.util.List;

/** A refused permission request: the permissions that were refused. */
public class DenyInfo {
    public final List<String> deniedPermissions;

    public DenyInfo(List<String> deniedPermissions) {
        this.deniedPermissions = deniedPermissions;
    }
}
