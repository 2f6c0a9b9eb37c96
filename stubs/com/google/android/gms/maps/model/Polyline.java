package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google's map SDK: a line on the map, which keeps its points. */
public final class Polyline {
    private final List<Polyline> onMap;
    private List<LatLng> points;

    public Polyline(List<Polyline> onMap, PolylineOptions options) {
        this.onMap = onMap;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        onMap.remove(this);
    }
}
