package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Play services' maps SDK, which is not served here: the map renderer is not
 * rebuilt, so there is nothing to initialise.
 */
public final class MapsInitializer {
    /** Returns 0, the services' code for success. */
    public static int initialize(Context context) {
        return 0;
    }
}
