package com.ww.track.utils;

/** Distances on the earth's surface. */
public class GeoHasher {
    private static final double EARTH_RADIUS_KM = 6378.137;

    /** The great-circle distance between two positions in degrees, in kilometres. */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(h));
    }
}
