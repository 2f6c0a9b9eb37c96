package com.google.android.gms.common;

/** Stand-in for Play services (not served here): how connecting to a service went. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
