package com.ww.appcore.bean;

/** A device group: its id and name, and whether the list shows its devices. */
public class GroupBean {
    public String groupId;
    public String groupName;
    private boolean expand;

    public GroupBean(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
