package com.ww.track.aop.permission.bean;

/** What to tell the user when a permission stays refused: a title and a message (string ids). */
public class PermissionRemindBean {
    public final int title;
    public final int message;

    public PermissionRemindBean(int title, int message) {
        this.title = title;
        this.message = message;
    }
}
