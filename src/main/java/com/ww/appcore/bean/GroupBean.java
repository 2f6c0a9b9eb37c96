package com.ww.appcore.bean;

/** A device group: its id and name. */
public class GroupBean {
    public String groupId;
    public String groupName;

    public GroupBean(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }
}
