/*
 * Wraps one MapView and its BaiduMap so that a screen calls plain methods instead of building map
 * status updates and overlay options itself. The camera, the controls, markers and fence shapes
 * all go through the shared map field. The location field holds at most one live LocationClient:
 * setLocationListener replaces it and onDestroy stops it. A screen should forward onResume,
 * onPause and onDestroy here so that the map view follows its lifecycle.
 */
package helper;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.GeoHasher;

import java.util.List;

/** A screen's Baidu map: camera, markers, fence shapes, theme, and the map view's lifecycle. */
public class MapController {
    private final Context context;
    private final MapView mapView;
    private final BaiduMap map;
    private LocationClient location;

    public MapController(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        map = mapView.getMap();
        // Zoom controls start hidden; setZoomControlsEnabled can show them again later.
        mapView.showZoomControls(false);
        // The style is applied once here, so a change of night mode only shows after
        // updateMapTheme is called again.
        updateMapTheme();
    }

    public void setZoom(float zoom) {
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    public void setCenter(LatLng latLng) {
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    public BaiduMap getBaiduMap() {
        return map;
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setOverlookEnabled(boolean enabled) {
        map.getUiSettings().setOverlookingGesturesEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mapView.showZoomControls(enabled);
    }

    public void setScaleControlEnabled(boolean enabled) {
        mapView.showScaleControl(enabled);
    }

    /** Satellite or normal map in turn; the button is activated while satellite shows. */
    public void toggleSatellite(ImageView button) {
        // The activated state is flipped first and then read back, so the map type always matches
        // what the button shows after the tap.
        button.setActivated(!button.isActivated());
        map.setMapType(button.isActivated() ? BaiduMap.MAP_TYPE_SATELLITE : BaiduMap.MAP_TYPE_NORMAL);
    }

    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    /** The listener hears the phone's position from now on. */
    public void setLocationListener(BDLocationListener listener) {
        // The previous client is stopped before it is replaced, so only one client reports
        // positions; its listener is dropped along with it.
        if (location != null) {
            location.stop();
        }
        location = new LocationClient(context);
        location.registerLocationListener(listener);
        location.start();
    }

    public void removeLocationListener(BDLocationListener listener) {
        // Needs setLocationListener to have run first, because location is null until then.
        location.unRegisterLocationListener(listener);
        location.stop();
    }

    /** The phone's last known position from Android's location service, or null. */
    @SuppressWarnings("MissingPermission")
    public Location getLastLocation() {
        // Only the GPS provider is asked, so a fix from the network provider alone still gives
        // null.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }

    public void setCompassEnabled(boolean enabled) {
        map.getUiSettings().setCompassEnabled(enabled);
    }

    public void setOnMapClickListener(BaiduMap.OnMapClickListener listener) {
        map.setOnMapClickListener(listener);
    }

    /** A device's marker: its icon turned to its course, centred on its position. */
    public Marker addDeviceMarker(LatLng latLng, int icon, int course) {
        // The course is negated before it becomes the marker's rotation; the 0.5 anchor centres
        // the icon on the point, and zIndex 9 places it above overlays with a lower zIndex.
        return (Marker) map.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(icon))
                .rotate(-course).anchor(0.5f, 0.5f).zIndex(9));
    }

    public Marker addMarker(LatLng latLng, int icon) {
        return addMarker(latLng, icon, new float[]{0.5f, 0.5f});
    }

    public Marker addMarker(LatLng latLng, int icon, float[] anchor) {
        return (Marker) map.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(icon))
                .anchor(anchor[0], anchor[1]));
    }

    /** A fence circle: radius in metres. */
    public Overlay drawCircle(LatLng center, int radius) {
        // The alpha byte 0x4D out of 0xFF makes the fill about 30% opaque, so the map stays
        // visible under the fence.
        return map.addOverlay(new CircleOptions().center(center).radius(radius).fillColor(0x4DFF6C64).stroke(new Stroke(2, Color.RED)));
    }

    public Polygon drawPolygon(List<LatLng> points) {
        return (Polygon) map.addOverlay(new PolygonOptions().points(points).fillColor(0x4DCA0D0D).stroke(new Stroke(2, Color.RED)));
    }

    /** The middle of the box around the points. */
    public LatLng getCenter(List<LatLng> points) {
        // The bounds start out inverted, so the first point sets all four; an empty list leaves
        // them as they are and gives (0, 0).
        double south = 90, north = -90, west = 180, east = -180;
        for (LatLng p : points) {
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        // For example, latitudes 30 and 32 with longitudes 120 and 124 give the centre (31, 122).
        return new LatLng((south + north) / 2, (west + east) / 2);
    }

    /** The greatest distance in metres between two of the points (0 for fewer than two). */
    public int getMaxDistance(List<LatLng> points) {
        double max = 0;
        for (int i = 0; i < points.size(); i++) {
            // j starts after i, so each unordered pair is measured once; three points give the
            // pairs (0,1), (0,2) and (1,2).
            for (int j = i + 1; j < points.size(); j++) {
                LatLng a = points.get(i), b = points.get(j);
                max = Math.max(max, GeoHasher.GetDistance(a.latitude, a.longitude, b.latitude, b.longitude) * 1000);
            }
        }
        // The product of the distance and 1000 is truncated, not rounded, so 1234.9 becomes 1234.
        return (int) max;
    }

    public void clear() {
        map.clear();
    }

    /** The dark map style at night, the normal one by day. */
    public void updateMapTheme() {
        mapView.setMapCustomStyleEnable(BaseActivity.isNightMode(context));
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        // The client is null when no listener was ever set, hence the check.
        if (location != null) {
            location.stop();
        }
        mapView.onDestroy();
    }
}
