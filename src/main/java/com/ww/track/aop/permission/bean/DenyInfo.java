package com.ww.track.aop.permission.bean;

/** Handed to a PermissionDenied method: a permission request that the user denied. */
public class DenyInfo {
}
