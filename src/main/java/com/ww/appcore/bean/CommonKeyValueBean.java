package com.ww.appcore.bean;

import java.io.Serializable;

/** A named value, as the platform lists them (a log's devices, a rule's fields before and after a change). */
public class CommonKeyValueBean implements Serializable {
    public String name;
    public String value;

    public String getName() {
        return name;
    }
}
