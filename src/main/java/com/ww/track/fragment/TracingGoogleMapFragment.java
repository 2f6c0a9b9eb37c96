/*
 * Shows one tracked device's live position on a Google Map. A sticky event of type 21, delivered
 * when initView registers with EventBus, supplies the device's id, starting point, icon values and
 * panel text. initView then binds views, fills the panel and loads the map asynchronously.
 * onMapReady configures MapController2, places the device marker and starts a polling loop driven
 * by handler message 1, where each poll reschedules the next. updateDeviceInfo refreshes the
 * panel, the marker icon, the distance to the user and the animated marker movement. onPause
 * cancels the loop, and onResume restarts it only once the map exists.
 */
package com.ww.track.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.constans.LatLngCommon;
import com.ww.appcore.utils.AndroidGeocoderInterface;
import com.ww.track.base.BaseFragment;
import com.ww.track.utils.AndroidGeocoderHelper;
import com.ww.track.utils.GeoHasher;
import com.ww.track.utils.LocaleUtils;
import com.ww.tracknew.utils.DevicesUtils;
import com.ww.tracknew.utils.map.MapChooseDialog;
import com.ww.tracknew.utils.map.google.MapAnimalUtils;
import com.ww.tracknew.utils.map.google.YFMapUtilsGoogle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import util.Logger;
import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import app.view.StringUtils;
import tracking.MapController2;
import helper.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TracingGoogleMapFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Delay between polls, 10 000 ms = 10 s, used after every response or failure.
     */
    private final long REFRESH_INTERVAL_MS = 10_000L;

    @BindView(R.id.ib_trace_location)
    ImageButton ib_trace_location;

    /**
     * Created only in onMapReady and null until then, which is why the lifecycle callbacks check
     * it before use.
     */
    private MapController2 mapController;

    /**
     * Both buttons are looked up in onMapReady just before mapController is created, so a non-null
     * mapController implies they are set.
     */
    private ImageButton mapTypeButton;
    private ImageButton trafficButton;

    @BindView(R.id.tv_trace_status)
    TextView tv_trace_status;

    @BindView(R.id.tv_trace_distance)
    TextView tv_trace_distance;

    @BindView(R.id.tv_trace_address)
    TextView tv_trace_address;

    @BindView(R.id.tv_trace_time)
    TextView tv_trace_time;

    private GoogleMap googleMap;

    private String imei;
    private String devName;
    private String parkingUnlightedTime;
    private String lockTime;
    private String needPay;
    private int iconType;
    private int iconCourse;
    private int iconStatus;
    /**
     * Status whose icon the marker currently shows, so updateDeviceInfo rebuilds the icon only
     * when the polled status differs.
     */
    private int lastStatus;

    /**
     * Set only by the sticky event; polled positions never overwrite it, so the navigation dialog
     * and the location listener keep using this starting point.
     */
    private LatLng devicePoint;
    /**
     * The user's own location from the map controller's listener; null until the first fix, which
     * skips the distance text.
     */
    private LatLng currentLatLng;
    /**
     * Last position handed to the marker animation; handleDeviceMove compares each new position
     * against it to skip repeats.
     */
    private LatLng lastLatLng;

    private String devStatusStr = "";
    private String devAddress = "";
    /**
     * Stays 0 if no event arrives, which formats as the epoch time.
     */
    private Long devGpsTime = 0L;
    private Marker marker;

    private MapAnimalUtils animation;
    private AndroidGeocoderHelper addressHelper;

    private int mapType = 0;

    /**
     * Makes the immediate refresh on the first location fix happen only once.
     */
    boolean firstLocate = true;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                requestDeviceInfo();
            }
        }
    };

    private void scheduleRefresh(long delayMs) {
        // Clearing every pending message first keeps at most one poll queued, so onMapReady,
        // onResume and the first location fix each calling with 0 collapse into a single request.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(1, delayMs);
    }

    public TracingGoogleMapFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_google_map_tracing;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, getRootView());
        // Registering delivers the sticky event at once, so it must precede initToolbar (devName),
        // resetLastState (devicePoint, iconStatus) and refreshInfoViews, which read its fields.
        EventBus.getDefault().register(this);

        addressHelper = new AndroidGeocoderHelper(getContext());
        animation = new MapAnimalUtils();
        animation.setIsNeedScreenHalf(false);

        mapUtils = new YFMapUtilsGoogle(getContext());

        initToolbar();
        // Seeds lastLatLng and lastStatus from the event, so a first poll with the same position
        // and status neither animates nor swaps the icon.
        resetLastState();

        // Load Google Map
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map_tracing);
        // Map-dependent setup waits for onMapReady, which is called later.
        mapFragment.getMapAsync(this);

        // currentLatLng is still null here, so only status, address and time are shown.
        refreshInfoViews();
    }

    private void setAddressText(boolean isFromIP, String address) {
        try {
            // Any exception from setting the text is ignored.
            tv_trace_address.setText(address);
        } catch (Exception e) {
        }
    }

    /**
     * Update top info panel
     */
    private void refreshInfoViews() {
        tv_trace_status.setText(devStatusStr);
        tv_trace_address.setText(devAddress);
        tv_trace_time.setText(dateFormat.format(new Date(devGpsTime)));

        LatLng current = currentLatLng;

        // A zero longitude counts as no fix. GetDistance's result is scaled by 1000 to metres:
        // 2.345 becomes 2345 m, which is over 1000 and shows as "2" plus the km unit, while 0.8
        // becomes 800 and shows as "800m". An exception, for example from a null devicePoint, is
        // only printed.
        if (current != null && current.longitude != 0) {
            try {
                Double distance = GeoHasher.GetDistance(current.latitude, current.longitude, devicePoint.latitude, devicePoint.longitude) * 1000;
                String tipDis;
                if (distance > 1000) {
                    String temp = StringUtils.formatNumber(String.format("%.0f", distance / 1000));
                    String tempUnit = StringUtils.formatUnit("km");
                    tipDis = getResString(R.string.distance_to_you) + temp + tempUnit;
                } else {
                    tipDis = getResString(R.string.distance_to_you) + String.format("%.0f", distance) + "m";
                }
                tv_trace_distance.setText(tipDis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the device detail; each response schedules the next request in 10s
     */
    private void requestDeviceInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("mapType", String.valueOf(mapType));
        map.put("isNeedAddress", "false");
        // Current time in whole seconds, e.g. 1 700 000 000 123 ms gives "1700000000", so
        // consecutive requests differ.
        map.put("v", (new Date().getTime() / 1000) + "");
        RetrofitClient.getService().getRealtimeLocation(map)
            .compose(RxHelper.fragmentTransformer(this))
            .subscribe(new BaseSubscriber<DeviceDetailBean>() {
                @Override
                public void onFailure(String msg) {
                    // Rescheduling in both callbacks keeps polling alive through network errors
                    // and non-zero result codes; only code 0 updates the screen.
                    scheduleRefresh(REFRESH_INTERVAL_MS);
                    Logger.log("getDeviceInfo:" + msg);
                }
                @Override
                public void onResult(DeviceDetailBean result) {
                    scheduleRefresh(REFRESH_INTERVAL_MS);
                    if (result.getResultBean().getCode() == 0) {
                        updateDeviceInfo(result);
                    }
                }
            });
    }

    @SuppressLint("DefaultLocale")
    private void updateDeviceInfo(DeviceDetailBean result) {
        DeviceDetailBean.DeviceStatusBean s = result.getDeviceStatusBean();
        // The local devStatusStr shadows the field, so the field keeps the event's text.
        String devStatusStr = DevicesUtils.getStatusMsg(s.getStatus() + "", result.getIsNeedPay(), s.getSpeed() + "", s.getStatusTime() + "", s.getLocationType() + "").getFirst();
        tv_trace_status.setText(devStatusStr);

        try {
            int devStatus = result.getDeviceStatusBean().getStatus();
            String lockTime = result.getLockTime();
            String stayAccOnTime = result.getStayAccOnTime();

            // lastStatus is updated before setIcon, so if the marker is null and the call throws,
            // the new status is still recorded and no retry happens.
            if (lastStatus != devStatus) {
                lastStatus = devStatus;
                BitmapDescriptor iconDrawableByType = BitmapDescriptorFactory.fromResource(DevicesUtils.Companion.getDeviceMapIcon(devStatus + "", iconType + ""));
                marker.setIcon(iconDrawableByType);
            }
        } catch (Exception e) {
        }

        try {
            long devStatusTime = result.getDeviceStatusBean().getGpsTime();
            tv_trace_time.setText(dateFormat.format(new Date(devStatusTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LatLng position;
        try {
            // If lat or lng cannot be parsed, the method returns here, skipping the address lookup
            // and movement.
            position = new LatLng(Double.parseDouble(result.getDeviceStatusBean().getLat()), Double.parseDouble(result.getDeviceStatusBean().getLng()));
            mapController.updatePosition(position);

            LatLng current = currentLatLng;
            if (current != null && current.longitude != 0) {
                try {
                    // Same km-to-metres formatting as refreshInfoViews, but measured to the
                    // freshly polled position instead of the event's point.
                    Double distance = GeoHasher.GetDistance(current.latitude, current.longitude, position.latitude, position.longitude) * 1000;
                    String tipDis;
                    if (distance > 1000) {
                        String temp = StringUtils.formatNumber(String.format("%.0f", distance / 1000));
                        String tempUnit = StringUtils.formatUnit("km");
                        tipDis = getResString(R.string.distance_to_you) + temp + tempUnit;
                    } else {
                        tipDis = getResString(R.string.distance_to_you) + String.format("%.0f", distance) + "m";
                    }
                    tv_trace_distance.setText(tipDis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            return;
        }

        try {
            // lastPosition is null on the first successful poll, so that poll always requests an
            // address; the result arrives through onSuccess registered in initListeners.
            if (!position.equals(lastPosition)) {
                addressHelper.requestAddress(imei);
            }

            handleDeviceMove(position);

            // Stored only after handleDeviceMove, so an exception there leaves lastPosition
            // unchanged and the next poll requests the address again.
            lastPosition = position;
        } catch (Exception e) {
        }
    }

    /**
     * Previous polled position, kept apart from lastLatLng, which starts at the event's point.
     */
    LatLng lastPosition = null;

    /**
     * Initialize toolbar
     */
    private void initToolbar() {
        initStatusBar();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tracing_head);
        ToolbarHelper toolbarHelper = new ToolbarHelper(getActivity(), toolbar);
        // devName comes from the sticky event received during initView.
        toolbarHelper.setTitle(devName);
        toolbarHelper.setBackEnabled(true);
    }

    private YFMapUtilsGoogle mapUtils;

    private void handleDeviceMove(LatLng trackingLatLng) {
        // Exact coordinate equality: an unchanged position returns early, so nothing is animated
        // and the location button is not touched.
        if (lastLatLng != null && lastLatLng.longitude == trackingLatLng.longitude && lastLatLng.latitude == trackingLatLng.latitude) {
            Log.e("handleDevMove", "未获取新位置");
            return;
        } else {
            Log.e("handleDevMove", "获取到新的位置=>" + lastLatLng + "  " + trackingLatLng);
            animation.addPoint(new LatLngCommon(trackingLatLng.latitude, trackingLatLng.longitude), "point");
            // The animation is re-initialised with the map and marker on every new point before it
            // starts.
            animation.init(googleMap, mapUtils);
            animation.setMarkers(marker);
            animation.startAnimation();
            lastLatLng = trackingLatLng;
        }

        // The location button is activated on the first real movement and stays activated.
        if (!ib_trace_location.isActivated()) {
            ib_trace_location.setActivated(true);
        }
    }

    private void cancelRefresh() {
        handler.removeCallbacksAndMessages(null);
    }

    private void resetLastState() {
        lastLatLng = devicePoint;
        lastStatus = iconStatus;
    }

    @Override
    public void onPause() {
        // Animation and controller are paused and polls cancelled before super.onPause, so no
        // request fires while the fragment is paused.
        if (animation != null) {
            animation.setIsStop(true);
        }
        if (mapController != null) {
            mapController.pause();
        }

        cancelRefresh();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (animation != null) {
            animation.setIsStop(false);
        }
        if (mapController != null) {
            mapController.resume();
        }


        // Before the map is ready the first poll is left to onMapReady.
        if (googleMap != null) {
            scheduleRefresh(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mapController == null) {
            return;
        }

        // Both night and day modes hand the controller a fresh context and re-set each button's
        // activated state to its current value; an undefined mode does nothing.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                mapController.setContext(getContext());
                mapTypeButton.setActivated(mapTypeButton.isActivated());
                trafficButton.setActivated(trafficButton.isActivated());
                ib_trace_location.setActivated(ib_trace_location.isActivated());
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                mapController.setContext(getContext());
                mapTypeButton.setActivated(mapTypeButton.isActivated());
                trafficButton.setActivated(trafficButton.isActivated());
                ib_trace_location.setActivated(ib_trace_location.isActivated());
                break;
        }
    }

    /**
     * Forwards permission results to the map controller
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mapController.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // mapUtils receives the map here, before handleDeviceMove passes it to the animation.
        mapUtils.setMap(googleMap);
        mapTypeButton = (ImageButton) findViewById(R.id.ib_trace_chg_map_type);
        trafficButton = (ImageButton) findViewById(R.id.ib_trace_traffic);

        mapController = MapController2.create(googleMap, getContext());

        // setZoom(16) is configured on the controller, but the camera is then moved to zoom 18
        // directly below.
        mapController.setupMyLocation()
            .setContext(getContext())
            .enableCompass()
            .setZoom(16)
            .setMapTypeButton(mapTypeButton)
            .setTrafficButton(trafficButton)
            .setLocationButton(ib_trace_location) .setLifecycleOwner(this)
            .setOnLocationChangeListener(new MapController2.OnLocationChangeListener() {

                @Override
                public void onLocationChanged(LatLng location) {
                    // first location fix triggers an immediate refresh
                    if (currentLatLng == null && firstLocate) {
                        firstLocate = false;
                        scheduleRefresh(0);
                    }

                    // Assigned after the first-fix check so that check sees null only on the first
                    // callback; the controller is then given the event's devicePoint, not the
                    // user's location.
                    currentLatLng = location;

                    mapController.updateCurrent(devicePoint);
                }
            })
        ;

        googleMap.moveCamera(CameraUpdateFactory.zoomTo(18f));
        // Without an event point no marker is created and marker stays null, so later icon and
        // animation calls on it fall into their catch blocks.
        if (devicePoint != null) {
            mapController.updatePosition(devicePoint);
            mapController.setDevicePoint(devicePoint);
            marker = mapController.addDeviceMarker(iconStatus, iconType, needPay, lockTime, parkingUnlightedTime, devicePoint, iconCourse);

            // lastLatLng equals devicePoint here because resetLastState copied it in initView.
            mapController.showLocationPoint(lastLatLng,
                R.drawable.ic_location_point);

        }

        // First poll is immediate; later ones follow every 10 s through the subscriber callbacks.
        scheduleRefresh(0);

        initListeners(); // Initialize listeners
    }

    private void initListeners() {

        // Geocoded addresses use the app's chosen language rather than the system locale.
        Locale userLocale = LocaleUtils.toLocale(LocaleUtils.getLanguage());
        TracingGoogleMapFragment fctx = TracingGoogleMapFragment.this;
        // Only onSuccess acts; failures and network errors are ignored, so the panel keeps its
        // previous address.
        addressHelper.init(userLocale, new AndroidGeocoderInterface() {
            @Override
            public void onSuccess(String address) {
                fctx.setAddressText(false, address);
            }

            @Override
            public void onFail(String oldLanguage, String newLanguage) {
            }

            @Override
            public void onNetworkError(String errorMsg, int error) {
            }
        });

        ImageView navBtnView = (ImageView) findViewById(R.id.iv_trace_nav);
        navBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation targets the event's starting point with mapType 0, even after the
                // device has moved.
                if (devicePoint != null) {
                    new MapChooseDialog().showDialogChoose(getContext(), new LatLngCommon(devicePoint.latitude, devicePoint.longitude), mapType);
                }
            }
        });
    }

    /**
     * Receives the device to trace from a sticky event
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event == null) {
            return;
        }
        // Only type 21 is used, and its keys fill every field read by initView and onMapReady; any
        // other type leaves them at their defaults.
        if (event.getType() == 21) {
            imei = event.getString("imei");
            devName = event.getString("gpsDevName");

            LatLngCommon geoPoint = event.getObject("point", LatLngCommon.class);
            devicePoint = new LatLng(geoPoint.getLat(), geoPoint.getLng());
            iconType = event.getInt("iconType");
            iconCourse = event.getInt("iconCourse");
            iconStatus = event.getInt("iconStatus");
            parkingUnlightedTime = event.getString("parkingUnlightedTime");
            lockTime = event.getString("lockTime");

            needPay = event.getString("isNeedPay");

            devStatusStr = event.getString("devStatusStr");
            devAddress = event.getString("devAddress");
            devGpsTime = event.getLong("devGpsTime");
        }

    }

}
