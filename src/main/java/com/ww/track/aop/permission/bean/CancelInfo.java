package com.ww.track.aop.permission.bean;

/** Handed to a PermissionCanceled method: a permission request that the user cancelled. */
public class CancelInfo {
}
