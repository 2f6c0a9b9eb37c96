package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: what a new overlay looks like and where it stands. */
public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
