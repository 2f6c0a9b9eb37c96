package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/** Stand-in for Play location: its entry point. */
public final class LocationServices {
    public static final Api API = new Api();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
