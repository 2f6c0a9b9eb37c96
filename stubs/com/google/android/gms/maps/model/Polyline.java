package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google's map SDK: a line on the map, through its points. */
public final class Polyline {
    private final List<?> shapes;
    private List<LatLng> points;

    public Polyline(List<?> shapes, PolylineOptions options) {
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
