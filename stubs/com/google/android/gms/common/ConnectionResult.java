package com.google.android.gms.common;

/** Stand-in for Play services (not served here): how a connection to them went. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
