package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Baidu's map SDK: a polygon on the map, through its corners. */
public class Polygon extends Overlay {
    private List<LatLng> points;

    Polygon(List<LatLng> points) {
        setPoints(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }
}
