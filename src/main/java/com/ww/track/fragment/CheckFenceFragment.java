/*
 * Shows a device's geofences one at a time on a Baidu map, with paging, an alarm summary and
 * deletion. A sticky EventBus event of type 6 supplies the IMEI and the fence list, and only
 * fences of type 2 and 3 are kept. initView then requests the device's realtime position, and once
 * the response arrives it draws the fence at currentIndex; the arrow buttons move currentIndex and
 * redraw. Deletion goes through a confirm dialog, a repeat-click check and a server request. When
 * the request succeeds, the fence is removed and a neighbour is shown, or the screen closes when
 * none are left.
 */
package com.ww.track.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.FenceList;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseFragment;
import com.ww.track.utils.LocaleUtils;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helper.MapController;
import helper.ToolbarHelper;

import dialog.AlertDialogBuilder;

import com.ww.tracknew.utils.DevicesUtils;

import util.Logger;

import aspect.RepeatClickChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckFenceFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    public MapController mapHelper;// 地图控制器
    @BindView(R.id.mapView)
    public MapView mapView;// 地图
    @BindView(R.id.pager_marker_tv)
    public TextView pagerMarkerTv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.sub_tv)
    public TextView subTv;// 副标题
    @BindView(R.id.message_tv)
    public TextView messageTv;// 触发提醒
    @BindView(R.id.radius_tv)
    public TextView radiusTv;// 圆形围半径

    /**
     * Set by the sticky event. If it is still empty when initView runs, no device request is made
     * and a toast is shown instead.
     */
    public String imei = "";
    public DeviceDetailBean deviceDetail;
    /**
     * Filled from the realtime-location response. The draw methods add a device marker only after
     * these values are set.
     */
    public LatLng deviceLatLng;
    public int deviceStatus;// 设备状态
    public int iconId, course;// 设备图标ID，方向
    public List<FenceList.FenceBean> fenceList;// 围栏集合
    /**
     * Index into fenceList of the fence on screen. Navigation, delete and removeCurrentFence all
     * read or move it.
     */
    public int currentIndex = 0;// 当前选中的位置

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_fence;
    }

    @Override
    public void initView() {
        // Registering first delivers any stored sticky type-6 event to onEvent during this call,
        // so imei and fenceList are set before the check below.
        EventBus.getDefault().register(this);

        ToolbarHelper toolbarHelper = new ToolbarHelper(getActivity(), mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getResString(R.string.check_fence));

        mapHelper = new MapController(getContext(), mapView);
        mapHelper.setZoom(15);

        if (!TextUtils.isEmpty(imei)) {
            loadDeviceInfo();
        } else {
            showToast(getResString(R.string.rs10065) + "!");
        }
    }

    @OnClick({R.id.quit_btn, R.id.delete_btn, R.id.fence_left_btn, R.id.fence_right_btn})
    public void handleEvent(View view) {
        switch (view.getId()) {
            case R.id.quit_btn:
                getActivity().finish();
                break;
            case R.id.delete_btn: {
                new AlertDialogBuilder(getContext()).builder().setTitle(getResString(R.string.tips)).setMessage(getResString(R.string.sure) + getResString(R.string.delete_fence) + "?")
                        .setOnConfirmListener(new AlertDialogBuilder.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The list may have shrunk or be unset by the time the user
                                // confirms, so the index is checked again before it is used.
                                if (fenceList == null || currentIndex >= fenceList.size()) return;
                                FenceList.FenceBean fence = fenceList.get(currentIndex);
                                if (fence != null)
                                    deleteFence(fence.getFenceId() + "");
                            }
                        }).show();
            }
            break;
            case R.id.fence_left_btn:// 上一个围栏
                // Pre-decrement moves the field before drawing, so the stored index and the shown
                // fence stay in step. At index 0 the press does nothing.
                if (currentIndex > 0) showFence(--currentIndex);
                break;
            case R.id.fence_right_btn:// 下一个围栏
                // Stops at the last fence; for example, with 3 fences, index 2 ignores the press.
                if (currentIndex < fenceList.size() - 1) showFence(++currentIndex);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The map controller receives this fragment's destroy, pause and resume calls in turn.
        // Unregistering here pairs with the register call in initView.
        mapHelper.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent iEvent) {
        if (iEvent == null) return;
        switch (iEvent.getType()) {
            case 6: {
                imei = iEvent.getString("imei");
                // Any earlier list is replaced, but currentIndex is not reset here.
                fenceList = iEvent.getList("fenceList", FenceList.FenceBean.class);

                // 只保留类型为 2 或 3 的围栏，删除后索引回退一位
                for (int i = 0;i < fenceList.size();i++) {
                    FenceList.FenceBean fence = fenceList.get(i);
                    if (fence.getType() == 2 || fence.getType() == 3) continue;

                    // For a list of [type 1, type 2], i=0 removes the type 1 fence and i goes to
                    // -1 and then back to 0. The type 2 fence, which has shifted into slot 0, is
                    // therefore still checked.
                    fenceList.remove(i--);
                }

                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapHelper.onResume();
    }

    /**
     * Requests the device's latest position in the app language with addresses turned off. The
     * result arrives on the subscriber below, which fragmentTransformer ties to this fragment.
     */
    public void loadDeviceInfo() {
        String lang = LocaleUtils.getLanguage();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("imei", imei);
        paramsMap.put("mapType", String.valueOf(1));
        paramsMap.put("isNeedAddress", "false");
        paramsMap.put("lang", lang);

        showLoading();

        RetrofitClient.getService().getRealtimeLocation(paramsMap).compose(RxHelper.fragmentTransformer(this)).subscribe(new ProgressSubscriber<DeviceDetailBean>(getContext(), false) {
            @Override
            public void onFailure(String e) {
                hideLoading();
                Logger.log("getDeviceInfo ==>" + e);
            }

            @Override
            public void onResult(DeviceDetailBean resultBean) {
                // Both the failure and success paths hide loading before doing anything else.
                hideLoading();
                deviceDetail = resultBean;

                if (resultBean != null) {
                    DeviceDetailBean.DeviceStatusBean bean = resultBean.getDeviceStatusBean();
                    if (bean != null) {
                        // Latitude and longitude arrive as strings and are parsed here. Status,
                        // icon id and course feed the device marker.
                        deviceLatLng = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
                        deviceStatus = bean.getStatus();
                        iconId = resultBean.getIconId();
                        course = bean.getCourse();

                        // The fence at currentIndex is drawn only now, after the device position
                        // is known, so the device marker can appear with it.
                        if (fenceList != null) {
                            showFence(currentIndex);
                        }
                    }
                }
            }

        });
    }

    /**
     * The parameter shadows the field, and callers pass the field itself. The pager text is
     * 1-based: index 0 of 4 fences shows 1/4.
     */
    public final void showFence(int currentIndex) {
        if (fenceList.isEmpty()) return;
        Logger.log("当前位置：" + currentIndex);

        FenceList.FenceBean fence = fenceList.get(currentIndex);

        pagerMarkerTv.setText((currentIndex + 1) + "/" + fenceList.size());
        // Fence Name
        titleTv.setText(getResString(R.string.rs10142) + ":" + (TextUtils.isEmpty(fence.getFenceName()) ? "" : fence.getFenceName()));
        subTv.setText(getResString(R.string.fence_id) + ":" + fence.getFenceId());// Fence Id
        // 1：进围栏报警，2：出围栏报警，3：进出围栏报警
        messageTv.setText(buildAlarmText(fence.getTriggerType(), fence.getOneTime()));
        String fenceSetting = fence.getSetting();

        // 2：圆形
        if (fence.getType() == 2) {
            radiusTv.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(fenceSetting)) {
                String[] settings = fenceSetting.split(" ");
                if (settings != null && settings.length == 3) {
                    // Circle settings are three space-separated values: longitude, latitude and
                    // radius. For example, "120.1 30.2 500" gives center (30.2, 120.1) and radius
                    // 500, which is truncated to an int and leads to zoom 17.
                    LatLng center = new LatLng(Double.parseDouble(settings[1]), Double.parseDouble(settings[0]));

                    String radius = settings[2];
                    radiusTv.setText(getResString(R.string.fence_radius) + "：" + radius + getResString(R.string.rs10014));

                    drawFenceCircle(center, (int) Double.parseDouble(radius));
                } else {
                    // A malformed setting clears the map and shows a placeholder radius. An empty
                    // setting leaves the map as it was.
                    mapHelper.clear();
                    mapHelper.setZoom(15F);
                    radiusTv.setText(getResString(R.string.fence_radius) + "：--" + getResString(R.string.rs10014));
                }
            }
        } else { // 多边形
            radiusTv.setVisibility(View.GONE);
            // This branch clears the map before parsing, so a setting that yields no usable
            // polygon leaves the map empty.
            mapHelper.clear();

            if (!TextUtils.isEmpty(fenceSetting)) {
                List<LatLng> points = new ArrayList<>();
                // Points are comma-separated, and each is "longitude latitude", possibly wrapped
                // in quotes that are stripped first. Parts with fewer than two tokens are skipped.
                // For example, "1 2","3 4" yields LatLng(2,1) and LatLng(4,3).
                String[] settings = fenceSetting.split(",");
                for (String setting : settings) {
                    setting = setting.replaceAll("\"", "");
                    String[] latlngs = setting.split(" ");
                    if (latlngs.length > 1) {
                        points.add(new LatLng(Double.parseDouble(latlngs[1]), Double.parseDouble(latlngs[0])));
                    }
                }
                Logger.log("多边形点：" + points.size());
                // At least three points are needed to form a polygon; with fewer, nothing is
                // drawn.
                if (points.size() > 2) drawFencePolygon(points);
            }
        }
    }

    /**
     * Clears the map, zooms for the radius and centres it before adding markers and the circle.
     * The device marker needs the parsed position and a status bean from the last response.
     */
    public final void drawFenceCircle(LatLng center, int radius) {
        mapHelper.clear();
        setZoomForRadius(radius);
        mapHelper.setCenter(center);

        if (deviceLatLng != null && deviceDetail != null && deviceDetail.getDeviceStatusBean() != null) {
            int deviceIcon = DevicesUtils.Companion.getDeviceMapIcon(deviceStatus + "", iconId + "");
            mapHelper.addDeviceMarker(deviceLatLng, deviceIcon, course);
        }

        // The center pin is skipped when it exactly equals the device position, so two markers are
        // not stacked on one spot.
        if (!center.equals(deviceLatLng)) mapHelper.addMarker(center, R.drawable.ic_location_point);
        mapHelper.drawCircle(center, radius);
    }

    /**
     * Picks a zoom from fixed radius bands whose upper bounds are exclusive. For example, 299
     * gives 18, 300 gives 17, 2000 gives 14, and anything from 3500 up gives 13.
     */
    public final void setZoomForRadius(int radius) {
        if (radius < 300) {
            mapHelper.setZoom(18F);
        } else if (radius < 650) {
            mapHelper.setZoom(17F);
        } else if (radius < 1250) {
            mapHelper.setZoom(16F);
        } else if (radius < 2000) {
            mapHelper.setZoom(15F);
        } else if (radius < 3500) {
            mapHelper.setZoom(14F);
        } else {
            mapHelper.setZoom(13F);
        }
    }

    public final void drawFencePolygon(List<LatLng> points) {
        mapHelper.clear();

        if (deviceLatLng != null && deviceDetail != null && deviceDetail.getDeviceStatusBean() != null) {
            int deviceIcon = DevicesUtils.Companion.getDeviceMapIcon(deviceStatus + "", iconId + "");
            mapHelper.addDeviceMarker(deviceLatLng, deviceIcon, course);
        }

        LatLng center = mapHelper.getCenter(points);
        // Half of getMaxDistance is used as the radius when choosing the zoom; for example, 1000
        // becomes 500 and gives zoom 17. A result of 0 or less keeps the current zoom.
        int radius = mapHelper.getMaxDistance(points);
        if (radius > 0) setZoomForRadius(radius / 2);
        mapHelper.setCenter(center);
        mapHelper.drawPolygon(points);
    }

    /**
     * Maps trigger 1, 2 and 3 to the in, out and in-and-out texts, and any other trigger gives an
     * empty base. A once value of 1 appends " | " and the once text.
     */
    public final String buildAlarmText(int trigger, int onece) {
        String alarm = "";

        switch (trigger) {
            case 1://进围栏报警
                alarm = getResString(R.string.fence_alarm_in);
                break;
            case 2:// 出围栏报警
                alarm = getResString(R.string.fence_alarm_out);
                break;
            case 3://进出围栏报警
                alarm = getResString(R.string.fence_alarm_in_and_out);
                break;
        }

        if (onece == 1) {
            alarm += " | " + getResString(R.string.alarm_once);
        }

        return alarm;
    }

    // AspectJ static part describing the execution of deleteFence
    public static JoinPoint.StaticPart deleteFenceJoinPoint;

    static {
        // Runs when the class loads, so deleteFenceJoinPoint is set before any deleteFence call.
        initJoinPoints();
    }

    /**
     * Wraps the call in a join point and passes it, with the RepeatClickChecker aspect instance,
     * to guardedDeleteFence, which decides whether the request is sent.
     */
    public final void deleteFence(String fenceId) {
        JoinPoint joinPoint = Factory.makeJP(deleteFenceJoinPoint, this, this, fenceId);
        guardedDeleteFence(this, fenceId, joinPoint, RepeatClickChecker.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Static, so the fragment is passed in explicitly. The response goes to DeleteFenceObserver,
     * which holds that same fragment.
     */
    public static final void requestDeleteInfo(CheckFenceFragment fragment, String fenceId, JoinPoint joinPoint) {
        fragment.showLoading();
        RetrofitClient.getService().deleteFenceById(fenceId).compose(RxHelper.fragmentTransformer(fragment)).subscribe(new DeleteFenceObserver(fragment, fragment.getContext(), false));
    }

    // Runs the delete request only if enough time has passed since the last click
    public static final void guardedDeleteFence(CheckFenceFragment fragment, String fenceId, JoinPoint joinPoint, RepeatClickChecker checker, ProceedingJoinPoint pjp) {
        Log.e("AvoidRepeatClickAspectj", "检测重复点击事件");
        // A rejected click only logs a message: no request is made and loading is not shown.
        if (checker.canClick()) {
            requestDeleteInfo(fragment, fenceId, pjp);
        } else {
            Log.e("AvoidRepeatClickAspectj", "时间间隔太短");
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CheckFenceFragment.java", CheckFenceFragment.class);
        // Describes the execution of deleteFence: its declaring class, a single String parameter
        // named fenceId and a void return type.
        deleteFenceJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "deleteFence", "com.ww.track.fragment.CheckFenceFragment", "java.lang.String", "fenceId", "", "void"), 168);
    }

    /**
     * The size is read before removal to decide which case applies. With one fence at index 0, the
     * screen closes. If the last of several fences was removed, the index steps back; for example,
     * size 3 at index 2 shows index 1 next. Otherwise the following fence slides into the same
     * index.
     */
    public final void removeCurrentFence() {
        int fenceListSize = fenceList.size();
        fenceList.remove(currentIndex);

        if (currentIndex == 0 && fenceListSize == 1) {
            getActivity().finish();
        } else {
            if (currentIndex > 0 && currentIndex == fenceListSize - 1) currentIndex--;

            showFence(currentIndex);
        }
    }

    /**
     * Code 0 removes the current fence and shows the success toast. Any other code shows the
     * server's result text. A null response or null result only hides loading.
     */
    public static class DeleteFenceObserver extends ProgressSubscriber<MessageResult> {
        private final CheckFenceFragment fragment;

        public DeleteFenceObserver(CheckFenceFragment fragment, Context context, Boolean showProgress) {
            super(context, showProgress);

            this.fragment = fragment;
        }

        @Override
        public void onFailure(String e) {
            fragment.hideLoading();
            Logger.log("delectFence ==>" + e);
        }

        @Override
        public void onResult(MessageResult resultBean) {
            fragment.hideLoading();

            if (resultBean != null) {
                MessageResult.ResultBean data = resultBean.getResultBean();
                if (data != null) {
                    if (data.getCode() == 0) {
                        fragment.removeCurrentFence();
                        fragment.showToast(fragment.getResString(R.string.rs10023));
                    } else {
                        fragment.showToast(data.getResult());
                    }
                }
            }
        }
    }
}
