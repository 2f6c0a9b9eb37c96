package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: a marker image, by its drawable resource. */
public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
