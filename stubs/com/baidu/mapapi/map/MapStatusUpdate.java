package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: a change of the map status; what it leaves unset stays as it was. */
public class MapStatusUpdate {
    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus apply(MapStatus status) {
        return new MapStatus(change.target != null ? change.target : status.target,
                Float.isNaN(change.zoom) ? status.zoom : Math.max(3, Math.min(21, change.zoom)));
    }
}
