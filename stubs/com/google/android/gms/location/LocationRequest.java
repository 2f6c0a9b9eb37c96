package com.google.android.gms.location;

/** Stand-in for Play services: how often updates of the phone's position are wanted. */
public class LocationRequest {
}
