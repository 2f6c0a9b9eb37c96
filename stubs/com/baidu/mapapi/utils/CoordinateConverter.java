package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu's map SDK: turns a point of another datum into the map's; the stand-in map shares the datum, so the point stays. */
public class CoordinateConverter {
    private LatLng point;

    public enum CoordType { GPS, COMMON }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        return point;
    }
}
