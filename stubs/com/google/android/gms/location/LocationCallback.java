package com.google.android.gms.location;

/** Stand-in for Play location: told of the phone's new positions. */
public abstract class LocationCallback {
}
