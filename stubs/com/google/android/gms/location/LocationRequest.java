package com.google.android.gms.location;

/** Stand-in for Play location (not served here): how often to hear of the phone's position. */
public final class LocationRequest {
}
