package com.ww.tracknew.utils.map.google.utils;

import com.google.android.gms.maps.GoogleMap;

/**
 * The app's own layer over a Google map, laid again after the map is cleared. The platform names
 * no such layer for this app (no endpoint serves one), so there is none to lay: the helper only
 * keeps the map it is for.
 */
public class GoogleCustomMapHelper {
    private GoogleMap map;

    public void initCustomMap(GoogleMap map) {
        this.map = map;
    }

    public void customMapReload() {
        initCustomMap(map);
    }
}
