/*
 * Shows one alarm's details on a Google map: device name, alarm type, time, address, some
 * type-specific extras, a marker at the alarm position and, when the user's own location is known,
 * a second marker and the distance between the two. initView registers with EventBus, whose sticky
 * event fills the base fields. It then reads fragment arguments, which can override the alarm id
 * and notification flag, shows the base fields unless the fragment was opened from a notification,
 * and builds the map. The detail request starts at once. Its result goes through showAlarmDetail,
 * which parks it in pendingDetail until the map-ready callback replays it. Lifecycle callbacks are
 * forwarded to mapHelper.
 */
package com.ww.track.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmDetailBean;
import com.ww.appcore.bean.IEvent;
import com.ww.track.base.BaseFragment;
import com.ww.track.google.GoogleMapManager;
import com.ww.track.utils.GeoHasher;
import com.ww.track.utils.LocaleUtils;
import com.ww.tracknew.utils.DevicesUtils;

import app.view.StringUtils;

import helper.ToolbarHelper;

import util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmInfoGoogleFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    public ToolbarHelper toolbarHelper;
    @BindView(R.id.title)
    public TextView titleTv;
    @BindView(R.id.type)
    public TextView typeTv;
    @BindView(R.id.distance)
    public TextView distanceTv;
    @BindView(R.id.loaction)
    public TextView loactionTv;
    @BindView(R.id.time)
    public TextView timeTv;
    @BindView(R.id.layout_oil)
    public View layoutOil;
    @BindView(R.id.oil)
    public TextView oil;
    @BindView(R.id.tv_over_speed)
    public TextView tv_over_speed;
    @BindView(R.id.fence_name_tv)
    public TextView fenceNameTv;
    @BindView(R.id.owner)
    public TextView owner;


    /**
     * Id of the alarm to fetch, set from the sticky event and then possibly from the arguments; no
     * request is sent while it is null or empty.
     */
    public String deviceAlarmId = "";

    public GoogleMapManager mapHelper;
    public GoogleMap googleMap;
    /**
     * Last position reported by mapHelper's location listener; stays null until a fix succeeds,
     * and while null showAlarmDetail draws neither the user marker nor the distance.
     */
    public LatLng mapLocation=null;
    public boolean formNotification=false;             //是否是从通知栏跳转过来
    public String deviceName = "";
    public int alarmType = 0;
    public String alarmName = "";
    public Long alarmTime = 0L;
    public String address = "";
    public String fenceName = "";
    /**
     * Detail that arrived before the map was ready; only the latest one is kept, since each early
     * arrival overwrites it, and it is cleared before being replayed in onMapReady.
     */
    private AlarmDetailBean pendingDetail;
    /**
     * Any exception, such as from absent arguments, is swallowed and the fields keep their earlier
     * values; a missing "deviceAlarmId" key yields null, which the TextUtils.isEmpty checks
     * downstream treat as empty.
     */
    public void readArguments() {
        try {
            formNotification=getArguments().getBoolean("formNotification", false);
            deviceAlarmId = getArguments().getString("deviceAlarmId");//传递进来的
        } catch (Exception e) {
        }
    }

    /**
     * Fills the header from the fields set by onEvent, before the server detail arrives;
     * showAlarmDetail later overwrites the same views. The address is written only when non-empty,
     * otherwise the layout's text stays.
     */
    public final void updateBaseInfo() {
        titleTv.setText(deviceName);
        typeTv.setText(alarmName);
        timeTv.setText("："+ DateUtils.format(alarmTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        if (!TextUtils.isEmpty(address)) {
            loactionTv.setText(address);
        }
        // 电子栅栏报警
        if (alarmType == 16 || alarmType == 17) {
            if (!TextUtils.isEmpty(fenceName)) {
                fenceNameTv.setVisibility(View.VISIBLE);
                fenceNameTv.setText(getResString(R.string.rs10142) + " : " +
                        (TextUtils.isEmpty(fenceName)? "" : fenceName));
            }
        } else {
            fenceNameTv.setVisibility(View.GONE);
        }
    }

    public final void initMapView() {
        // The ready callback stores the map and replays any parked detail; pendingDetail is
        // cleared before the call, so the slot is empty when showAlarmDetail runs.
        mapHelper=new GoogleMapManager(getActivity(),getChildFragmentManager(),R.id.google_map, new GoogleMapManager.OnMapReadyListener() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap=map;
                if (pendingDetail != null) {
                    AlarmDetailBean bean = pendingDetail;
                    pendingDetail = null;
                    showAlarmDetail(bean);
                }
            }
        });

        // A fix only updates mapLocation and does not redraw, so a fix that arrives after
        // showAlarmDetail has run adds no user marker or distance.
        mapHelper.setLocationListener(new GoogleMapManager.LocationListener() {
            @Override
            public void onSuccess(LatLng latLng) {
                mapLocation = latLng;
            }

            @Override
            public void onFailed() {
                Logger.log( "定位失败！");
            }
        });


        Log.e("TAG", "initMapView: "+deviceAlarmId );
        // Without an alarm id no request is made, and only the base info from the event stays on
        // screen.
        if (!TextUtils.isEmpty(deviceAlarmId)) {
            requestAlarmInfo(deviceAlarmId);
        }
    }

    /**
     * Every update, text fields included, happens only while mapHelper has a map. A response that
     * arrives earlier is kept and shown once the map is ready.
     */
    @SuppressLint("SetTextI18n")
    public final void showAlarmDetail(AlarmDetailBean bean) {
        if (mapHelper.getGoogleMap() != null) {
            if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                double lat = Double.parseDouble(bean.getLat());
                double lng = Double.parseDouble(bean.getLng());
                mapHelper.setCenterPointWithZoom(new LatLng(lat, lng));
                // Icon id 0 maps to flag "1", any other id is used as is (7 gives "7");
                // DevicesUtils turns "0" plus that flag into the marker drawable.
                int iconId = bean.getDeviceBean().getIconId();
                String flag = iconId == 0 ? "1" : iconId + "";
                int resourceKey = DevicesUtils.Companion.getDeviceMapIcon("0", flag);
                mapHelper.addMarker(new LatLng(lat, lng), resourceKey);
            }
            // Any failure reading the device name, such as a missing device bean, leaves the title
            // blank.
            try {
                titleTv.setText(bean.getDeviceBean().getName());
            }catch (Exception e){
                titleTv.setText("");
            }
            // Hidden up front so that only cases 16 and 17 turn it back on for this bean.
            fenceNameTv.setVisibility(View.GONE);//顺带处理 非限速/电子栅栏等报警 不显示其速度/电子栅栏名称 等信息
            // -1 stands for a missing alarm type bean and falls to the default case, which adds no
            // extra row.
            int type = -1;
            if (bean.getAlarmTypeBean() != null) {
                type=bean.getAlarmTypeBean().getAlarmTypeId();
            }
            switch (type) {
                case 12://超速
                    tv_over_speed.setVisibility(View.VISIBLE);
                    String speed = StringUtils.formatNumber(bean.getSpeed() + "") + StringUtils.formatUnit("km/h");
                    tv_over_speed.setText(speed);
                    break;
                case 16:
                case 17:        //电子栅栏
                    fenceNameTv.setVisibility(View.VISIBLE);
                    fenceNameTv.setText(getResString(R.string.rs10142) +" : "+
                            (TextUtils.isEmpty(bean.getFenceName())? "" : bean.getFenceName()));
                    break;
                case 51:
                case 52:        //油量变化
                    layoutOil.setVisibility(View.VISIBLE);
                    try {
                        // Reads oilVariance from the JSON in info, so {"oilVariance":3.5} shows "
                        // : 3.5L"; a missing key or info that will not parse throws and shows " :
                        // -L".
                        String v = String.valueOf(new JSONObject(bean.getInfo()).get("oilVariance"));
                        String su = TextUtils.isEmpty(v) ? "" : v + "L";
                        oil.setText(" : " + su);
                    } catch (Exception e) {
                        oil.setText(" : -L");
                    }
                    break;

                default:
                    break;
            }
            if (bean.getAlarmTypeBean() != null) {
                typeTv.setText(bean.getAlarmTypeBean().getName());
            }
            String address = bean.getAddress();
            // A null or empty address shows "N/A".
            address = TextUtils.isEmpty(address) ? "N/A" : address;
            loactionTv.setText(address);

            timeTv.setText("："+DateUtils.format(bean.getAlarmTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            owner.setText("："+bean.getAccountName());

            // The distance and the user marker need a fix already stored in mapLocation.
            if (mapLocation != null) {
                double latitude = mapLocation.latitude;
                double longitude = mapLocation.longitude;
                if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                    double distance = GeoHasher.GetDistance(latitude, longitude, Double.parseDouble(bean.getLat()), Double
                            .parseDouble(bean.getLng()));//距离(公里)
                    Logger.log("distance = " + distance);
                    try {
                        // Locale.US keeps a dot as the decimal separator, so 12.3456 becomes
                        // "12.35" before formatNumber and the km unit are applied.
                        String s = getResString(R.string.rs10446) + ":" + StringUtils.formatNumber(String.format(Locale.US, "%.2f", distance)) + StringUtils
                                .formatUnit("km");
                        distanceTv.setText(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //显示用户位置
                mapHelper.addMarker(mapLocation, R.drawable.ic_my_location);
            }
        } else {
            // The map is not ready yet, so the bean waits for onMapReady and replaces any earlier
            // one.
            pendingDetail = bean;
        }
    }

    /**
     * trackPageStop runs before the request, and trackPageStart runs in both the failure and the
     * result callback, so the pair is closed either way. A null result is dropped without any
     * update.
     */
    public final void requestAlarmInfo(String deviceAlarmId) {
        trackPageStop();
        String language = LocaleUtils.getLanguage();
        RetrofitClient.getService().getAlarmDetail(deviceAlarmId, language)
                .compose(RxHelper.fragmentTransformer(AlarmInfoGoogleFragment.this))
                .subscribe(new ProgressSubscriber<AlarmDetailBean>(getContext(),false) {

                    @Override
                    public void onFailure(String msg) {
                        trackPageStart();
                        Logger.log("getAlarmInfo ==>" + msg);
                    }

                    @Override
                    public void onResult(AlarmDetailBean alarmDetailBean) {
                        trackPageStart();
                        if (alarmDetailBean != null) {
                            showAlarmDetail(alarmDetailBean);
                        }
                    }
                });
    }


    @OnClick({
            R.id.device_traffic_iv,
            R.id.device_satellite_iv
    })
    public void deviceClick(View view) {
        // The traffic button flips its activated state and the traffic layer follows it, so the
        // highlight mirrors the layer. The satellite button is handed to mapHelper, which switches
        // the map type.
        switch (view.getId()) {
            case R.id.device_traffic_iv:
                view.setActivated(!view.isActivated());
                if (!view.isActivated()) {
                    mapHelper.setTraffic(false);
                } else {
                    mapHelper.setTraffic(true);
                }
                break;
            case R.id.device_satellite_iv:
                mapHelper.toggleMapType((ImageView) view);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Masking uiMode keeps only the night bits. Both yes and no reapply the map style, while
        // an undefined mode leaves it untouched.
        int nightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            case Configuration.UI_MODE_NIGHT_YES:

                mapHelper.setMapStyle();
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                mapHelper.setMapStyle();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapHelper.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sticky, so an event posted before this fragment registered is still delivered during
     * register in initView, before readArguments runs. Only event types 24 and 28 are read; all
     * others are ignored.
     */
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 24 || event.getType() == 28) {
            deviceAlarmId = event.getString("deviceAlarmId");//该Key必须要与上层发送一致

            Logger.log("设备详情 deviceAlarmId ："+deviceAlarmId);
            formNotification=event.getBoolean("formNotification");
            deviceName = event.getString("devName");
            alarmType = event.getInt("devAlarmType");
            alarmName = event.getString("devAlarmName");
            alarmTime = event.getLong("devAlarmTime");
            address = event.getString("devAddress");
            fenceName = event.getString("devFenceName");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null check because mapHelper exists only after initMapView has run from initView.
        if (mapHelper!=null) {
            mapHelper.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapHelper!=null) {
            mapHelper.onResume();
        }

    }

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


    @Override
    public void initView() {
        // Registering first lets the sticky event fill the fields before readArguments can
        // override deviceAlarmId and formNotification and before updateBaseInfo reads them.
        EventBus.getDefault().register(this);
        toolbarHelper = new ToolbarHelper(getActivity(), mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getResString(R.string.alarm_msg_info));

        readArguments();
        // When opened from a notification the event fields are not shown, and the header waits for
        // the server detail.
        if (!formNotification) {
            updateBaseInfo();
        }
        initMapView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_google;
    }

}
