package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for Google's map SDK: a polygon on the map. */
public final class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        points = options.points;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
