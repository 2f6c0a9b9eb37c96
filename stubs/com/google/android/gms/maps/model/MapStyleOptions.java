package com.google.android.gms.maps.model;

import android.content.Context;

/** Stand-in for Google's map SDK: a map style, kept as the raw resource it came from. */
public final class MapStyleOptions {
    public final int resourceId;

    private MapStyleOptions(int resourceId) {
        this.resourceId = resourceId;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        return new MapStyleOptions(resourceId);
    }
}
