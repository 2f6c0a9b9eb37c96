package com.ww.appcore.bean;

import java.util.List;

/** A device's fences. */
public class FenceList extends MessageResult {
    private List<FenceBean> fenceBeanList;

    public List<FenceBean> getFenceBeanList() {
        return fenceBeanList;
    }

    public static class FenceBean {
    }
}
