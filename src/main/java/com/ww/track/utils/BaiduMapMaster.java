/*
 * Wraps one Baidu map, held either as a TextureMapView or as a MapView together with its BaiduMap,
 * and offers chainable setup steps for the camera, controls, dark style, toggle buttons and
 * markers. Phone locations flow from a LocationClient into MyLocationListener. The listener stores
 * the latest fix in cPhonePoint and forwards it to the optional OnBaiduLocationListener. The
 * centering button and the driving route search both read that stored fix. initLocation must run
 * before startLocation, because the permission-wrapped path of startLocation ends by starting the
 * client that initLocation creates. onContexDestroy releases the client and any route search.
 */
package com.ww.track.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.blankj.utilcode.util.ToastUtils;
import com.ww.track.R;
import com.ww.track.aop.annotation.JPermission;
import com.ww.track.aop.annotation.PermissionCanceled;
import com.ww.track.aop.annotation.PermissionDenied;
import com.ww.track.aop.aspectj.JPermissionAspect;
import com.ww.track.aop.permission.bean.CancelInfo;
import com.ww.track.aop.permission.bean.DenyInfo;
import com.ww.track.base.BaseActivity;

import java.lang.annotation.Annotation;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Instances come only from the getInstance factories, so just one of mapView and map_View is set.
 * The view-specific calls check mapView first and fall back to map_View.
 */
public class BaiduMapMaster {
    private TextureMapView mapView;
    private MapView map_View;
    private BaiduMap baiduMap;
    /**
     * The single phone-position marker; addPhoneLocMarker removes the previous one before adding,
     * so at most one is on the map.
     */
    private Marker locMarker;
    /**
     * The latest phone fix, written by MyLocationListener. It stays null until the first location
     * with a non-zero longitude arrives.
     */
    private LatLng cPhonePoint;
    /**
     * The device position supplied by the caller through setDevPoint. The centering button uses it
     * as the other target and as the fallback when there is no phone fix.
     */
    private LatLng cDevPoint;

    private BaiduMapMaster() {
    }

    private BaiduMapMaster(TextureMapView mapView, BaiduMap baiduMap) {
        this.mapView = mapView;
        this.baiduMap = baiduMap;
    }

    private BaiduMapMaster(MapView mapView, BaiduMap baiduMap) {
        this.map_View = mapView;
        this.baiduMap = baiduMap;
    }


    /**
     * Each call builds a new wrapper and nothing is cached, so state such as cPhonePoint, the
     * location client and the route search belong to that one instance.
     */
    public static BaiduMapMaster getInstance(TextureMapView mapView, BaiduMap baiduMap) {
        return new BaiduMapMaster(mapView, baiduMap);
    }

    public static BaiduMapMaster getInstance(MapView map_View, BaiduMap baiduMap) {
        return new BaiduMapMaster(map_View, baiduMap);
    }

    public void setDevPoint(LatLng cDevPoint) {
        this.cDevPoint = cDevPoint;
    }

    public BaiduMapMaster setMapUi() {
        // Without a BaiduMap nothing is configured, but the same instance is still returned so a
        // chain of calls continues.
        if (baiduMap == null) return this;

        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom and center are applied as two separate status updates: first zoom 17, then the
        // fixed start center.
        builder.zoom(17.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        LatLng p01 = new LatLng(31.827222, 117.138824);
        MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(p01);
        baiduMap.setMapStatus(msUpdate);

        // The built-in scale and zoom controls are hidden on whichever of the two views is set.
        if (mapView != null) {
            mapView.showScaleControl(false);
            mapView.showZoomControls(false);
        } else if (map_View != null) {
            map_View.showScaleControl(false);
            map_View.showZoomControls(false);
        }

        // Disable rotation, compass and overlooking gestures
        UiSettings settings = baiduMap.getUiSettings();
        settings.setRotateGesturesEnabled(false);
        settings.setCompassEnabled(false);
        settings.setOverlookingGesturesEnabled(false);

        return this;
    }

    /**
     * Each click flips the button's activated flag. If the button was not activated, the camera
     * goes to the phone fix (and the phone marker is redrawn), or to the device point when there
     * is no fix yet. If it was activated, the camera goes to the device point. With both points
     * known, clicks from the inactive state alternate phone, device, phone. If the chosen point is
     * null, the animation is still issued, but with no target set.
     */
    public BaiduMapMaster setCenterPointChange(ImageButton ib_location_type) {
        ib_location_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean activated = ib_location_type.isActivated();
                MapStatus.Builder builder = new MapStatus.Builder();
                if (!activated) {
                    if (cPhonePoint != null) {
                        builder.target(cPhonePoint);
                        addPhoneLocMarker();
                    } else {
                        if (cDevPoint != null) {
                            builder.target(cDevPoint);
                        }
                    }
                } else {
                    if (cDevPoint != null) {
                        builder.target(cDevPoint);
                    }
                }
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                ib_location_type.setActivated(!activated);
            }
        });
        return this;
    }

    public BaiduMapMaster setMapTypeChange(ImageButton ib_chg_map_type) {
        // Starts deactivated, and activated means satellite. The first click sets satellite, the
        // next one normal, and so on.
        ib_chg_map_type.setActivated(false);
        ib_chg_map_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean activated = ib_chg_map_type.isActivated();
                baiduMap.setMapType(activated ? BaiduMap.MAP_TYPE_NORMAL : BaiduMap.MAP_TYPE_SATELLITE);
                ib_chg_map_type.setActivated(!activated);
            }
        });
        return this;
    }

    public BaiduMapMaster setTrafficChange(ImageButton ib_chg_traffic_type) {
        // Starts deactivated, so the first click turns traffic on. After that the flag tracks what
        // this listener last set on the map.
        ib_chg_traffic_type.setActivated(false);
        ib_chg_traffic_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean activated = ib_chg_traffic_type.isActivated();
                baiduMap.setTrafficEnabled(!activated);
                ib_chg_traffic_type.setActivated(!activated);
            }
        });
        return this;
    }

    public BaiduMapMaster setMapStyle(Context mContext) {
        // In dark mode the style file path from MapUtils is applied and enabled. Otherwise custom
        // styling is only switched off, and the path set earlier is left in place.
        boolean darkModeStatus = BaseActivity.getDarkModeStatus(mContext);
        if (darkModeStatus) {
            String customStyleFilePath = MapUtils.getCustomStyleFilePath(mContext, "custom_map_config_CX.sty");
            if (mapView != null) {
                mapView.setMapCustomStylePath(customStyleFilePath);
                mapView.setMapCustomStyleEnable(true);
            } else {
                map_View.setMapCustomStylePath(customStyleFilePath);
                map_View.setMapCustomStyleEnable(true);
            }
        } else {
            if (mapView != null) {
                mapView.setMapCustomStyleEnable(false);
            } else {
                map_View.setMapCustomStyleEnable(false);
            }
        }
        return this;
    }

    /**
     * Redraws the phone marker at cPhonePoint. The caller must have a non-null fix; the click
     * handler checks this before calling.
     */
    private void addPhoneLocMarker() {
        if (locMarker != null) {
            locMarker.remove();
            locMarker = null;
        }
        BitmapDescriptor mCurrentMarker;

        String model = Build.MODEL;
        String brand = Build.BRAND;
        // For this one brand and model, the icon is loaded at the screen density dpi from
        // CommonUtils instead of with the default resource scaling.
        if ("oppo".equalsIgnoreCase(brand) && "PACM00".equals(model)) {
            mCurrentMarker = BitmapDescriptorFactory.fromResourceWithDpi(R.drawable.ic_my_location, CommonUtils.getDensityDpi());
        } else {
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location);
        }

        OverlayOptions options = new MarkerOptions()
                .position(cPhonePoint)
                .icon(mCurrentMarker);
        locMarker = (Marker) baiduMap.addOverlay(options);
    }


    /**
     * Returns the marker so the caller can move or remove it; this class keeps no reference to it.
     */
    public Marker addNormalMarker(LatLng latLng, int icoId) {
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(icoId);
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(mCurrentMarker);
        return (Marker) baiduMap.addOverlay(options);
    }

    /**
     * The icon comes from VehicleIconUtils for the given distance_mode and state. It is rotated by
     * position_d and given z-index 9999, so it draws above overlays with a lower z-index.
     */
    public Marker addVehicleMarker(int distance_mode, int state, LatLng latLng, float position_d) {
        int resIdForMap = VehicleIconUtils.getResIdForMap(distance_mode, state);
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(resIdForMap);
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .rotate(position_d)
                .icon(mCurrentMarker)
                .zIndex(9999);
        return (Marker) baiduMap.addOverlay(options);
    }


    public BaiduMapMaster setCenter(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        return this;
    }

    /**
     * targetScreen is the screen point of the map center, so twice its x and y gives the view's
     * extent. A point outside that box, or in the top 85 pixels, causes recentering. For example,
     * with targetScreen (540, 960), a point at screen y 2000 or y 50 is recentered, but one at
     * (300, 400) is not.
     */
    public void setCenterIfOutScreen(LatLng latLng) {
        Point point = baiduMap.getMapStatus().targetScreen;
        // A negative center position gives no usable bounds, so nothing is done.
        if (point.x <= -1 || point.y <= -1) {
            return;
        }

        Point screenLocation = baiduMap.getProjection().toScreenLocation(latLng);
        if (screenLocation.x < 0 ||
                screenLocation.x > point.x * 2 ||
                screenLocation.y < 85 ||
                screenLocation.y > point.y * 2) {

            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * Created on the first route request, and destroyed and cleared in onContexDestroy.
     */
    private RoutePlanSearch mRoutePlanSearch;

    // Driving route from the phone's position to the given point
    public void startRoutePlan(LatLng latLng) {
        // One search is reused across calls, and the result arrives asynchronously in routelistener.
        // The start is the last phone fix, so cPhonePoint must already be set.
        if (mRoutePlanSearch == null) {
            mRoutePlanSearch = RoutePlanSearch.newInstance();
            mRoutePlanSearch.setOnGetRoutePlanResultListener(routelistener);
        }
        PlanNode start = PlanNode.withLocation(cPhonePoint);
        PlanNode end = PlanNode.withLocation(latLng);
        mRoutePlanSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(start)
                .to(end));
    }

    /**
     * Only driving results are handled, since drivingSearch is the only search issued here; the
     * other route callbacks are empty.
     */
    private OnGetRoutePlanResultListener routelistener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetBikingRouteResult(BikingRouteResult arg0) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            try {
                // A null result or any error ends processing here, so the code below only sees
                // NO_ERROR results.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    return;
                }
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<DrivingRouteLine> routeLines = result.getRouteLines();
                    // A new overlay is built for each result. setData is called for every returned
                    // line, and addToMap is called once, only when at least one line exists.
                    TracingDrivingRouteOverlay overlay = new TracingDrivingRouteOverlay(baiduMap);
                    if (routeLines != null && routeLines.size() > 0) {
                        for (DrivingRouteLine route : routeLines) {
                            overlay.setData(route);
                        }
                        overlay.addToMap();
                    }
                }
            } catch (Exception e) {
                // Exceptions while drawing are printed and swallowed, so the callback never throws
                // back into the search.
                e.printStackTrace();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult arg0) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult arg0) {
        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
        }

    };


    /**
     * Set by initLocation and read for the toast text in denied and cancel, so those handlers need
     * initLocation to have run.
     */
    private Context mContext;

    /**
     * Each call creates a fresh client and listener, and earlier ones are not unregistered, so
     * call it once per instance and before startLocation.
     */
    public BaiduMapMaster initLocation(Context context) {
        this.mContext = context;
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();

        myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);

        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");// Baidu BD09 latitude/longitude
        option.setScanSpan(10000);// request interval in milliseconds
        option.setNeedDeviceDirect(false);
        option.setIgnoreKillProcess(false);

        option.setOpenGps(true);
        option.setOpenAutoNotifyMode();
        // Auto notify is enabled first with no arguments and then again with (3000, 1, 1); the
        // later call is the last setting applied to the option.
        option.setOpenAutoNotifyMode(3000, 1, 1);

        locationClient.setLocOption(option);
        return this;
    }

    private LocationClient locationClient;
    private MyLocationListener myLocationListener;

    /**
     * The JPermission annotation of startLocation(), looked up by reflection on first use and kept
     * for later calls.
     */
    private static Annotation startLocationAnnotation;
    /**
     * Static description of the execution of startLocation, set in the static block and used to
     * build the join point handed to the aspect.
     */
    private static JoinPoint.StaticPart startLocationStaticPart = null;

    static {
        initJoinPoints();
    }

    /**
     * Describes the public no-argument startLocation returning void, so the aspect sees a join
     * point for that method.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BaiduMapMaster.java", BaiduMapMaster.class);
        startLocationStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startLocation", "com.ww.track.utils.BaiduMapMaster", "", "", "", "void"),
                446);
    }

    /**
     * The Context argument is not used; this only delegates to the permission-checked
     * startLocation and returns this for chaining.
     */
    public BaiduMapMaster startLocation(Context mContext) {
        startLocation();
        return this;
    }

    /**
     * Runs when StartLocationClosure is run. It only starts the client, so locationClient must
     * already exist.
     */
    static final void doStartLocation(BaiduMapMaster master, JoinPoint joinPoint) {
        master.locationClient.start();
    }

    // The permission aspect starts the location client once the location permissions are granted
    @JPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    public void startLocation() {
        try {
            // Packs this and the join point into a closure whose run calls doStartLocation. The
            // closure and the annotation go to doRequestPermission, so the client starts only if
            // the aspect runs the closure.
            JoinPoint joinPoint = Factory.makeJP(startLocationStaticPart, this, this);
            JPermissionAspect aspect = JPermissionAspect.aspectOf();
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new StartLocationClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = startLocationAnnotation;
            if (annotation == null) {
                annotation = BaiduMapMaster.class.getDeclaredMethod("startLocation").getAnnotation(JPermission.class);
                startLocationAnnotation = annotation;
            }
            aspect.doRequestPermission(proceedingJoinPoint, (JPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @PermissionDenied
    public void denied(DenyInfo denyInfo) {
        // Shows the same toast as cancel, using mContext, which only initLocation sets.
        ToastUtils.showShort(mContext.getString(R.string.rs10098));
    }

    @PermissionCanceled
    public void cancel(CancelInfo cancelInfo) {
        ToastUtils.showShort(mContext.getString(R.string.rs10098));
    }

    /**
     * An inner class, so each listener writes cPhonePoint of the instance that created it in
     * initLocation.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location or a zero longitude counts as no fix. cPhonePoint keeps its last
            // value and the callback is not told.
            if (bdLocation == null || bdLocation.getLongitude() == 0) {
                return;
            }
            cPhonePoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (locationListener != null) {
                locationListener.onSuccess(bdLocation);
            }
        }
    }

    /**
     * Optional; while it is null, fixes are only stored in cPhonePoint.
     */
    public OnBaiduLocationListener locationListener;

    public interface OnBaiduLocationListener {
        void onSuccess(BDLocation baiduLocation);
    }

    public void setOnBaiduLocationListener(OnBaiduLocationListener locationListener) {
        this.locationListener = locationListener;
    }


    /**
     * If initLocation was called, it unregisters the listener and stops the updates. Any route
     * search is destroyed.
     */
    public void onContexDestroy() {
        if (locationClient != null && myLocationListener != null) {
            locationClient.unRegisterLocationListener(myLocationListener);
            locationClient.stop();
        }
        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
            // Cleared so that a later startRoutePlan call creates and registers a new search.
            mRoutePlanSearch = null;
        }
    }
}
