/*
 * Lets the user draw a circular or polygonal geofence around a tracked device on a map, save it to
 * the server, or fetch the device's existing fences and open them in another screen. Registering
 * for events in initView delivers a sticky event carrying the IMEI, and initView then requests the
 * device's realtime location. applyDeviceDetail stores that location as both the device position
 * and the circle centre. The flag field (true for circle, false for polygon) decides whether map
 * taps move the centre or add vertices, and resetFenceView clears all drawn state whenever the
 * mode changes. updateMapOverlayState redraws from the shared fields devicePosition,
 * currentPosition, radius and latLngs, and the save dialog turns them into a setting string that
 * saveFence posts.
 */
package com.ww.track.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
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

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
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

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.MapController;
import ui.ModeSwitcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.ww.tracknew.utils.DevicesUtils;

import util.Logger;

import aspect.RepeatClickChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElectricFenceFragment extends BaseFragment {
    /**
     * Last location response. updateMapOverlayState reads its status for the device icon, so it
     * must be set before devicePosition becomes non-null; applyDeviceDetail sets both together.
     */
    public DeviceDetailBean deviceDetail;
    public int iconId;
    public int deviceStatus;
    /**
     * Created once, on the first circle-mode redraw after the position loads. resetFenceView does
     * not remove it, so it stays across mode switches.
     */
    public Marker deviceMarker;
    /**
     * Marks the circle centre. It is hidden while the centre equals the device position and
     * removed on every reset.
     */
    public Marker locationMarker;
    public TriggerAlarmDialog alarmDialog;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mapView)
    public MapView mapView;

    @BindView(R.id.seekBar)
    public SeekBar mSeekBar;

    @BindView(R.id.radius_tv)
    public TextView radiusTv;

    @BindView(R.id.circle_top_ll)
    public LinearLayout circleTopLl;

    @BindView(R.id.polygon_tv)
    public TextView polygonTv;

    @BindView(R.id.recall_iv)
    public ImageView recallIv;

    /**
     * Null until the location request succeeds, and updateMapOverlayState draws nothing while it
     * is null.
     */
    public LatLng devicePosition;
    /**
     * Circle centre. It starts at the device position and moves to each map tap in circle mode.
     */
    public LatLng currentPosition;
    /**
     * Set only to 200 on reset or to 200 plus 48 per seek bar step, so it never drops below 200.
     */
    public int radius = 200;

    public MapController mapManager;
    public Overlay circleOverlay;
    /**
     * Created only once three vertices exist, then updated in place as more are added.
     */
    public Polygon polygonOverlay;
    /**
     * Filled by onEvent. While it is empty, initView makes no location request.
     */
    public String imei = "";
    /**
     * True for circle mode (mode index 0) and false for polygon mode. It picks the branch in map
     * taps, redraws, setting strings and the fence type sent on save.
     */
    public boolean flag = true;
    /**
     * Polygon vertices in tap order. markers holds one pin per vertex, in the same order.
     */
    public List<LatLng> latLngs = new ArrayList<>();
    public List<Marker> markers = new ArrayList<>();
    /**
     * Device heading from the location response, passed to the device marker.
     */
    public int course;

    @Override
    public int getLayoutId() {
        return R.layout.activity_electric_fence;
    }

    @Override
    public void initView() {
        // Registering here delivers any pending sticky event to onEvent straight away, so imei is
        // already filled when it is checked at the end of this method.
        EventBus.getDefault().register(this);

        new ModeSwitcher(getActivity(), mToolbar)
                .setDropDown(true)
                .setItems(new String[]{getResString(R.string.circle), getResString(R.string.rs10123)})
                .setOnModeSelectedListener(new ModeSwitcher.OnModeSelectedListener() {
                    @Override
                    public void onModeSelected(int index) {
                        // Switching modes throws away whatever was drawn in the other mode.
                        flag = (index == 0);
                        resetFenceView();
                    }
                });

        initMap();

        mSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());

        // Shows the circle-mode controls and the 200 radius before any position exists. Its redraw
        // does nothing yet because devicePosition is still null.
        resetFenceView();

        applySeekBarTint(mSeekBar, Color.parseColor("#3D93FB"));

        alarmDialog = new TriggerAlarmDialog(getContext());
        alarmDialog.setCallback(new TriggerAlarmDialog.OnAlarmConfirmListener() {
            @Override
            public void onConfirm(int alarmType, int expire, String fenceName) {
                // A circle fence needs the centre, which is unknown until the device position loads
                if (flag && currentPosition == null) {
                    return;
                }
                String setting = buildFenceSettingString();

                // A polygon fence needs at least three points
                if (!flag && latLngs.size() < 3) {
                    showToast(getResString(R.string.rs10126));
                    return;
                }
                Logger.info(setting);
                // Fence type 2 is a circle and 3 is a polygon. FenceListCallback filters the list
                // by the same codes.
                saveFence(setting, flag ? 2 : 3, alarmType, expire, fenceName);
            }
        });

        // Without an IMEI there is nothing to locate, so the map stays without a device.
        if (!TextUtils.isEmpty(imei)) {
            requestDeviceInfo(imei);
        } else {
            Logger.info("设备imei号不可为空！");
        }
    }

    /**
     * Returns the screen to an empty fence of the current mode. It shows the matching controls,
     * resets the radius to 200 with the bar at step 0, recentres on the device, and removes the
     * centre marker, circle, polygon and vertex pins before redrawing.
     */
    public final void resetFenceView() {
        if (flag) {
            circleTopLl.setVisibility(View.VISIBLE);
            polygonTv.setVisibility(View.GONE);
            recallIv.setVisibility(View.GONE);
        } else {
            circleTopLl.setVisibility(View.GONE);
            polygonTv.setVisibility(View.VISIBLE);
            recallIv.setVisibility(View.VISIBLE);
        }

        radius = 200;
        // If the bar actually moves, its listener recomputes the radius as 0 * 48 + 200 = 200,
        // which agrees with the line above.
        mSeekBar.setProgress(0);
        radiusTv.setText(radius + getResString(R.string.rs10014));

        // Dropping a moved circle centre puts the fence back on the device.
        if (devicePosition != null) {
            currentPosition = devicePosition;
            mapManager.setCenter(devicePosition);
        }

        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        if (circleOverlay != null) {
            circleOverlay.remove();
            circleOverlay = null;
        }
        if (polygonOverlay != null) {
            polygonOverlay.remove();
            polygonOverlay = null;
        }
        latLngs.clear();
        if (markers != null) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
        // In circle mode this draws a fresh 200 circle on the device. In polygon mode latLngs is
        // now empty, so nothing is drawn.
        updateMapOverlayState();
    }

    public final void initMap() {
        mapManager = new MapController(getContext(), mapView);
        mapManager.setCompassEnabled(false);
        // Zoom 18 is the level updateMapZoom chooses for the starting radius of 200.
        mapManager.setZoom(18.0f);

        mapManager.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Circle mode moves the centre; polygon mode adds a vertex
                if (flag) {
                    currentPosition = latLng;
                } else {
                    latLngs.add(latLng);
                }
                // Redraws right after each tap. In polygon mode this is what adds the pin for the
                // new vertex.
                updateMapOverlayState();
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
            }
        });
    }

    /**
     * A sticky subscription, so an event posted before this fragment registered still arrives.
     * Only type 4 events carry the IMEI used by every request here.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event != null && event.getType() == 4) {
            imei = event.getString("imei");
            Logger.info("电子围栏值：" + imei);
        }
    }

    /**
     * Latitude and longitude arrive as strings and are parsed with Double.parseDouble. Both
     * positions start equal, so the centre marker stays hidden until the user taps elsewhere.
     */
    public final void applyDeviceDetail(DeviceDetailBean bean) {
        this.deviceDetail = bean;
        iconId = bean.getIconId();
        DeviceDetailBean.DeviceStatusBean status = bean.getDeviceStatusBean();
        if (status != null) {
            devicePosition = new LatLng(Double.parseDouble(status.getLat()), Double.parseDouble(status.getLng()));
            currentPosition = devicePosition;
            deviceStatus = status.getStatus();
            course = status.getCourse();
            deviceStatus = status.getStatus();
            // Draws the first circle and the device marker now that a position exists.
            updateMapOverlayState();
        }
    }

    /**
     * Does nothing until devicePosition is known. Circle mode rebuilds the circle from scratch on
     * every call. Polygon mode adds a pin only for the last vertex, so each call is expected to
     * follow exactly one append to latLngs.
     */
    public final void updateMapOverlayState() {
        if (devicePosition != null) {
            if (flag) {
                // Chooses the zoom before the circle is redrawn, so the new radius fits the view.
                updateMapZoom(radius);
                if (deviceMarker == null) {
                    DeviceDetailBean.DeviceStatusBean status = deviceDetail.getDeviceStatusBean();
                    // The icon is looked up from the device status and icon id, both passed as
                    // strings.
                    int iconResId = DevicesUtils.Companion.getDeviceMapIcon("" + status.getStatus(), "" + iconId);
                    deviceMarker = mapManager.addDeviceMarker(devicePosition, iconResId, course);
                }
                if (locationMarker == null) {
                    locationMarker = mapManager.addMarker(currentPosition, R.drawable.ic_location_point);
                } else {
                    locationMarker.setPosition(currentPosition);
                }

                // The centre marker is only shown once it differs from the device position
                if (!currentPosition.equals(devicePosition)) {
                    locationMarker.setVisible(true);
                } else {
                    locationMarker.setVisible(false);
                }

                // Removing the old circle first keeps a single circle overlay on the map.
                if (circleOverlay != null) {
                    circleOverlay.remove();
                }
                circleOverlay = mapManager.drawCircle(currentPosition, radius);
                mapManager.setCenter(currentPosition);
            } else {
                if (latLngs.size() > 0) {
                    // Anchor (0.5, 1) puts the bottom centre of the pin on the tapped point.
                    Marker marker = mapManager.addMarker(latLngs.get(latLngs.size() - 1), R.drawable.ic_location_point, new float[]{0.5f, 1f});
                    markers.add(marker);
                    // A polygon needs at least three vertices. The first drawing creates the
                    // overlay, and later taps hand it the full list again.
                    if (latLngs.size() > 2) {
                        if (polygonOverlay == null) {
                            polygonOverlay = mapManager.drawPolygon(latLngs);
                        } else {
                            polygonOverlay.setPoints(latLngs);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a radius to a zoom level by thresholds. For example, radius 680 (10 steps) is not under
     * 650 but is under 1250, which gives zoom 16.
     */
    public final void updateMapZoom(float radius) {
        if (radius < 300) mapManager.setZoom(18f);
        else if (radius < 650) mapManager.setZoom(17f);
        else if (radius < 1250) mapManager.setZoom(16f);
        else if (radius < 2000) mapManager.setZoom(15f);
        else if (radius < 3500) mapManager.setZoom(14f);
        else mapManager.setZoom(13f);
    }

    /**
     * Requests the realtime location with mapType 1, no address, and the app language. The
     * trackPageStop here is matched by trackPageStart in both the failure and result paths.
     */
    public final void requestDeviceInfo(String imei) {
        trackPageStop();
        String lang = LocaleUtils.getLanguage();
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("mapType", "1");
        map.put("isNeedAddress", "false");
        map.put("lang", lang);

        RetrofitClient.getService().getRealtimeLocation(map)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<DeviceDetailBean>(getContext(), false) {
                    @Override
                    public void onFailure(String msg) {
                        trackPageStart();
                        Logger.info("getDeviceInfo ==>" + msg);
                    }

                    @Override
                    public void onResult(DeviceDetailBean bean) {
                        trackPageStart();
                        // A null body is ignored, which leaves the map without a device.
                        if (bean != null) {
                            applyDeviceDetail(bean);
                        }
                    }
                });
    }

    /**
     * The recall icon wipes the whole outline: polygon, vertices and pins. The next tap then
     * starts a new polygon from its first vertex.
     */
    @OnClick({R.id.recall_iv, R.id.check_fence_btn, R.id.save_btn})
    public void handleEvent(View view) {
        switch (view.getId()) {
            case R.id.recall_iv:
                if (polygonOverlay != null) {
                    polygonOverlay.remove();
                    polygonOverlay = null;
                }
                latLngs.clear();
                if (markers != null) {
                    for (Marker marker : markers) {
                        marker.remove();
                    }
                    markers.clear();
                }
                break;
            case R.id.check_fence_btn:
                checkFenceList();
                break;
            case R.id.save_btn:
                // Saving goes through the dialog. Its confirm callback in initView checks the
                // input and then calls saveFence.
                alarmDialog.show();
                break;
            default:
                break;
        }
    }

    public final void checkFenceList() {
        // Ignore clicks that follow too closely on the previous one
        Log.e("AvoidRepeatClickAspectj", "检测重复点击事件");
        if (!RepeatClickChecker.aspectOf().canClick()) {
            Log.e("AvoidRepeatClickAspectj", "时间间隔太短");
            return;
        }

        // Only the IMEI and mapType are sent. FenceListCallback does the filtering of the returned
        // fences.
        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("mapType", "1");

        trackPageStop();
        RetrofitClient.getService().getFenceList(map).compose(RxHelper.fragmentTransformer(this))
                .subscribe(new FenceListCallback(this, getContext(), false));
    }

    /**
     * Sends the fence as a JSON object whose values are all strings, so the numbers are turned
     * into text by concatenation. For a circle, the body has type "2" and a setting such as "lng
     * lat 200".
     */
    public final void saveFence(String setting, int fenceType, int alarmType, int expire, String fenceName) {
        // Ignore clicks that follow too closely on the previous one
        Log.e("AvoidRepeatClickAspectj", "检测重复点击事件");
        if (!RepeatClickChecker.aspectOf().canClick()) {
            Log.e("AvoidRepeatClickAspectj", "时间间隔太短");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("imei", imei);
        map.put("mapType", String.valueOf(1));
        map.put("oneTime", "" + expire);
        map.put("setting", setting);
        map.put("triggerType", "" + alarmType);
        map.put("type", "" + fenceType);
        map.put("fenceName", fenceName);

        // Gson writes the string map as a flat JSON object, which becomes the request body.
        String strJson = new Gson().toJson(map);
        Logger.info("保存围栏的参数：" + strJson);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), strJson);

        trackPageStop();
        RetrofitClient.getService().addFence(requestBody).compose(RxHelper.fragmentTransformer(this))
                .subscribe(new FenceSaveCallback(this, getContext(), false));
    }

    // Circle: "lng lat radius"; polygon: closed ring of "lng lat" pairs joined by commas
    public final String buildFenceSettingString() {
        if (flag) {
            return currentPosition.longitude + " " + currentPosition.latitude + " " + radius;
        }

        // The first vertex is added again at the end to close the ring. With fewer than three
        // vertices the list stays empty.
        List<String> stringList = new ArrayList<>();
        if (latLngs.size() > 2) {
            for (LatLng latLng : latLngs) {
                stringList.add(latLng.longitude + " " + latLng.latitude);
            }
            stringList.add(latLngs.get(0).longitude + " " + latLngs.get(0).latitude);
        }

        // Gson gives a JSON array, for example ["1.5 2.5","3.5 4.5"]. The first replace strips the
        // brackets and the second strips the quotes, which leaves 1.5 2.5,3.5 4.5.
        String strJson = new Gson().toJson(stringList);
        return strJson.replaceAll("\\[([^\\]]*)\\]", "$1").replaceAll("\"", "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the night bits of uiMode are compared. Both day and night refresh the map theme,
        // and an undefined mode leaves it unchanged.
        int currentMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                mapManager.updateMapTheme();
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                mapManager.updateMapTheme();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map controller is released here, and the unregister balances the registration in
        // initView.
        mapManager.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the fragment's resume and pause.
        mapManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapManager.onPause();
    }

    /**
     * Assumes the progress drawable is a LayerDrawable with at least three layers. Layer 2, the
     * filled progress part, is painted solid, and the thumb is tinted on top.
     */
    public void applySeekBarTint(SeekBar seekBar, int color) {
        LayerDrawable layerDrawable = (LayerDrawable) seekBar.getProgressDrawable();
        layerDrawable.getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
    }

    /**
     * Turns seek bar steps into the circle radius and redraws the circle on every change.
     */
    public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Radius starts at 200 and grows by 48 per step
            radius = seekBar.getProgress() * 48 + 200;
            // Step 5 gives 440, shown with the unit text. The redraw then picks zoom 17 for it.
            radiusTv.setText(radius + getResString(R.string.rs10014));
            updateMapOverlayState();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    /**
     * Handles the fence list reply. It restarts page tracking, keeps circle and polygon fences
     * only, and passes them with the IMEI to CheckFenceActivity.
     */
    public static class FenceListCallback extends ProgressSubscriber<FenceList> {
        public final ElectricFenceFragment fragment;

        public FenceListCallback(ElectricFenceFragment fragment, Context context, Boolean isShow) {
            super(context, isShow);
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String msg) {
            fragment.trackPageStart();
            Logger.info("getFenceList ==>" + msg);
        }

        @Override
        public void onResult(FenceList bean) {
            fragment.trackPageStart();
            // Code 0 means success. Any other code ends quietly once tracking has restarted.
            if (bean != null && bean.getResultBean().getCode() == 0) {
                List<FenceList.FenceBean> fenceList = bean.getFenceBeanList();
                // Only circle (2) and polygon (3) fences are shown
                List<FenceList.FenceBean> list = new ArrayList<>();
                if (fenceList != null) {
                    for (FenceList.FenceBean b : fenceList) {
                        if (b.getType() == 2 || b.getType() == 3) {
                            list.add(b);
                        }
                    }
                }

                if (!list.isEmpty()) {
                    Map map = new HashMap();
                    map.put("imei", fragment.imei);
                    map.put("fenceList", list);
                    // Posted as a sticky event with type 6 so the activity opened next receives it
                    // when it registers.
                    EventBus.getDefault().postSticky(new IEvent(6, map));
                    fragment.openActivity(CheckFenceActivity.class, false);
                } else {
                    // Shown when the device has no circle or polygon fences.
                    fragment.showToast(fragment.getResString(R.string.rs10099) + "！");
                }
            }
        }
    }

    /**
     * Handles the save reply. It shows a success message for code 0 and otherwise shows the
     * server's own result text.
     */
    public static class FenceSaveCallback extends ProgressSubscriber<MessageResult> {

        public final ElectricFenceFragment fragment;

        public FenceSaveCallback(ElectricFenceFragment fragment, Context context, Boolean isShow) {
            super(context, isShow);
            this.fragment = fragment;
        }

        @Override
        public void onFailure(String msg) {
            fragment.trackPageStart();
            Logger.info("saveFence ==>" + msg);
        }

        @Override
        public void onResult(MessageResult bean) {
            fragment.trackPageStart();
            if (bean != null) {
                MessageResult.ResultBean resultBean = bean.getResultBean();
                if (resultBean != null && resultBean.getCode() == 0) {
                    fragment.showToast(fragment.getResString(R.string.rs10026));
                } else if (resultBean != null) {
                    fragment.showToast(resultBean.getResult());
                }
            }
        }
    }
}
