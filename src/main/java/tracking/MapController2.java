package tracking;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ww.tracknew.utils.DevicesUtils;

/**
 * The tracking map's controls: the map type, traffic and locate buttons, the device's marker and
 * the camera that keeps it in view, and this phone's position from Android's location service
 * (asked for through the screen once location may be used), reported to its listener.
 */
public class MapController2 {
    private static final int REQUEST_LOCATION = 1002;
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final GoogleMap map;
    private Context context;
    private float zoom = 16;
    private LatLng devicePoint;
    private boolean myLocation;
    private LocationManager locationManager;
    private OnLocationChangeListener listener;
    private final LocationListener locationListener = location -> {
        if (listener != null) {
            listener.onLocationChanged(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    };

    public interface OnLocationChangeListener {
        void onLocationChanged(LatLng location);
    }

    private MapController2(GoogleMap map, Context context) {
        this.map = map;
        this.context = context;
    }

    public static MapController2 create(GoogleMap map, Context context) {
        return new MapController2(map, context);
    }

    /** Shows and follows this phone's position once location may be used. */
    public MapController2 setupMyLocation() {
        myLocation = true;
        return this;
    }

    public MapController2 setContext(Context context) {
        this.context = context;
        return this;
    }

    public MapController2 enableCompass() {
        map.getUiSettings().setCompassEnabled(true);
        return this;
    }

    public MapController2 setZoom(int zoom) {
        this.zoom = zoom;
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        return this;
    }

    /** Each tap switches between the satellite and the plain map; the button is activated on satellite. */
    public MapController2 setMapTypeButton(ImageButton button) {
        button.setOnClickListener(v -> {
            v.setActivated(!v.isActivated());
            map.setMapType(v.isActivated() ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        });
        return this;
    }

    public MapController2 setTrafficButton(ImageButton button) {
        button.setOnClickListener(v -> {
            v.setActivated(!v.isActivated());
            map.setTrafficEnabled(v.isActivated());
        });
        return this;
    }

    /** A tap brings the device's position back into the middle of the map. */
    public MapController2 setLocationButton(ImageButton button) {
        button.setOnClickListener(v -> {
            if (devicePoint != null) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(devicePoint, zoom));
            }
        });
        return this;
    }

    /** Asks the screen for location when it may not be used yet; stops following it when the screen goes. */
    public MapController2 setLifecycleOwner(LifecycleOwner owner) {
        if (myLocation && !allowed() && owner instanceof Fragment) {
            ((Fragment) owner).requestPermissions(LOCATION, REQUEST_LOCATION);
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                pause();
            }
        });
        return this;
    }

    public MapController2 setOnLocationChangeListener(OnLocationChangeListener listener) {
        this.listener = listener;
        resume();
        return this;
    }

    /** The device's latest position: the locate button goes there, and the camera follows it. */
    public void updatePosition(LatLng position) {
        devicePoint = position;
        map.animateCamera(CameraUpdateFactory.newLatLng(position));
    }

    public void setDevicePoint(LatLng point) {
        devicePoint = point;
    }

    /** Brings point into the middle of the map. */
    public void updateCurrent(LatLng point) {
        if (point != null) {
            map.animateCamera(CameraUpdateFactory.newLatLng(point));
        }
    }

    /** The device's marker: its icon type in the colour of its status, turned to its heading. */
    public Marker addDeviceMarker(int status, int iconType, String needPay, String lockTime, String parkingUnlightedTime, LatLng point, int course) {
        return map.addMarker(new MarkerOptions().position(point).rotation(course).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(DevicesUtils.Companion.getDeviceMapIcon(status + "", iconType + ""))));
    }

    /** Marks where the device stood when tracking began. */
    public void showLocationPoint(LatLng point, int icon) {
        if (point != null) {
            map.addMarker(new MarkerOptions().position(point).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(icon)));
        }
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION && allowed()) {
            resume();
        }
    }

    public void pause() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @SuppressLint("MissingPermission")
    public void resume() {
        if (!myLocation || listener == null || !allowed()) {
            return;
        }
        map.setMyLocationEnabled(true);
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            android.location.Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                locationListener.onLocationChanged(last);
            }
            locationManager.requestLocationUpdates(provider, 5000, 0, locationListener, Looper.getMainLooper());
        }
    }

    private boolean allowed() {
        return ContextCompat.checkSelfPermission(context, LOCATION[0]) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, LOCATION[1]) == PackageManager.PERMISSION_GRANTED;
    }
}
