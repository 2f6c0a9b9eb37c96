package com.google.android.gms.location;

/** Stand-in for Play services: told updates of the phone's position. */
public class LocationCallback {
}
