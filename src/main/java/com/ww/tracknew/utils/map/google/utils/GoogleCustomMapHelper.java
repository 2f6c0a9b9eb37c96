package com.ww.tracknew.utils.map.google.utils;

import com.google.android.gms.maps.GoogleMap;

/**
 * The account's own layers on a Google map, put back after the map is cleared. No such layers
 * are set up here, so there is nothing to draw.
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
