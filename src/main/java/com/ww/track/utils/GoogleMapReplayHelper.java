/*
 * Replays a recorded vehicle track on a Google map from a list of history points, drawing the
 * moving vehicle marker, the travelled line, start/end markers and stay-point markers whose info
 * windows show stay times. The caller sets the data with setReplayData, then steps an index
 * forward and calls drawMarker and drawLine for each step. Every point lookup goes through
 * getPoint, which reads the shared replayData list. Stay markers carry their times as JSON in the
 * marker snippet and the tag "info", which the inner info-window adapter later reads to fill its
 * popup.
 */
package com.ww.track.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.wanway.utils.common.LogUtils;
import com.ww.appcore.bean.ReplayBean;
import com.ww.appcore.bean.ReplayStayBean;
import com.ww.appcore.bean.ReplayStayPointAddressBean;
import com.ww.appcore.net.utils.BaseObserver;
import com.ww.appcore.net.utils.RetrofitUtil;
import com.ww.appcore.net.utils.RxHelper;
import com.ww.track.R;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapReplayHelper {
    private GoogleMap googleMap;
    private Marker vehicleMarker;
    private List<ReplayBean.Histories> replayData = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;
    private GoogleMapMaster mapMaster;
    private Context context;

    public static final int SPEED_SLOW = 500;
    public static final int SPEED_MIDDLE = 250;
    public static final int SPEED_FAST = 150;

    /**
     * Maps a replay mode to the step value returned by getReplaySpeed: slow 500, middle 250, fast
     * 150.
     */
    public enum SpeedState {
        STATE_SLOW(SPEED_SLOW), STATE_MIDDLE(SPEED_MIDDLE), STATE_FAST(SPEED_FAST);
        private int speed;

        SpeedState(int speed) {
            this.speed = speed;
        }

        public int getSpeed() {
            return speed;
        }
    }

    private ReplayBean.Histories lastStayedStatusBean;

    private int iconType = 1;

    private boolean isDestroy = false;


    /**
     * Creates a new instance on every call rather than reusing one, and installs the stay-point
     * info window adapter on the map.
     */
    private GoogleMapReplayHelper() {
    }

    /**
     * @param googleMap 地图
     */
    private GoogleMapReplayHelper(GoogleMap googleMap, GoogleMapMaster mapMaster, Context context) {
        this.googleMap = googleMap;
        this.mapMaster = mapMaster;
        this.context = context;
        googleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
    }

    public static GoogleMapReplayHelper getInstance(GoogleMap googleMap, GoogleMapMaster mapMaster, Context context) {
        return new GoogleMapReplayHelper(googleMap, mapMaster, context);
    }


    public void setIconType(int type) {
        iconType = type;
    }


    public void setDestroy(boolean destroy) {
        this.isDestroy = destroy;
    }

    /**
     * A null list becomes an empty list, so later calls to replayData.size() do not throw; a
     * non-null list is kept by reference, not copied.
     */
    public void setReplayData(List<ReplayBean.Histories> historiesList) {
        if (historiesList == null) {
            replayData = new ArrayList<>();
        } else {
            this.replayData = historiesList;
        }
    }

    /**
     * 绘制停留点：单个时只绘制该下标，否则绘制该下标之前的全部停留点
     */
    public void drawStayMarker(int size, boolean isSingle) {
        if (isSingle) {
            drawPointedStayMarker(size);
        } else {
            for (int i = 0; i < size; i++) {
                drawPointedStayMarker(i);
            }
        }
    }

    /**
     * The stay start and end times are packed into the snippet as JSON and the tag is set to
     * "info", so CustomInfoWindowAdapter shows its custom popup only for these markers; the title
     * holds the address shown on its third line.
     */
    private void drawPointedStayMarker(int index) {
        ReplayBean.Histories history = replayData.get(index);
        if (TextUtils.equals(history.getStayFlag(), "1")) {
            double lat = Double.parseDouble(history.getLat());
            double lng = Double.parseDouble(history.getLng());
            LatLng stayLatLng = new LatLng(lat, lng);
            Marker stayMarker = mapMaster.addNormalMarker(stayLatLng, R.drawable.ic_replay_stay);
            ReplayStayBean replayStayBean = new ReplayStayBean();
            replayStayBean.setStayFirstTime(history.getStayStartTime());
            replayStayBean.setStayEndTime(history.getStayEndTime());
            stayMarker.setTitle(history.getAddress());
            stayMarker.setSnippet(new Gson().toJson(replayStayBean));
            stayMarker.setZIndex(9999);
            stayMarker.setTag("info");
        }
    }

    /**
     * Looks up an address for a coordinate and, on success, sets the marker title to the formatted
     * address, with the semantic description appended in brackets when it is not empty; a failure
     * is only logged.
     */
    private void getStayPointAddress(double lat, double lng, Marker stayMarker) {
        String url = "/rest/location/detail?lat=" + lat + "&lng=" + lng;
        RetrofitUtil.getNetSrvice().getReplayLocation(url)
                .compose(RxHelper.observableIO2Main(context)).subscribe(new BaseObserver<ReplayStayPointAddressBean>() {
            @Override
            public void onSuccess(ReplayStayPointAddressBean bean) {
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getSematic_description())) {
                        stayMarker.setTitle(bean.getFormatted_address() + "(" + bean.getSematic_description() + ")");
                    } else {
                        stayMarker.setTitle(bean.getFormatted_address());
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e("获取停留点地址失败:" + msg);
            }
        });
    }


    private LatLng markerPoint = null;
    private LatLngBounds bounds = null;

    /**
     * 绘制车辆动态marker
     */
    public synchronized void drawMarker(int index) {
        if (index < 1) {
            //移除本次轨迹
            if (vehicleMarker != null) {
                vehicleMarker.remove();
                vehicleMarker = null;
            }
            return;
        }

        markerPoint = getPoint(index);
        if (vehicleMarker == null) {
            BitmapDescriptor bdA = BitmapDescriptorFactory
                    .fromResource(VehicleIconUtils.getResIdForMap(1, iconType));
            MarkerOptions optionA = new MarkerOptions().position(markerPoint)
                    .zIndex(9999)
                    .rotation((float) GgMapCalculateUtils.getAngle(getPoint(index - 1), getPoint(index)))
                    .icon(bdA);
            if (vehicleMarker != null) {
                vehicleMarker.remove();
            }
            vehicleMarker = googleMap.addMarker(optionA);
            //如果定位点不在可视区域内，移动至定位点为中心点
            setCenter(markerPoint);
        } else {
            vehicleMarker.setPosition(markerPoint);

            vehicleMarker.setRotation((float) GgMapCalculateUtils.getAngle(getPoint(index - 1), getPoint(index)));
            setCenter(markerPoint);
        }
    }

    /**
     * Moves the camera only when the point is outside the currently visible bounds, so the view
     * does not jump on every step; if the projection cannot be read the call returns without
     * moving.
     */
    private void setCenter(LatLng markerPoint) {
        try {
            bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return;
        }

        if (bounds == null) return;
        boolean contains = bounds.contains(markerPoint);
        if (!contains) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(markerPoint));
        }
    }

    /**
     * Reused scratch list of points for the polyline built in drawLine; it is cleared at the start
     * of each call.
     */
    private List<LatLng> pt = new ArrayList<>();

    /**
     * 根据点的集合绘制轨迹
     */
    public synchronized void drawLine(int index, boolean isLock) {
        try {

            if (index < 1) {
                clearPoliyOnMap();
                return;
            }

            pt.clear();

            PolylineOptions ooPolyline = new PolylineOptions().width(CommonUtils.dip2px(4)).color(0xff497fea);
            if (isLock) {//如果是锁定，线的起点就为上个时刻的时间
                pt.add(getPoint(index - 1));
                pt.add(getPoint(index));
                ooPolyline.addAll(pt);
            } else {//非锁定，线起点为0
                // Clearing also removes the vehicle marker, so the next drawMarker call creates it
                // again, and re-adds the start and end markers.
                clearPoliyOnMap();
                for (int i = 0; i <= index; i++) {
                    pt.add(getPoint(i));
                }
                ooPolyline.addAll(pt);
            }
            googleMap.addPolyline(ooPolyline);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * -----清除覆盖物
     */
    public void clearPoliyOnMap() {
        mapMaster.clear();
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarker = null;
        }
        setStartPointAndEndPoint();
    }

    /**
     * ------设置起点和终点
     */
    public void setStartPointAndEndPoint() {

        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        startMarker = mapMaster.addNormalMarker(getPoint(0), R.drawable.icon_start);
        endMarker = mapMaster.addNormalMarker(getPoint(replayData.size() - 1), R.drawable.icon_end);
        //定位到起点
        mapMaster.setCenter(getPoint(0));
    }

    /**
     * Indexes past the end are clamped to the last point, for example index 12 on 10 points reads
     * point 9. Unparseable coordinates, an empty list or a negative index return null instead of
     * throwing.
     */
    private LatLng getPoint(int index) {
        try {
            if (index > replayData.size() - 1) {
                index = replayData.size() - 1;
            }
            LatLng point = new LatLng(Double.parseDouble(replayData.get(index).getLat()), Double.parseDouble(replayData.get(index).getLng()));
            return point;
        } catch (Exception e) {
            return null;
        }
    }


    public void setInfoWindowAdapter() {
        googleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
    }


    /**
     * 根据回放模式获取回放速度
     */
    public int getReplaySpeed(int cacheSpeed) {
        return getReplayState(cacheSpeed).getSpeed();
    }

    /**
     * Only 1, 2 and 4 are recognised; any other value, for example 3, falls back to the slow mode.
     */
    private SpeedState getReplayState(int cacheSpeed) {
        switch (cacheSpeed) {
            case 1:
                return SpeedState.STATE_SLOW;
            case 2:
                return SpeedState.STATE_MIDDLE;
            case 4:
                return SpeedState.STATE_FAST;
            default:
                return SpeedState.STATE_SLOW;
        }
    }


    /**
     * Inflates one popup view and reuses it for every marker. Markers without the tag "info" get
     * null from both methods, which leaves the map's default info window.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        View mInfoWindow = null;

        public CustomInfoWindowAdapter() {
            mInfoWindow = View.inflate(context, R.layout.replay_stay_pop, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {

            if (!"info".equals((String) marker.getTag()))
                return null;

            render(mInfoWindow, marker);
            return mInfoWindow;

        }

        @Override
        public View getInfoContents(Marker marker) {
            if (!"info".equals((String) marker.getTag()))
                return null;

            render(mInfoWindow, marker);
            return mInfoWindow;
        }

        /**
         * 这里对点击pop的时候，数据进行处理
         *
         * @param view   View Object
         * @param marker Marker Object
         */
        private void render(View view, Marker marker) {
            InfoHolder holder = new InfoHolder(view);
            Gson gson = new Gson();
            ReplayStayBean stayBean = gson.fromJson(marker.getSnippet(), ReplayStayBean.class);
            long stayFirstTime = stayBean.getStayFirstTime();
            long stayEndTime = stayBean.getStayEndTime();
            holder.tv_1.setText(CommonUtils.getString(context, R.string.rs10115) + TimeUtils.getStringPeriod(stayFirstTime, stayEndTime));
            holder.tv_2.setText(TimeUtils.getDayTime("yyyy-MM-dd HH:mm:ss", stayFirstTime) + " - " +
                    TimeUtils.getDayTime("yyyy-MM-dd HH:mm:ss", stayEndTime));
            holder.tv_3.setText(marker.getTitle());
        }

    }

    static class InfoHolder {

        TextView tv_1;
        TextView tv_2;
        TextView tv_3;

        public InfoHolder(View view) {
            tv_1 = view.findViewById(R.id.item1);
            tv_2 = view.findViewById(R.id.item2);
            tv_3 = view.findViewById(R.id.item3);
        }
    }
}
