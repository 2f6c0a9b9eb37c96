package com.ww.tracknew.utils.map.google;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/** Drawing helpers for one Google map: its lines kept up to date as their points change. */
public class YFMapUtilsGoogle {
    private final Context context;
    private GoogleMap map;

    public YFMapUtilsGoogle(Context context) {
        this.context = context;
    }

    public void setMap(GoogleMap map) {
        this.map = map;
    }

    /** The line through points: line itself with new points, or a new line when there is none. */
    public Polyline drawOrUpdateTextureLine(Polyline line, List<LatLng> points) {
        if (line != null) {
            line.setPoints(points);
            return line;
        }
        return map.addPolyline(new PolylineOptions().addAll(points).width(8f).color(0xff1e88e5));
    }
}
