package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for Baidu's map SDK: a new line's points. */
public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    /**
     * Unchecked; Baidu's SDK rejects under two points.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        Polyline line = new Polyline(points);
        line.map = map;
        return line;
    }
}
