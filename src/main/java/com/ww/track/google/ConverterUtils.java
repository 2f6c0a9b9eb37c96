/*
 * gps84_To_Gcj02 first checks a latitude and longitude box and returns points outside it
 * unchanged. Inside the box, transform gives latitude and longitude offsets from the point's
 * distance to longitude 105, latitude 35. The main method then scales those offsets into degrees
 * with A and EE before adding them.
 */
package com.ww.track.google;

/**
 * Converts GPS positions (WGS-84) to the GCJ-02 system that maps of mainland China use. Outside
 * China both systems agree, and a position is returned unchanged.
 */
public class ConverterUtils {
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    public static Point gps84_To_Gcj02(double lat, double lon) {
        // For example, latitude 1.0, longitude 150.0 lies east of 137.8347 and comes back
        // unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new Point(lat, lon);
        }
        double dLat = transform(lon - 105.0, lat - 35.0, true);
        double dLon = transform(lon - 105.0, lat - 35.0, false);
        double radLat = Math.toRadians(lat);
        // magic depends on latitude, so the same offset turns into a different number of degrees
        // further north.
        double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new Point(lat + dLat, lon + dLon);
    }

    private static double transform(double x, double y, boolean latitude) {
        double r = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        if (latitude) {
            r += -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
            r += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
            return r + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        }
        r += 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        r += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        return r + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
    }
}
