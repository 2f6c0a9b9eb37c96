package map;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Plays a route on a Google map: a marker steps along its points and draws the line it has travelled. */
public class RouteDrawer {
    /** A short sample route, and the points that extend it, for the map test page. */
    public static final LatLng[] startPoints = {new LatLng(22.5431, 114.0579), new LatLng(22.5440, 114.0590),
            new LatLng(22.5452, 114.0601), new LatLng(22.5463, 114.0615)};
    public static final LatLng[] updatePoints = {new LatLng(22.5471, 114.0628), new LatLng(22.5480, 114.0640)};

    private final GoogleMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private int interval = 1;
    private int speed = 1;
    private int next;
    private Marker marker;
    private Polyline line;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (next < points.size()) {
                marker.setPosition(points.get(next));
                line.setPoints(points.subList(0, ++next));
                handler.postDelayed(this, interval * 1000L / speed);
            }
        }
    };

    public RouteDrawer(GoogleMap map) {
        this.map = map;
    }

    public RouteDrawer setRoutePoints(List<LatLng> route) {
        points.clear();
        points.addAll(route);
        return this;
    }

    /** Seconds between two steps at speed 1. */
    public RouteDrawer setInterval(int seconds) {
        interval = seconds;
        return this;
    }

    /** Puts the marker on the first point, with nothing travelled yet. */
    public void prepare() {
        next = 1;
        marker = map.addMarker(new MarkerOptions().position(points.get(0)));
        line = map.addPolyline(new PolylineOptions().addAll(points.subList(0, 1)));
    }

    public void start() {
        handler.removeCallbacks(step);
        handler.postDelayed(step, interval * 1000L / speed);
    }

    public void stop() {
        handler.removeCallbacks(step);
    }

    /** New points extend the route; a player that reached its end goes on when started again. */
    public void update(List<LatLng> more) {
        points.addAll(more);
    }

    /** How many times faster than the interval the marker steps. */
    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
