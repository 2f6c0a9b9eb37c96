package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for Google's map SDK: a circle on the map (radius in metres), which keeps what is set on it. */
public final class Circle {
    private final List<Circle> shapes;
    private LatLng center;
    private double radius;

    public Circle(List<Circle> shapes, CircleOptions options) {
        this.shapes = shapes;
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        shapes.remove(this);
    }
}
