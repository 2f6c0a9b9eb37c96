package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google's map SDK: a polygon on the map, through its corners. */
public final class Polygon {
    private final List<?> shapes;
    private List<LatLng> points;

    public Polygon(List<?> shapes, PolygonOptions options) {
        this.shapes = shapes;
        setPoints(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        shapes.remove(this);
    }
}
