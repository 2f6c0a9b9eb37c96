package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu's map SDK: a marker on the map, which keeps what is set on it. */
public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotate;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        rotate = options.rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }
}
