package com.google.android.gms.maps.model;

/** Stand-in for Google's map SDK: a marker image, kept as the drawable id or bitmap it came from. */
public final class BitmapDescriptor {
    public final int resourceId;
    public final android.graphics.Bitmap bitmap;

    BitmapDescriptor(int resourceId, android.graphics.Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
