/*
 * Two inputs arrive independently. The sticky event fills imei and the filtered fenceList, and
 * initView then starts the map and, when there is an imei, requests the device's current position.
 * showFence is called from both the map-ready callback and the position callback, and it draws
 * nothing until the list, the position and the map all exist, so the order of arrival does not
 * matter. currentIndex is the only paging state: the arrow buttons move it and a delete adjusts
 * it, and every redraw clears the map and adds the device marker again.
 */
package com.ww.track.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.FenceList;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseFragment;
import com.ww.track.google.GoogleMapManager;
import com.ww.track.utils.LocaleUtils;
import com.ww.tracknew.utils.DevicesUtils;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import aspect.RepeatClickChecker;

import dialog.AlertDialogBuilder;

import helper.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fence viewer on a Google map: the device's circle and polygon fences (sticky event 6 with
 * imei and fenceList), one at a time with the device marker; previous/next, delete and quit. The
 * views have the ids of the Baidu viewer (CheckFenceFragment).
 */
public class CheckFenceGoogleFragment extends BaseFragment implements View.OnClickListener {
    private GoogleMapManager mapHelper;
    private TextView pagerMarkerTv, titleTv, subTv, messageTv, radiusTv;
    /**
     * Stays empty unless a type 6 event supplied it; in that case initView shows a toast instead
     * of loading the device.
     */
    private String imei = "";
    private DeviceDetailBean deviceDetail;
    private LatLng deviceLatLng;
    private List<FenceList.FenceBean> fenceList;
    /**
     * Index into fenceList of the fence on screen; the arrow buttons keep it between 0 and size -
     * 1.
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_fence_google;
    }

    @Override
    public void initView() {
        // Registering here delivers the sticky event at once, before imei is checked below, so the
        // event must have been posted before this screen starts.
        EventBus.getDefault().register(this);
        ToolbarHelper toolbarHelper = new ToolbarHelper(getActivity(), findView(R.id.toolbar));
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getResString(R.string.check_fence));
        pagerMarkerTv = findView(R.id.pager_marker_tv);
        titleTv = findView(R.id.title_tv);
        subTv = findView(R.id.sub_tv);
        messageTv = findView(R.id.message_tv);
        radiusTv = findView(R.id.radius_tv);
        for (int id : new int[]{R.id.quit_btn, R.id.delete_btn, R.id.fence_left_btn, R.id.fence_right_btn}) {
            findView(id).setOnClickListener(this);
        }
        // The fence is drawn once both the map and the device are there, whichever comes last.
        mapHelper = new GoogleMapManager(getActivity(), getChildFragmentManager(), R.id.google_map, map -> showFence());
        if (!TextUtils.isEmpty(imei)) {
            loadDeviceInfo();
        } else {
            showToast(getResString(R.string.rs10065) + "!");
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        // Only type 6 events are handled; any other sticky event leaves imei and the list as they
        // were.
        if (event != null && event.getType() == 6) {
            imei = event.getString("imei");
            fenceList = new ArrayList<>();
            for (FenceList.FenceBean fence : event.getList("fenceList", FenceList.FenceBean.class)) {
                // Fences of types 2 and 3 are kept and every other type is dropped, so the arrows
                // and the "1/3" counter count only these.
                if (fence.getType() == 2 || fence.getType() == 3) {
                    fenceList.add(fence);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit_btn:
                getActivity().finish();
                break;
            case R.id.delete_btn:
                if (fenceList == null || fenceList.isEmpty()) {
                    break;
                }
                new AlertDialogBuilder(getContext()).builder().setTitle(getResString(R.string.tips))
                        .setMessage(getResString(R.string.sure) + getResString(R.string.delete_fence) + "?")
                        .setOnConfirmListener(() -> deleteFence(fenceList.get(currentIndex).getFenceId() + "")).show();
                break;
            case R.id.fence_left_btn:
                // At the first fence the left arrow does nothing; it does not wrap round to the
                // last.
                if (currentIndex > 0) {
                    currentIndex--;
                    showFence();
                }
                break;
            case R.id.fence_right_btn:
                if (currentIndex < fenceList.size() - 1) {
                    currentIndex++;
                    showFence();
                }
                break;
        }
    }

    private void loadDeviceInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("mapType", "0");
        params.put("isNeedAddress", "false");
        params.put("lang", LocaleUtils.getLanguage());
        showLoading();
        RetrofitClient.getService().getRealtimeLocation(params).compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<DeviceDetailBean>(getContext(), false) {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                    }

                    @Override
                    public void onResult(DeviceDetailBean result) {
                        hideLoading();
                        // A reply without a status leaves deviceLatLng null, so showFence keeps
                        // returning early and no fence is drawn.
                        if (result != null && result.getDeviceStatusBean() != null) {
                            deviceDetail = result;
                            deviceLatLng = new LatLng(Double.parseDouble(result.getDeviceStatusBean().getLat()),
                                    Double.parseDouble(result.getDeviceStatusBean().getLng()));
                            showFence();
                        }
                    }
                });
    }

    /** Shows the fence at currentIndex ("1/3" for the first of three) and draws it. */
    private void showFence() {
        if (fenceList == null || fenceList.isEmpty() || deviceLatLng == null || mapHelper.getGoogleMap() == null) {
            return;
        }
        FenceList.FenceBean fence = fenceList.get(currentIndex);
        pagerMarkerTv.setText((currentIndex + 1) + "/" + fenceList.size());
        titleTv.setText(getResString(R.string.rs10142) + ":" + (TextUtils.isEmpty(fence.getFenceName()) ? "" : fence.getFenceName()));
        subTv.setText(getResString(R.string.fence_id) + ":" + fence.getFenceId());
        // Trigger type 1, 2 or 3 picks in, out or both; any other value leaves the text empty.
        String alarm = fence.getTriggerType() == 1 ? getResString(R.string.fence_alarm_in) : fence.getTriggerType() == 2
                ? getResString(R.string.fence_alarm_out) : fence.getTriggerType() == 3 ? getResString(R.string.fence_alarm_in_and_out) : "";
        // A oneTime value of 1 appends the once label after a bar, giving "alarm | once".
        messageTv.setText(fence.getOneTime() == 1 ? alarm + " | " + getResString(R.string.alarm_once) : alarm);
        radiusTv.setVisibility(fence.getType() == 2 ? View.VISIBLE : View.GONE);
        mapHelper.clear();
        DeviceDetailBean.DeviceStatusBean status = deviceDetail.getDeviceStatusBean();
        mapHelper.addMarker(deviceLatLng, DevicesUtils.Companion.getDeviceMapIcon(status.getStatus() + "", deviceDetail.getIconId() + ""), status.getCourse());
        // Quotes are stripped and points are split on commas. An empty setting gives no points,
        // which ends in the radius placeholder for a circle or no shape for a polygon.
        String[] settings = TextUtils.isEmpty(fence.getSetting()) ? new String[0] : fence.getSetting().replaceAll("\"", "").split(",");
        // A circle needs exactly one entry of three space-separated values; anything else shows
        // "--" as the radius.
        if (fence.getType() == 2 && settings.length == 1 && settings[0].split(" ").length == 3) {
            // A circle is "lng lat radius"; the radius in metres is cut to whole metres.
            String[] circle = settings[0].split(" ");
            // For example, "116.3 39.9 450.7" centres at latitude 39.9, longitude 116.3. It shows
            // 450.7 and draws 450 metres, which setZoomForRadius turns into zoom 15.
            LatLng center = new LatLng(Double.parseDouble(circle[1]), Double.parseDouble(circle[0]));
            radiusTv.setText(getResString(R.string.fence_radius) + "：" + circle[2] + getResString(R.string.rs10014));
            int radius = (int) Double.parseDouble(circle[2]);
            mapHelper.addMarker(center, R.drawable.ic_location_point);
            mapHelper.drawCircle(center, radius);
            setZoomForRadius(radius);
            mapHelper.setCenterPointWithZoom(center);
        } else if (fence.getType() == 2) {
            radiusTv.setText(getResString(R.string.fence_radius) + "：--" + getResString(R.string.rs10014));
        } else {
            List<LatLng> points = new ArrayList<>();
            for (String setting : settings) {
                String[] lngLat = setting.split(" ");
                if (lngLat.length > 1) {
                    points.add(new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])));
                }
            }
            // An area needs at least three points; with fewer, the map shows only the device
            // marker.
            if (points.size() > 2) {
                mapHelper.drawPolygon(points);
                // Half of getMaxLength over the points is used as a radius, so the zoom steps
                // match those of a circle of that size.
                setZoomForRadius(mapHelper.getMaxLength(points) / 2);
                mapHelper.setCenterPointWithZoom(mapHelper.getCenterOfGravityPoint(points));
            }
        }
    }

    /** The zoom of the Google fence editor: the larger the fence, the farther out. */
    private void setZoomForRadius(int radius) {
        // Examples: 299 gives 16, 300 gives 15, 1299 gives 14, 2499 gives 13, and anything from
        // 2500 up gives 12.
        mapHelper.setMapZoom(radius < 300 ? 16 : radius < 800 ? 15 : radius < 1300 ? 14 : radius < 2500 ? 13 : 12);
    }

    private void deleteFence(String fenceId) {
        // Returns without deleting when the shared repeat-click checker refuses the click.
        if (!RepeatClickChecker.aspectOf().canClick()) {
            return;
        }
        showLoading();
        RetrofitClient.getService().deleteFenceById(fenceId).compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(getContext(), false) {
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                    }

                    @Override
                    public void onResult(MessageResult result) {
                        hideLoading();
                        if (result == null || result.getResultBean() == null) {
                            return;
                        }
                        // A non-zero code shows the platform's text and keeps the fence in the
                        // list.
                        if (result.getCode() != 0) {
                            showToast(result.getResultBean().getResult());
                            return;
                        }
                        // Deleting the only fence closes the viewer; deleting the last one steps back.
                        fenceList.remove(currentIndex);
                        if (fenceList.isEmpty()) {
                            getActivity().finish();
                        } else {
                            // Deleting the third of three leaves two and moves the index from 2 to
                            // 1. Deleting the first of three keeps index 0, which is now the
                            // former second fence.
                            currentIndex = Math.min(currentIndex, fenceList.size() - 1);
                            showFence();
                        }
                        showToast(getResString(R.string.rs10023));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
