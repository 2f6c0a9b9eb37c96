package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu's map SDK: a new circle's centre, radius (metres) and colours. */
public class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Colour and stroke are dropped; Baidu's SDK keeps both.
     */
    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        Circle circle = new Circle(center, radius);
        circle.map = map;
        return circle;
    }
}
