package com.ww.appcore.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the trigger log: a rule that fired or was changed, its condition, how many devices
 * (which ones), who changed it and when, the rule's state (1 on, 0 off) and its fields before and after.
 */
public class AssociationLogBean implements Serializable {
    public String id;
    public String name;
    public String condition;
    public int quantity;
    public ArrayList<CommonKeyValueBean> devices = new ArrayList<>();
    public String updateBy;
    public long time;
    public int status;
    public ArrayList<CommonKeyValueBean> before = new ArrayList<>();
    public ArrayList<CommonKeyValueBean> after = new ArrayList<>();
}
