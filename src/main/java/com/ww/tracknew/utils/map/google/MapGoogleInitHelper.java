package com.ww.tracknew.utils.map.google;

import android.content.Context;

import com.google.android.gms.maps.MapsInitializer;

/** Prepares the Google map renderer once at start, so the first map screen opens without the wait. */
public class MapGoogleInitHelper {
    public static void init(Context context) {
        MapsInitializer.initialize(context.getApplicationContext());
    }
}
