package com.ww.appcore.bean;

import java.util.List;

/** A home statistics grid: its cells and the layout of one cell. */
public class HomeListBean {
    public int resId;
    public List<HomeDevTjBean> list;
}
