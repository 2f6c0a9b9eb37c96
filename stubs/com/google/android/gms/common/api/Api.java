package com.google.android.gms.common.api;

/** Stand-in for Play services: one of their APIs, as a client asks for it. */
public final class Api {
}
