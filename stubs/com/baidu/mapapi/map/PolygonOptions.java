package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** Stand-in for Baidu's map SDK: a new polygon's corners and colours. */
public class PolygonOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    /**
     * Colour and stroke are dropped; Baidu's SDK keeps both.
     */
    public PolygonOptions fillColor(int color) {
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        Polygon polygon = new Polygon(points);
        polygon.map = map;
        return polygon;
    }
}
