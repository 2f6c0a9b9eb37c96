package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for Baidu's map SDK: where the map looks (its centre) and how near (zoom 3 to 21). */
public class MapStatus {
    public final LatLng target;
    public final float zoom;
    /** The centre on the screen; the stand-in lays out no map, so it is unknown (-1). */
    public final Point targetScreen = new Point(-1, -1);

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target;
        private Float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom == null ? Float.NaN : zoom);
        }
    }
}
