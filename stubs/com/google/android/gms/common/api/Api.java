package com.google.android.gms.common.api;

/** Stand-in for Play services: one of its APIs, which a client asks for. */
public class Api {
}
