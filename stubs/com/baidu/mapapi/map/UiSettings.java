package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: the map's gestures and compass, kept as set. */
public class UiSettings {
    public boolean compassEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean overlookingGesturesEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
