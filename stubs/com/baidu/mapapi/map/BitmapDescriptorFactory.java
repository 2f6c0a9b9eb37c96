package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: makes marker images. */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    /** A view's image; the stand-in keeps no image of it. */
    public static BitmapDescriptor fromView(android.view.View view) {
        return new BitmapDescriptor(0);
    }
}
