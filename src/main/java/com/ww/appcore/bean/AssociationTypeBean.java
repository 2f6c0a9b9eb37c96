package com.ww.appcore.bean;

import java.io.Serializable;

/**
 * A kind of event a rule watches for: unit names its threshold (none without), time says whether
 * the condition must last a while, scope whether it is tied to a fence (1) or a route (2).
 */
public class AssociationTypeBean implements Serializable {
    public int id;
    public String name;
    public String unit;
    public boolean time;
    public int scope;
}
