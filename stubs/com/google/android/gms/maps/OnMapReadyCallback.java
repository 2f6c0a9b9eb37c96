package com.google.android.gms.maps;

/** Stand-in for Google's map SDK: told when the map can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
