package com.ww.appcore.bean;

import java.io.Serializable;

/** A fence (type 1) or route (type 2) that a rule's event is tied to. */
public class AssociationFenceRouteBean implements Serializable {
    public String id;
    public String name;
    public int type;
}
