/*
 * Lets the user draw an electric fence on a Google map for one device and save it to the server,
 * either as a circle (a centre point and a radius) or as a polygon (tapped vertices). A sticky
 * EventBus event supplies the device IMEI. initView then builds the map, the mode switcher, the
 * radius seek bar and the alarm dialog, and requests the device's live position. Map taps,
 * seek-bar changes and mode switches all update the shared drawing state: circleMode,
 * currentPoint, radius and polygonPoints. Each then calls redrawOverlays, which draws nothing
 * until the device position, its status and the map are all available. Confirming the dialog turns
 * that state into a setting string, and the upload passes through a repeat-click check before it
 * is posted.
 */
package com.ww.track.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.FenceList;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.activity.CheckFenceActivity;
import com.ww.track.base.BaseFragment;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.TriggerAlarmDialog;

import aspect.RepeatClickChecker;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import com.ww.track.google.GoogleMapManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.ModeSwitcher;

import com.ww.tracknew.utils.DevicesUtils;

import util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectricFenceGoogleFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.radius_tv)
    TextView radiusTv;
    @BindView(R.id.circle_top_ll)
    LinearLayout circleTopLl;
    @BindView(R.id.polygon_tv)
    TextView polygonTv;
    @BindView(R.id.recall_iv)
    ImageView recallIv;
    /**
     * Fence radius; it starts at 200, refreshViews resets it to 200, and the seek bar moves it in
     * steps of 48.
     */
    private int radius = 200;
    private GoogleMapManager mapHelper;
    private int iconId;
    private String imei = "";
    private TriggerAlarmDialog alarmDialog;
    private DeviceDetailBean deviceBean;
    /**
     * deviceLatLng is the device's reported position; currentPoint is the circle centre, which
     * starts at the device position and moves with map taps in circle mode.
     */
    private LatLng deviceLatLng, currentPoint;
    private int deviceStatus;
    private Marker centerMarker;
    private Marker deviceMarker;
    private Circle circle;
    private int course;
    private Polygon polygon;
    /**
     * true for circle drawing (switcher index 0), false for polygon drawing; it decides what map
     * taps, redraws and the saved setting mean.
     */
    private boolean circleMode = true;
    /**
     * Polygon vertices in tap order, and the markers drawn for them; both are emptied together
     * whenever the drawing is reset or undone.
     */
    private List<LatLng> polygonPoints = new ArrayList<>();
    private List<Marker> pointMarkers = new ArrayList<>();
    /**
     * In circle mode a tap moves the centre; in polygon mode it appends a vertex, which is kept
     * even if redrawOverlays cannot draw yet.
     */
    private GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {

        @Override
        public void onMapClick(LatLng latLng) {
            if (circleMode) {
                currentPoint = latLng;
            } else {
                polygonPoints.add(latLng);
            }
            redrawOverlays();
        }
    };
    @Override
    public void initView() {
        // Registering first lets the sticky type-4 event set imei before the empty check below.
        EventBus.getDefault().register(this);
        // Picking a mode throws away everything drawn so far, because refreshViews clears all
        // overlays and points.
        new ModeSwitcher(getActivity(), mToolbar)
                .setDropDown(true)
                .setItems(new String[]{getResString(R.string.circle), getResString(R.string.rs10123)})
                .setOnModeSelectedListener(new ModeSwitcher.OnModeSelectedListener() {
                    @Override
                    public void onModeSelected(int index) {
                        circleMode = index == 0;
                        refreshViews();
                    }
                });
        // mapHelper has to exist before anything can reach redrawOverlays or refreshViews, since
        // both call into it.
        initMap();
        mSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());
        refreshViews();
        alarmDialog = new TriggerAlarmDialog(getContext());
        alarmDialog.setCallback(new TriggerAlarmDialog.OnAlarmConfirmListener() {
            @Override
            public void onConfirm(int bindAlarm, int type, String fenceName) {
                // Without a loaded device position or a tapped centre there is no circle to save.
                if (circleMode && currentPoint == null) {
                    return;
                }
                // Built before the vertex check, so with fewer than three polygon points it is an
                // empty string that is never sent.
                String setting = buildFenceSetting();
                if (!circleMode && polygonPoints.size() < 3) {
                    showToast(getResString(R.string.rs10126));
                } else {
                    Logger.log(setting);
                    // Fence type 2 is a circle and 3 is a polygon. The dialog's bindAlarm and type
                    // go into saveFence's type and oneTime parameters, which are sent as
                    // triggerType and oneTime.
                    saveFence(setting, circleMode ? 2 : 3, bindAlarm, type, fenceName);
                }
            }
        });
        // imei stays empty unless a sticky IEvent of type 4 reached onEvent, in which case no
        // position is requested.
        if (!TextUtils.isEmpty(imei)) {
            requestDeviceInfo(imei);
        } else {
            Logger.log("设备imei号不可为空！");
        }
    }

    /**
     * Shows the controls for the current mode and resets the drawing: radius back to 200, centre
     * back to the device, all circle and polygon overlays removed.
     */
    private void refreshViews() {
        if (circleMode) {
            circleTopLl.setVisibility(View.VISIBLE);
            polygonTv.setVisibility(View.GONE);
            recallIv.setVisibility(View.GONE);
        } else {
            circleTopLl.setVisibility(View.GONE);
            polygonTv.setVisibility(View.VISIBLE);
            recallIv.setVisibility(View.VISIBLE);
        }
        radius = 200;
        // Progress 0 matches the 200 set above, since the seek listener computes 0 * 48 + 200 =
        // 200.
        mSeekBar.setProgress(0);
        radiusTv.setText(radius + getResString(R.string.rs10014));
        // Snaps the centre back to the device and recentres the map, but only once the position is
        // known.
        if (deviceLatLng != null) {
            currentPoint = deviceLatLng;
            mapHelper.setCenterPointWithZoom(deviceLatLng);
        }
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
        if (circle != null) {
            circle.remove();
            circle = null;
        }
        if (polygon != null) {
            polygon.remove();
            polygon = null;
        }
        polygonPoints.clear();
        if (pointMarkers != null) {
            for (Marker marker : pointMarkers) {
                marker.remove();
            }
            pointMarkers.clear();
        }
        // Redraws the device and centre markers in circle mode; in polygon mode there are no
        // points left, so nothing is added.
        redrawOverlays();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_electric_fence_google;
    }
    /**
     * The tap listener is attached only when the map reports ready, so taps made earlier are not
     * recorded.
     */
    private void initMap() {
        mapHelper = new GoogleMapManager(getActivity(), getChildFragmentManager(), R.id.google_map, new GoogleMapManager.OnMapReadyListener() {
            @Override
            public void onMapReady(GoogleMap map) {
                mapHelper.setOnMapClickListener(mapClickListener);
            }
        });
    }
    @OnClick({R.id.recall_iv, R.id.check_fence_btn, R.id.save_btn})
    public void handleEvent(View view) {
        switch (view.getId()) {
            // Undo clears every polygon vertex, not just the last one, and leaves the current mode
            // unchanged.
            case R.id.recall_iv:
                if (polygon != null) {
                    polygon.remove();
                    polygon = null;
                }
                polygonPoints.clear();
                if (pointMarkers != null) {
                    for (Marker marker : pointMarkers) {
                        marker.remove();
                    }
                    pointMarkers.clear();
                }
                break;
            case R.id.check_fence_btn:
                requestFenceList();
                break;
            // The save itself happens in the dialog's onConfirm callback.
            case R.id.save_btn:
                alarmDialog.show();
                break;
        }
    }
    /**
     * Keeps the bean for redrawOverlays, parses the latitude and longitude strings
     * (Double.parseDouble throws on non-numeric text) and moves the centre back to the device.
     */
    private void showDeviceInfo(DeviceDetailBean deviceBean) {
        this.deviceBean = deviceBean;
        iconId = deviceBean.getIconId();
        DeviceDetailBean.DeviceStatusBean deviceStatusBean = deviceBean.getDeviceStatusBean();
        if (deviceStatusBean != null) {
            deviceLatLng = new LatLng(Double.parseDouble(deviceStatusBean.getLat()),
                    Double.parseDouble(deviceStatusBean.getLng()));
            currentPoint = deviceLatLng;
            deviceStatus = deviceStatusBean.getStatus();
            course = deviceStatusBean.getCourse();
            redrawOverlays();
        }
    }
    /**
     * Returns early until the device position, the map and the status bean all exist. In polygon
     * mode each call adds a marker only for the newest vertex, so it expects one call per added
     * point.
     */
    private void redrawOverlays() {
        if (deviceLatLng == null || mapHelper.getGoogleMap() == null || deviceBean == null || deviceBean.getDeviceStatusBean() == null) {
            return;
        }
        if (circleMode) {
            adjustZoomLevel();
            DeviceDetailBean.DeviceStatusBean deviceStatusBean = deviceBean.getDeviceStatusBean();
            // The device marker is created once and afterwards moved, re-iconed and rotated to the
            // course.
            if (deviceMarker == null) {
                int icon = DevicesUtils.Companion.getDeviceMapIcon(deviceStatusBean.getStatus() + "", iconId + "");
                deviceMarker = mapHelper.addMarker(deviceLatLng, icon, course);
            } else {
                deviceMarker.setPosition(deviceLatLng);
                int icon = DevicesUtils.Companion.getDeviceMapIcon(deviceStatusBean.getStatus() + "", iconId + "");
                deviceMarker.setIcon(mapHelper.getFitBitmapDescriptor(icon));
                deviceMarker.setRotation(course);
            }
            if (centerMarker == null) {
                centerMarker = mapHelper.addMarker(currentPoint, R.drawable.ic_location_point);
            } else {
                centerMarker.setPosition(currentPoint);
            }
            // The centre pin is hidden while the centre equals the device position, because the
            // device marker already marks that spot.
            if (!currentPoint.equals(deviceLatLng)) {
                centerMarker.setVisible(true);
            } else {
                centerMarker.setVisible(false);
            }
            if (circle == null) {
                circle = mapHelper.drawCircle(currentPoint, radius);
            } else {
                circle.setRadius(radius);
                circle.setCenter(currentPoint);
            }
            // The camera follows the centre, using the zoom that adjustZoomLevel set for the
            // current radius.
            mapHelper.setCenterPointWithZoom(currentPoint);
        } else if (polygonPoints.size() > 0) {
            Marker marker = mapHelper.addMarker(polygonPoints.get(polygonPoints.size() - 1),
                    R.drawable.ic_location_point, new float[]{0.5f, 1});
            pointMarkers.add(marker);
            // A polygon needs at least three vertices; after that the existing shape is given the
            // whole point list again.
            if (polygonPoints.size() > 2) {
                if (polygon == null) {
                    polygon = mapHelper.drawPolygon(polygonPoints);
                } else {
                    polygon.setPoints(polygonPoints);
                }
            }
        }
    }
    /**
     * Maps seek progress linearly to radius: progress 10 gives 10 * 48 + 200 = 680.
     */
    private class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            radius = seekBar.getProgress() * 48 + 200;
            radiusTv.setText(radius + getResString(R.string.rs10014));
            redrawOverlays();
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
    /**
     * Larger radii zoom further out so the circle stays on screen, for example 200 gives 16, 680
     * gives 15, 1000 gives 14, 2000 gives 13 and 3000 gives 12.
     */
    private void adjustZoomLevel() {
        if (radius < 300) {
            mapHelper.setMapZoom(16);
        } else if (radius < 800) {
            mapHelper.setMapZoom(15);
        } else if (radius < 1300) {
            mapHelper.setMapZoom(14);
        } else if (radius < 2500) {
            mapHelper.setMapZoom(13);
        } else {
            mapHelper.setMapZoom(12);
        }
    }
    /**
     * Fetches the device's realtime location without an address, in the app's language; the result
     * feeds showDeviceInfo.
     */
    private void requestDeviceInfo(final String imei) {
        String language = LocaleUtils.getLanguage();
        // Each request calls trackPageStop first and trackPageStart in both its failure and result
        // callbacks, keeping the two paired.
        trackPageStop();
        Map<String, String> deviceMap = new HashMap<>();
        deviceMap.put("imei", imei);
        deviceMap.put("mapType", "0");
        deviceMap.put("isNeedAddress", "false");
        deviceMap.put("lang", language);
        RetrofitClient.getService()
                .getRealtimeLocation(deviceMap)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<DeviceDetailBean>(getContext(), false) {
                    @Override
                    public void onFailure(String msg) {
                        trackPageStart();
                        Logger.log("getDeviceInfo ==>" + msg);
                    }
                    @Override
                    public void onResult(DeviceDetailBean result) {
                        trackPageStart();
                        if (result != null) {
                            showDeviceInfo(result);
                        }
                    }
                });
    }
    // Runs the upload through the repeat-click check woven around saveFence.
    private void saveFence(final String setting, final int fenceType, final int type, final int oneTime, final String fenceName) {
        // Packs the arguments into a join point so RepeatClickChecker can decide whether this save
        // may run.
        JoinPoint joinPoint = Factory.makeJP(saveFenceJoinPoint, this, this,
                new Object[]{setting, Conversions.intObject(fenceType), Conversions.intObject(type), Conversions.intObject(oneTime), fenceName});
        saveFenceWithClickCheck(this, setting, fenceType, type, oneTime, fenceName, joinPoint,
                RepeatClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
    /**
     * Sends the fence as a JSON body: imei, mapType 0, oneTime, setting, triggerType and the fence
     * type, all as strings except the name.
     */
    private void saveFenceInternal(String setting, int fenceType, int type, int oneTime, String fenceName, JoinPoint joinPoint) {
        Map<String, Object> map = new HashMap<>();
        map.put("imei", imei);
        map.put("mapType", String.valueOf(0));
        map.put("oneTime", oneTime + "");
        map.put("setting", setting);
        map.put("triggerType", type + "");
        map.put("type", fenceType + "");
        map.put("fenceName", fenceName);
        String paramStr = new Gson().toJson(map);
        RequestBody params = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), paramStr);

        trackPageStop();
        RetrofitClient.getService()
                .addFence(params)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new SaveFenceCallback(this, getContext(), false));
    }
    /**
     * Loads this device's fences and, if any circles or polygons exist, opens CheckFenceActivity
     * with them.
     */
    private void requestFenceList() {
        Map<String, String> fenceMap = new HashMap<>();
        fenceMap.put("imei", imei);
        fenceMap.put("mapType", String.valueOf(0));
        trackPageStop();
        RetrofitClient.getService()
                .getFenceList(fenceMap)
                .compose(RxHelper.fragmentTransformer(ElectricFenceGoogleFragment.this))
                .subscribe(new ProgressSubscriber<FenceList>(getContext(), false) {
                    @Override
                    public void onFailure(String msg) {
                        trackPageStart();
                        Logger.log("getFenceList ==>" + msg);
                    }
                    @Override
                    public void onResult(FenceList result) {
                        trackPageStart();
                        // A null result or a non-zero result code is dropped without a message.
                        if (result == null || result.getResultBean().getCode() != 0) {
                            return;
                        }
                        List<FenceList.FenceBean> fenceBeans = result.getFenceBeanList();
                        List<FenceList.FenceBean> allFenceLists = new ArrayList<>();
                        if (fenceBeans != null) {
                            for (FenceList.FenceBean fenceBean : fenceBeans) {
                                // Keeps only the two fence types this screen can draw: 2 for
                                // circles and 3 for polygons.
                                if (fenceBean.getType() == 2 || fenceBean.getType() == 3) {
                                    allFenceLists.add(fenceBean);
                                }
                            }
                        }
                        if (!allFenceLists.isEmpty()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("imei", imei);
                            map.put("fenceList", allFenceLists);
                            // Posted sticky, so the IMEI and fence list stay available after the
                            // activity is opened.
                            IEvent event = new IEvent(6, map);
                            EventBus.getDefault().postSticky(event);
                            openActivity(CheckFenceActivity.class, false);
                        } else {
                            showToast(getResString(R.string.rs10099) + "！");
                        }
                    }
                });
    }
    /**
     * Circle format is "lng lat radius", for example "113.9 22.5 680". Polygon format is
     * comma-separated "lng lat" pairs with the first vertex repeated at the end to close the ring.
     */
    private String buildFenceSetting() {
        if (circleMode) {
            return currentPoint.longitude + " " + currentPoint.latitude + " " + radius;
        } else {
            List<String> latLngs = new ArrayList<>();
            // Three taps A, B and C give [A, B, C, A]; Gson writes ["lngA latA", …], and the two
            // replaceAll calls turn that into lngA latA,lngB latB,lngC latC,lngA latA.
            if (polygonPoints.size() > 2) {
                for (LatLng latLng : polygonPoints) {
                    latLngs.add(latLng.longitude + " " + latLng.latitude);
                }
                latLngs.add(polygonPoints.get(0).longitude + " " + polygonPoints.get(0).latitude);
            }
            Gson gson = new Gson();
            // Strip the JSON array brackets and quotes, leaving "lng lat,lng lat,..."
            String res = gson.toJson(latLngs).replaceAll("\\[([^\\]]*)\\]", "$1")
                    .replaceAll("\"", "");
            return res;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The map style is reapplied only when the night bits are explicitly on or off, not when
        // they are undefined.
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_NO || nightMode == Configuration.UI_MODE_NIGHT_YES) {
            mapHelper.setMapStyle();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the EventBus subscription that initView started.
        mapHelper.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery on registration means a type-4 event posted before this fragment existed
     * still sets imei.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event != null && event.getType() == 4) {
            imei = event.getString("imei");
            Logger.log("电子围栏值：" + imei);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapHelper != null) {
            mapHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapHelper != null) {
            mapHelper.onResume();
        }
    }

    /**
     * Unlike onPause and onResume, this does not check mapHelper for null, so it relies on
     * initView having already run.
     */
    @Override
    public void onStart() {
        mapHelper.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        mapHelper.onStop();
        super.onStop();
    }

    /**
     * Declared above the static block so its null initializer runs first and initJoinPoints then
     * sets the real value.
     */
    private static JoinPoint.StaticPart saveFenceJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Describes the private void saveFence(String, int, int, int, String) method, which is what
     * the repeat-click check sees.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ElectricFenceGoogleFragment.java", ElectricFenceGoogleFragment.class);
        saveFenceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "saveFence",
                        "com.ww.track.fragment.ElectricFenceGoogleFragment",
                        "java.lang.String:int:int:int:java.lang.String",
                        "setting:fenceType:type:oneTime:fenceName", "",
                        "void"), 363);
    }

    /**
     * If canClick refuses, the save is dropped with only a log line and no message to the user.
     */
    private static void saveFenceWithClickCheck(ElectricFenceGoogleFragment fragment,
                                                String setting, int fenceType, int type, int oneTime, String fenceName,
                                                JoinPoint joinPoint, RepeatClickChecker aspect,
                                                ProceedingJoinPoint proceedingJoinPoint) {
        Log.e("AvoidRepeatClickAspectj", "检测重复点击事件");
        if (aspect.canClick()) {
            fragment.saveFenceInternal(setting, fenceType, type, oneTime, fenceName, proceedingJoinPoint);
        } else {
            Log.e("AvoidRepeatClickAspectj", "时间间隔太短");
        }
    }

    /**
     * Static class with an explicit fragment reference; it restores page tracking and reports the
     * outcome of the save.
     */
    private static class SaveFenceCallback extends ProgressSubscriber<MessageResult> {

        private final ElectricFenceGoogleFragment fragment;

        SaveFenceCallback(ElectricFenceGoogleFragment fragment, Context context, Boolean showLoading) {
            super(context, showLoading);
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String msg) {
            fragment.trackPageStart();
            Logger.log("saveFence ==>" + msg);
        }

        @Override
        public void onResult(MessageResult result) {
            fragment.trackPageStart();
            // Code 0 shows the success string; any other code shows the server's result text; a
            // null result or result bean shows nothing.
            if (result != null) {
                MessageResult.ResultBean resultBean = result.getResultBean();
                if (resultBean != null && resultBean.getCode() == 0) {
                    fragment.showToast(fragment.getResString(R.string.rs10026));
                } else if (resultBean != null) {
                    fragment.showToast(resultBean.getResult());
                }
            }
        }
    }
}
