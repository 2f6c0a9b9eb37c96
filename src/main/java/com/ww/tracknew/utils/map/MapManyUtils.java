/*
 * Wraps a Google map that arrives later: the constructor puts a map fragment into a generated
 * FrameLayout, and onMapReady stores the map and hooks up the click, info window, camera and load
 * events. While the map is null, calls that need it do nothing, and listeners set at any time are
 * read when their event fires. Device markers are kept by tag and points of interest by id; each
 * marker carries a MarkerInfoBean with its type code and MapExtraData, which the click and window
 * handlers read back. Device markers carry a list version so checkExpireCacheMarker can drop stale
 * ones, and groupDevices rebuilds grouping markers from the device markers' screen distances.
 */
package com.ww.tracknew.utils.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.constans.LatLngCommon;
import com.ww.mapllibrary.utils.map.bean.MapExtraData;
import com.ww.track.utils.CommonUtils;
import com.ww.tracknew.utils.map.bean.MarkerInfoBean;
import com.ww.tracknew.utils.map.google.utils.StreetViewGoogleHelper;
import com.ww.tracknew.utils.map.interfaces.LocationResultInterface;
import com.ww.tracknew.utils.map.interfaces.MapClickListener;
import com.ww.tracknew.utils.map.interfaces.MapLoadedCallBack;
import com.ww.tracknew.utils.map.interfaces.MapWindowInfoClickListener;
import com.ww.tracknew.utils.map.interfaces.MarkerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The monitor tab's map: a map fragment put in mapView, its device markers (type 1001) and points of
 * interest (type 1002) kept by tag, their info windows, the map layers and this phone's position.
 * While grouping is on, device markers that lie close together are drawn as one marker (type 1003).
 * The map kind is the app's map setting (CommonUtils.getMapType: 0 Google, 1 Baidu); this build
 * shows Google's.
 */
public class MapManyUtils {
    /**
     * Type codes stored in each marker's MarkerInfoBean and passed to the click and render
     * listeners.
     */
    public static final int TYPE_DEVICE = 1001;
    public static final int TYPE_POI = 1002;
    public static final int TYPE_GROUP = 1003;
    /** Device markers nearer each other than this, in dp on screen, are grouped. */
    private static final int GROUP_DISTANCE = 50;

    private final Context context;
    private final FrameLayout mapView;
    private final int mapType;
    /**
     * Null until onMapReady runs.
     */
    private GoogleMap map;
    private final Map<String, Marker> devices = new HashMap<>();
    private final Map<String, Marker> pois = new HashMap<>();
    /**
     * Views handed to drawMarkerBubble by tag; getInfoWindow uses one of these before asking the
     * render listener.
     */
    private final Map<String, View> windowViews = new HashMap<>();
    /**
     * Last icon resource of each device tag, used to draw its group's icon.
     */
    private final Map<String, Integer> icons = new HashMap<>();
    /**
     * Grouping markers of the last groupDevices run, removed at the start of the next.
     */
    private final List<Marker> groups = new ArrayList<>();
    private String currentWindowInfoTag;
    private boolean currentMarkerAnimal;
    private boolean showBub;
    /**
     * Remembered so onMapReady can apply a request made before the map existed.
     */
    private boolean myLocationEnabled;
    /**
     * Read only in onMapReady, so it must be set before the map is ready to have any effect.
     */
    private boolean eventsByUser;
    private MapLoadedCallBack loadedCallBack;
    private LocationResultInterface locationResult;
    private MapWindowInfoClickListener windowInfoClickListener;
    private MapClickListener mapClickListener;
    private MarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private MarkerInfoRenderListener markerInfoRenderListener;
    private LocationManager locationManager;
    /**
     * One listener instance, so stopLocation can remove exactly what startLocation requested.
     */
    private final LocationListener locationListener = this::onLocation;

    /** Told when the camera stops moving (state 2). */
    public interface OnCameraChangeListener {
        void onCameraChange(int state);
    }

    /** Gives the info window view of a marker of a type and tag, or null for none. */
    public interface MarkerInfoRenderListener {
        View render(int type, String tag);
    }

    /**
     * The fragment manager finds the container by this generated id, so getMapView() must be in
     * the host's layout before the transaction runs; commitAllowingStateLoss avoids an exception
     * when state is already saved.
     */
    public MapManyUtils(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.mapType = CommonUtils.getMapType();
        mapView = new FrameLayout(context);
        mapView.setId(View.generateViewId());
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        fragment.getMapAsync(this::onMapReady);
        fragmentManager.beginTransaction().replace(mapView.getId(), fragment).commitAllowingStateLoss();
    }

    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);
        // Only the marker and map click handlers depend on this; the window, camera, window
        // adapter and load handlers are always set.
        if (!eventsByUser) {
            map.setOnMarkerClickListener(marker -> {
                MarkerInfoBean info = (MarkerInfoBean) marker.getTag();
                // Returning true consumes the click and skips the map's default centring and
                // window opening; with no listener the default runs.
                return markerClickListener != null && markerClickListener.markerClick(info.getMarkerType(), toCommon(marker.getPosition()), info);
            });
            map.setOnMapClickListener(latLng -> {
                if (mapClickListener != null) {
                    mapClickListener.click(toCommon(latLng));
                }
            });
        }
        map.setOnInfoWindowClickListener(marker -> {
            MarkerInfoBean info = (MarkerInfoBean) marker.getTag();
            if (windowInfoClickListener != null) {
                windowInfoClickListener.click(info.getMarkerType(), toCommon(marker.getPosition()), info.getExtraData());
            }
        });
        map.setOnCameraIdleListener(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(2);
            }
        });
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                MarkerInfoBean info = (MarkerInfoBean) marker.getTag();
                String tag = info.getExtraData().getTag();
                View view = windowViews.get(tag);
                // A stored view wins; without one the render listener is asked; null from both
                // falls back to getInfoContents, which gives null and leaves the default window.
                return view != null || markerInfoRenderListener == null ? view : markerInfoRenderListener.render(info.getMarkerType(), tag);
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        map.setOnMapLoadedCallback(() -> {
            if (loadedCallBack != null) {
                loadedCallBack.loaded(map);
            }
        });
        // Applies a my-location request made before the map was ready.
        enableMyLocation(myLocationEnabled);
    }

    public View getMapView() {
        return mapView;
    }

    /**
     * Read once in the constructor, so a later change of the app's setting is not seen by this
     * instance.
     */
    public int getMapType() {
        return mapType;
    }

    public int getAppMapType() {
        return mapType;
    }

    /** Whether the user of this map handles the touches on markers and on the map itself. */
    public void processEventByUser(boolean byUser) {
        eventsByUser = byUser;
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        if (map != null) {
            map.setPadding(left, top, right, bottom);
        }
    }

    public void setMapInterface(MapLoadedCallBack callBack) {
        loadedCallBack = callBack;
    }

    public void setMapInterface(LocationResultInterface listener) {
        locationResult = listener;
    }

    public void setMapInterface(MapWindowInfoClickListener listener) {
        windowInfoClickListener = listener;
    }

    public void setOnMapClickListener(MapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * Despite its name, this overload sets the marker click listener; the overloads are chosen by
     * listener type.
     */
    public void setOnMapClickListener(MarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setMarkerInfoRenderListener(MarkerInfoRenderListener listener) {
        markerInfoRenderListener = listener;
    }

    private static LatLng toLatLng(LatLngCommon latLng) {
        return new LatLng(latLng.getLat(), latLng.getLng());
    }

    private static LatLngCommon toCommon(LatLng latLng) {
        // Null-tolerant, unlike toLatLng, whose callers first check usable.
        return latLng == null ? null : new LatLngCommon(latLng.latitude, latLng.longitude);
    }

    private static boolean usable(LatLngCommon latLng) {
        return latLng != null && !latLng.isNullLocation();
    }

    /**
     * Jumps without animation; a null or null-location point is ignored.
     */
    public void moveCamera(LatLngCommon latLng, float zoom) {
        if (map != null && usable(latLng)) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(latLng), zoom));
        }
    }

    public void pointToMapCenter(LatLngCommon latLng) {
        pointToMapCenter(latLng, 500);
    }

    public void pointToMapCenter(LatLngCommon latLng, int duration) {
        if (map != null && usable(latLng)) {
            map.animateCamera(CameraUpdateFactory.newLatLng(toLatLng(latLng)), duration, null);
        }
    }

    /** Centres latLng; offsetY is the part of the screen that the sheet covers, which the stand-in has not. */
    public void pointToMapCenter(LatLngCommon latLng, int duration, int offsetY) {
        pointToMapCenter(latLng, duration);
    }

    public void zoomTo(float zoom) {
        if (map != null) {
            map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        }
    }

    public float getZoom() {
        // 0 before the map is ready, which distance also uses.
        return map == null ? 0 : map.getCameraPosition().zoom;
    }

    /** Moves the camera so that every point shows. */
    public void pointBastInScreen(List<LatLngCommon> points) {
        // The bounds keep 100 pixels of padding, and this camera update needs the map view to be
        // laid out already.
        if (map == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLngCommon point : points) {
            builder.include(toLatLng(point));
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    public ScreenBounds getCurrentScreenBounds() {
        // Null until the map is ready.
        return map == null ? null : new ScreenBounds(map.getProjection().getVisibleRegion().latLngBounds);
    }

    /** The part of the map on screen. */
    public static class ScreenBounds {
        private final LatLngBounds bounds;

        ScreenBounds(LatLngBounds bounds) {
            this.bounds = bounds;
        }

        public boolean contains(LatLngCommon latLng) {
            return latLng != null && bounds.contains(toLatLng(latLng));
        }
    }

    /** Adds the device marker tag, or moves and redraws it; its window shows windowInfoView if given. */
    public void drawMarkerBubble(LatLngCommon latLng, int iconRes, View windowInfoView, MapExtraData data, String tag) {
        // A null windowInfoView keeps any view stored earlier for the tag.
        if (map == null || !usable(latLng)) {
            return;
        }
        if (windowInfoView != null) {
            windowViews.put(tag, windowInfoView);
        }
        Marker marker = devices.get(tag);
        if (marker == null) {
            // Anchored at its centre so the rotation turns it in place.
            marker = map.addMarker(new MarkerOptions().position(toLatLng(latLng)).anchor(0.5f, 0.5f));
            devices.put(tag, marker);
        }
        marker.setPosition(toLatLng(latLng));
        marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
        icons.put(tag, iconRes);
        // Integer.MAX_VALUE means no course and draws the icon unrotated.
        marker.setRotation(data.getCourse() == Integer.MAX_VALUE ? 0 : data.getCourse());
        MarkerInfoBean old = (MarkerInfoBean) marker.getTag();
        // A marker drawn in pass "7" and redrawn without a version stays "7", so
        // checkExpireCacheMarker("8") still removes it.
        if (data.getVersion() == null && old != null) {
            data.setVersion(old.getExtraData().getVersion());
        }
        marker.setTag(new MarkerInfoBean(TYPE_DEVICE, data));
    }

    /** Removes the device markers drawn in an earlier list pass than version. */
    public void checkExpireCacheMarker(String version) {
        // Keys are copied because clear removes from devices inside the loop.
        for (String tag : new ArrayList<>(devices.keySet())) {
            String drawn = ((MarkerInfoBean) devices.get(tag).getTag()).getExtraData().getVersion();
            // Markers without a version are never expired.
            if (drawn != null && !drawn.equals(version)) {
                clearWindowInfo(tag);
                clear(tag);
            }
        }
    }

    private Marker marker(String tag) {
        Marker marker = devices.get(tag);
        // Devices are looked up before POIs, so a tag used in both maps resolves to the device.
        return marker != null ? marker : pois.get(tag);
    }

    public void showWindowInfo(String tag) {
        Marker marker = marker(tag);
        // While grouping is on, device windows stay shut and currentWindowInfoTag is not changed;
        // POI windows still open.
        if (marker != null && !(showBub && devices.containsKey(tag))) {
            marker.showInfoWindow();
            currentWindowInfoTag = tag;
        }
    }

    public void hideWindowInfo(String tag) {
        Marker marker = marker(tag);
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    public void clearWindowInfo(String tag) {
        hideWindowInfo(tag);
        windowViews.remove(tag);
        if (tag != null && tag.equals(currentWindowInfoTag)) {
            currentWindowInfoTag = null;
        }
    }

    public String getCurrentWindowInfoTag() {
        return currentWindowInfoTag;
    }

    public void removeAllPoiWindow() {
        for (Marker marker : pois.values()) {
            marker.hideInfoWindow();
        }
    }

    /** Removes the device marker tag. */
    public void clear(String tag) {
        // Only device markers are removed here, and its window view stays until clearWindowInfo;
        // group markers change only on the next groupDevices.
        Marker marker = devices.remove(tag);
        icons.remove(tag);
        if (marker != null) {
            marker.remove();
        }
    }

    /** Removes every marker. */
    public void clear() {
        // The collections are emptied and map.clear removes every marker, including groups.
        devices.clear();
        icons.clear();
        groups.clear();
        pois.clear();
        windowViews.clear();
        if (map != null) {
            map.clear();
        }
    }

    /**
     * A new POI marker gets ic_poi; later calls with the same id move it and replace its data.
     */
    public void addUpdatePoiMarker(LatLngCommon latLng, String icon, MapExtraData data, String id) {
        if (map == null || !usable(latLng)) {
            return;
        }
        Marker marker = pois.get(id);
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(toLatLng(latLng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_poi)));
            pois.put(id, marker);
        }
        marker.setPosition(toLatLng(latLng));
        marker.setTag(new MarkerInfoBean(TYPE_POI, data));
    }

    public void removePoiMarker(String id) {
        Marker marker = pois.remove(id);
        if (marker != null) {
            marker.remove();
        }
    }

    public void removeAllPoi() {
        // Keys are copied because removePoiMarker removes from pois inside the loop.
        for (String id : new ArrayList<>(pois.keySet())) {
            removePoiMarker(id);
        }
    }

    /** Marks the selected device's marker as highlighted (the stand-in map shows no animation). */
    public void showCurrentMarkerAnimal(boolean animal) {
        currentMarkerAnimal = animal;
    }

    public void setTrafficEnabled(boolean enabled) {
        if (map != null) {
            map.setTrafficEnabled(enabled);
        }
    }

    /** Satellite (with roads) when true, the plain map otherwise. */
    public void setMapType(boolean satellite) {
        if (map != null) {
            map.setMapType(satellite ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
        }
    }

    /** Groups the device markers (groupDevices); grouped markers show no info window. */
    public void isShowBub(boolean show) {
        // Windows already open on device markers are closed when grouping turns on.
        showBub = show;
        if (show) {
            for (Marker marker : devices.values()) {
                marker.hideInfoWindow();
            }
        }
        groupDevices();
    }

    /**
     * While grouping is on, device markers that lie within GROUP_DISTANCE of a group's first one at
     * the camera's zoom are hidden behind one marker that shows (and is titled with) their count;
     * off, every device shows its own marker.
     */
    public void groupDevices() {
        // Groups are rebuilt from scratch, and every device marker is made visible before grouping
        // hides any.
        for (Marker group : groups) {
            group.remove();
        }
        groups.clear();
        List<List<String>> found = new ArrayList<>();
        for (Map.Entry<String, Marker> device : devices.entrySet()) {
            device.getValue().setVisible(true);
            if (!showBub) {
                continue;
            }
            List<String> near = null;
            for (List<String> group : found) {
                // Each device joins the first group whose first device lies within GROUP_DISTANCE,
                // comparing only with that first device; HashMap order decides which device starts
                // a group. At zoom 10 the scale is about 728 dp per degree, so 50 dp is about
                // 0.069° of longitude.
                if (near == null && distance(devices.get(group.get(0)).getPosition(), device.getValue().getPosition()) < GROUP_DISTANCE) {
                    near = group;
                }
            }
            if (near == null) {
                found.add(near = new ArrayList<>());
            }
            near.add(device.getKey());
        }
        for (List<String> group : found) {
            // A group of one leaves its device marker shown as it is.
            if (group.size() < 2) {
                continue;
            }
            for (String tag : group) {
                devices.get(tag).setVisible(false);
            }
            // The map is non-null here, since device markers exist only after onMapReady; the
            // title holds the count.
            Marker marker = map.addMarker(new MarkerOptions().position(devices.get(group.get(0)).getPosition()).anchor(0.5f, 0.5f)
                    .title(String.valueOf(group.size())).icon(groupIcon(icons.get(group.get(0)), group.size())));
            marker.setTag(new MarkerInfoBean(TYPE_GROUP, new MapExtraData(null)));
            groups.add(marker);
        }
    }

    /** How far apart two points lie on screen at the camera's zoom, in dp (the world is 256 dp wide at zoom 0). */
    private double distance(LatLng a, LatLng b) {
        // dp per degree at this zoom: 256 × 2^zoom / 360, about 0.711 at zoom 0; at zoom 12 two
        // points 0.1° of longitude apart lie about 291 dp apart.
        double scale = 256 * Math.pow(2, getZoom()) / 360;
        return Math.hypot((a.longitude - b.longitude) * scale, (mercator(a.latitude) - mercator(b.latitude)) * scale);
    }

    private static double mercator(double latitude) {
        // Mercator y in degrees, so the same scale applies as for longitude: 0° maps to 0, 45° to
        // about 50.5.
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    /** A group's icon: its first device's icon with the count on it. */
    private BitmapDescriptor groupIcon(int iconRes, int count) {
        // The count is drawn on the icon by laying out a TextView at its natural size and drawing
        // it into an ARGB bitmap.
        TextView view = new TextView(context);
        view.setBackgroundResource(iconRes);
        view.setGravity(Gravity.CENTER);
        view.setText(String.valueOf(count));
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public boolean isShowBub() {
        return showBub;
    }

    public void openStreetView(LatLngCommon latLng, String panoramaId) {
        StreetViewGoogleHelper.openStreetView(panoramaId, latLng, context);
    }

    /** Shows this phone's position on the map, once the map is there and location may be used. */
    public void enableMyLocation(boolean enabled) {
        myLocationEnabled = enabled;
        // Without permission nothing changes on the map; the flag is still kept for onMapReady.
        if (map != null && hasLocationPermission()) {
            map.setMyLocationEnabled(enabled);
        }
    }

    private boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Follows this phone's position through Android's location service, when allowed to. */
    public void startLocation() {
        if (!hasLocationPermission()) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // For each enabled provider the last known fix is reported at once, so several may arrive
        // together; updates then come at most every 10 s with no minimum distance, on the main
        // looper.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocation(last);
            }
            locationManager.requestLocationUpdates(provider, 10000, 0, locationListener, Looper.getMainLooper());
        }
    }

    private void onLocation(Location location) {
        if (locationResult != null) {
            // The extras come straight from the fix and may be null.
            locationResult.locationResult(new LatLngCommon(location.getLatitude(), location.getLongitude()), location.getExtras());
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Stops location updates; nothing else is released here.
        stopLocation();
    }
}
