/*
 * Shows one tracked device's details on a map screen: it takes the IMEI and name from the fragment
 * arguments or a sticky EventBus event, fetches realtime location JSON, and fills in the status,
 * times, expiry, owner and a rotating device marker. initView sets things up in order: the
 * geocoder and setting renderer, then the map (which starts the first fetch), the location helper,
 * the share dialog, marker tap handling and the permission request chain. While the fragment is
 * resumed, a Handler fetches the device again every ten seconds. onPause stops that polling, and
 * onDestroy releases the map, the location helper and the EventBus registration. Button taps post
 * sticky IEvent maps and open the alarm, tracking, playback, settings, instruction, panorama and
 * travel screens.
 */
package com.ww.track.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceBriefBean;
import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.appcore.bean.DevicePermission;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.activity.AlarmActivity;
import com.ww.track.activity.InstructionsActivity;
import com.ww.track.activity.PanoramaActivity;
import com.ww.tracknew.wkactivity.ReplayActivityV2;
import com.ww.track.activity.TracingActivity;
import com.ww.track.activity.TravelActivity;
import com.ww.track.activity.webview.WebDeviceSettingActivity;
import com.ww.track.base.BaseFragment;
import com.ww.track.utils.AndroidGeocoderHelper;
import com.ww.appcore.utils.AndroidGeocoderInterface;
import com.ww.appcore.constans.LatLngCommon;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.ShareLocationTimeDialog;

import app.network.BaseSubscriber;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.LocationHelper;

import com.umeng.socialize.media.UMImage;

import config.AppConfig;

import helper.LocationController;
import helper.MapController;
import com.ww.track.utils.InformationSettingViewUtils;
import helper.ShareHelper;
import com.blankj.utilcode.util.TimeUtils;
import helper.ToolbarHelper;
import com.ww.track.HttpUrl;
import com.ww.track.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import popup.InputDialogBuilder;

import device.DeviceActions;

import com.blankj.utilcode.util.SizeUtils;
import util.Logger;
import common.PreferenceManager;
import util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;


/**
 * ButterKnife binds the view fields from the layout returned by getLayoutId. The plain fields hold
 * state shared by the network callbacks, the click handler and the events posted to other screens.
 */
@Deprecated
public class DeviceDetailFragment extends BaseFragment {
    @BindView(R.id.data_device_type)
    public TextView dataDeviceType;
    @BindView(R.id.data_location_time)
    public TextView dataLocationTime;
    @BindView(R.id.data_sign_time)
    public TextView dataSignTime;
    @BindView(R.id.device_active_time_tv)
    public TextView deviceActiveTimeTv;
    @BindView(R.id.device_alarm)
    public RelativeLayout deviceAlarmRl;
    @BindView(R.id.device_code_tv)
    public TextView deviceCodeTv;
    @BindView(R.id.device_expire_time_tv)
    public TextView deviceExpireTimeTv;
    @BindView(R.id.device_location_tv)
    public TextView deviceLocationTv;
    @BindView(R.id.device_mileage_tv)
    public TextView deviceMileageTv;
    @BindView(R.id.device_mode_tv)
    public TextView deviceModeTv;
    @BindView(R.id.device_name_tv)
    public TextView deviceNameTv;
    @BindView(R.id.device_active_owner_tv)
    public TextView deviceOwnerTv;
    @BindView(R.id.device_record_name_tv)
    public TextView deviceRecordNameTv;
    @BindView(R.id.device_setting)
    public RelativeLayout deviceSettingRl;
    @BindView(R.id.device_status_time_tv)
    public TextView deviceStatusTimeTv;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mapView)
    public MapView mapView;
    /**
     * 修改设备名称图标
     */
    @BindView(R.id.modify_title_iv)
    public View modify_title_iv;
    @BindView(R.id.user_name_tv)
    public TextView userNameTv;
    @BindView(R.id.icon_iv)
    public ImageView vehicleImg;
    /**
     * carOwner, licenseNumber and deviceMobile are copied from each applied detail and sent back
     * unchanged by updateDeviceName; carOwner also goes to the settings event.
     */
    public String carOwner;
    /**
     * Last status code from the status bean, forwarded as iconStatus when the tracking screen is
     * opened.
     */
    public int status;
    public boolean hasInstructionPermission = false;
    /**
     * Set from the account roles response and forwarded as isSend when the instruction screen is
     * opened.
     */
    public boolean canSendInstruction = false;
    /**
     * Becomes true after a realtime response has been parsed. Until then, the alarm, track,
     * playback, settings and instruction taps return without doing anything.
     */
    public boolean deviceLoaded = false;

    public LatLng convertedLatLng;
    public String imei = "";
    /**
     * Lets the first Baidu location callback store convertedLatLng; a later callback unregisters
     * the listener instead.
     */
    public boolean firstLocation = true;
    public String licenseNumber;
    public boolean locationEnabled = true;
    @BindView(R.id.setting_layout)
    public FlexboxLayout settingLayout;
    @BindView(R.id.setting_layout_bottom)
    public FlexboxLayout settingLayoutBottom;
    public InformationSettingViewUtils settingRenderer;
    /**
     * Sent as the mapType parameter of every realtime fetch; nothing in this class changes it from
     * 1.
     */
    public int mapType = 1;
    public String deviceMobile;
    public String deviceName;
    /**
     * panoramaLoading and panoramaUrl are written only by panoramaHandler.
     */
    public boolean panoramaLoading = true;
    public String panoramaUrl = "";
    public String streetTitle;
    public ImageView panoramaImage;
    /**
     * Runs refreshRunnable. It is created with the fragment, so it already exists in every
     * lifecycle callback below.
     */
    public Handler handler = new Handler();
    /**
     * Records whether the last response's deviceStatusBean object contained an accStatus key.
     */
    public boolean accStatusFlag = false;
    /**
     * Read once in initView from the "is_device_login" preference to hide the alarm and settings
     * rows.
     */
    public boolean deviceLoginFlag = false;

    /**
     * Message 9090 carries the street view url and title in its Bundle and loads the image; 9091
     * clears the url and sets panoramaLoading to false. Other codes reach only the super call.
     */
    @SuppressLint("HandlerLeak")
    public Handler panoramaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取街景图url
                case 9090:
                    panoramaLoading = true;
                    Bundle bundle = msg.getData();
                    panoramaUrl = bundle.getString("url");
                    streetTitle = bundle.getString("title");
                    Logger.log("街景数据 title ：" + streetTitle + "    url = " + panoramaUrl);
                    loadPanoramaImage(panoramaUrl);
                    break;
                case 9091:
                    panoramaUrl = "";
                    panoramaLoading = false;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initView() {
        // The arguments must contain a "data" Bundle. The imei and name read here can be replaced
        // when register below delivers a sticky type-1 event.
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("data");
            imei = bundle.getString("imei");
            deviceName = bundle.getString("name");
        }
        // Both helpers must exist before initMap runs. initMap starts fetchDeviceInfo, which calls
        // deviceHelper.requestAddress, and that fetch's callback writes through settingRenderer.
        deviceHelper = new AndroidGeocoderHelper(getContext());
        settingRenderer = new InformationSettingViewUtils(getContext());
        deviceLoginFlag = PreferenceManager.getInstance().getBoolean("is_device_login");
        // In a device-login session the alarm and settings entries are hidden; otherwise they are
        // shown.
        if (deviceLoginFlag) {
            deviceAlarmRl.setVisibility(View.GONE);
            deviceSettingRl.setVisibility(View.GONE);
        } else {
            deviceAlarmRl.setVisibility(View.VISIBLE);
            deviceSettingRl.setVisibility(View.VISIBLE);
        }

        // EventBus hands any pending sticky IEvent to onEvent during register. A type-1 event
        // therefore fills deviceDetail before the null check below.
        EventBus.getDefault().register(this);
        toolbarHelper = new ToolbarHelper(getActivity(), mToolbar);
        toolbarHelper.setTitle(getResString(R.string.device_detail));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbarHelper.setBackEnabled(true);
        // The share icon opens the duration dialog. The dialog is created later by
        // initShareDialog, but the click runs only on a tap, after setup has finished.
        toolbarHelper.setRightIcon(R.drawable.ic_share, new Runnable() {
            @Override
            public void run() {
                shareDialog.setDeviceInfo(imei, deviceName);
                shareDialog.show();
            }
        });
        initMap();
        // Shows the partial detail from the event right away; the realtime response later
        // overwrites the same views.
        if (deviceDetail != null) {
            applyDeviceDetail(deviceDetail);
        }
        initLocationHelper();
        initShareDialog();
        setupMarkerClick();
        // The roles request is what leads to queryDeviceBrief once its result arrives.
        fetchPermission();
        ((ImageView) findViewById(R.id.inst_iv)).setVisibility(View.INVISIBLE);
        setupLocale();
        try {
            // 账号类型为8时隐藏修改设备名称和设备设置
            if (PreferenceManager.getInstance().getInt("band_account_type").intValue() == 8) {
                modify_title_iv.setVisibility(View.GONE);
                deviceSettingRl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文本到剪贴板
     */
    public void copyToClipboard(String content) {

        // Copies the trimmed text as the clipboard's plain-text content.
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        clip.setText(content.trim());
    }

    /**
     * The success flag is not used. The address is kept in deviceAddress, which the tracking
     * screen receives as devAddress, and any exception from the view is swallowed.
     */
    private void showDeviceAddress(boolean success, String address) {
        try {
            deviceLocationTv.setText(address);
            deviceAddress = address;
        } catch (Exception e) {
        }
    }

    /**
     * Requests roles for the app's account id. On a non-null result it stores the send-instruction
     * right and then queries the device brief when an IMEI is known. A failure is only logged, and
     * the brief is not requested then.
     */
    public final void fetchPermission() {
        String appType = AppConfig.getAccountId();
        RetrofitClient.getService().getAccountRoles(appType)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new BaseSubscriber<DevicePermission>() {

                    @Override
                    public void onFailure(String msg) {
                        Logger.log("getPermission ==>" + msg);
                    }

                    @Override
                    public void onResult(DevicePermission devicePermission) {
                        if (devicePermission != null) {
                            canSendInstruction = devicePermission.hasSendInstruction(devicePermission.getRoles());
                            if (!TextUtils.isEmpty(imei)) {
                                queryDeviceBrief(imei);
                            } else {
                                Logger.log("设备imei号不可为空！");
                            }
                        }
                    }
                });
    }

    /**
     * Starts the geocoder with the locale of the current app language. Only onSuccess does
     * anything: it puts the address into the location row. Failures and network errors are
     * ignored.
     */
    public final void setupLocale() {
        Locale locale = LocaleUtils.toLocale(LocaleUtils.getLanguage());
        deviceHelper.init(locale, new AndroidGeocoderInterface() {
            @Override
            public void onSuccess(String address) {
                showDeviceAddress(true, address);
            }

            @Override
            public void onFail(String oldLanguage, String newLanguage) {
            }

            @Override
            public void onNetworkError(String errorMsg, int error) {
            }
        });
    }

    /**
     * A tap on any marker shows an InfoWindow built from the selected-device drawable at that
     * marker's position, offset by -15 on the y axis. Returning true consumes the tap, and tapping
     * the window hides it again.
     */
    public void setupMarkerClick() {
        BaiduMap baiduMap = mapController.getBaiduMap();
        if (baiduMap != null) {
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    LatLng position = marker.getPosition();
                    final BaiduMap baiduMap = mapController.getBaiduMap();
                    InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            baiduMap.hideInfoWindow();
                        }
                    };
                    ImageView imageView = new ImageView(getContext());
                    // Caps the image at 33 by 40 dp, converted to pixels, before
                    // BitmapDescriptorFactory turns the view into a bitmap.
                    imageView.setMaxWidth(SizeUtils.dp2px(33.0F));
                    imageView.setMaxHeight(SizeUtils.dp2px(40.0F));
                    int resId = R.drawable.ic_device_selected;
                    imageView.setImageResource(resId);
                    final InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(imageView),
                            position, -15, infoWindowClickListener);
                    baiduMap.showInfoWindow(infoWindow);
                    return true;
                }
            });
        }
    }

    /**
     * previousLatLng is the position from the last applied detail that had a status bean;
     * markerLatLng is the position last given to the marker.
     */
    public LatLng previousLatLng;  // 记录上一个位置
    public LatLng markerLatLng;

    /**
     * Copies a detail bean into the fields and views: identity fields first, then the status block
     * with the marker, then type, owner, plate, IMEI, activation and expiry. A null status bean
     * skips the status text, the time rows and the marker, and leaves latLng as it was.
     */
    public final void applyDeviceDetail(DeviceDetailBean devDetailBean) {
        if (!TextUtils.isEmpty(devDetailBean.getImgUrl())) {
            Glide.with(getContext().getApplicationContext())
                    .load(devDetailBean.getImgUrl())
                    .placeholder(R.drawable.svg_iter_icon_device_info_vehicle)
                    .error(R.drawable.svg_iter_icon_device_info_vehicle)
                    .into(vehicleImg);
        }
        // An icon id of 0 is treated as 1. The result is stored in preferences under "switch_icon"
        // and used to pick marker icons.
        iconId = devDetailBean.getIconId() == 0 ? 1 : devDetailBean.getIconId();
        PreferenceManager.getInstance().put("switch_icon", iconId);
        vin = devDetailBean.getVin();
        carOwner = devDetailBean.getCarOwner();
        licenseNumber = devDetailBean.getLicenseNumber();
        deviceName = devDetailBean.getName();
        deviceMobile = devDetailBean.getDeviceMobile();
        deviceNameTv.setText(devDetailBean.getName());
        devDetailBean.getIsWireless();
        String mileage = devDetailBean.getMileage();
        Logger.log("-mileage:" + mileage + "--instantOil:" + devDetailBean.getInstantOil() + "--fuelLevel:" + devDetailBean.getFuelLevel());
        Logger.log("--isTrue:" + (mileage != null));
        DeviceDetailBean.DeviceStatusBean statusBean = devDetailBean.getDeviceStatusBean();
        if (statusBean != null) {
            course = statusBean.getCourse();
            status = statusBean.getStatus();
            // Double.parseDouble throws on a null or non-numeric coordinate string, and nothing in
            // this method catches it.
            LatLng currentLatLng = new LatLng(Double.parseDouble(statusBean.getLat()),
                    Double.parseDouble(statusBean.getLng()));
            latLng = currentLatLng;
            // The rotation is updated only when both latitude and longitude changed. A move along
            // a single axis, or the first detail, leaves the rotation unchanged here.
            if (previousLatLng != null && currentLatLng.latitude != previousLatLng.latitude && currentLatLng.longitude != previousLatLng.longitude) {
                updateMarkerRotation(previousLatLng, currentLatLng);
            }

            // From here on, the next applied detail is compared with this position.
            previousLatLng = latLng;

            // Two strings are built. statusText is the status plus a space plus the elapsed time,
            // and it goes to the tracking screen. The displayed text joins the elapsed time with a
            // middle dot and adds the location-type label. Example: status 1, speed 40 and 90061 s
            // elapsed give the status_1 label, "40km/h", "·1", the day label, "1", the hour label,
            // then the location label.
            String statusString = buildStatusText(statusBean.getStatus(), statusBean.getSpeed());
            statusString = statusString + "";
            String stopTime = formatElapsed(statusBean.getStatusTime());
            statusText = statusString + " " + stopTime;
            gpsTime = statusBean.getGpsTime();
            statusString = statusString + (TextUtils.isEmpty(stopTime) ? "" : "·" + stopTime);
            statusString = statusString + " " + locationTypeText(statusBean.getLocationType());
            deviceStatusTimeTv.setText(statusString);
            // A zero heart or GPS time leaves that row's previous text in place.
            if (statusBean.getHeartTime() != 0) {
                dataSignTime.setText(TimeUtils.millis2String(statusBean.getHeartTime()));
            }
            if (statusBean.getGpsTime() != 0) {
                dataLocationTime.setText(TimeUtils.millis2String(statusBean.getGpsTime()));
            }
            // updateMarker also hides any InfoWindow that a marker tap opened.
            updateMarker(devDetailBean, latLng);
        }

        DeviceDetailBean.DeviceTypeBean deviceTypeBean = devDetailBean.getDeviceTypeBean();
        if (null != deviceTypeBean) {
            // An empty type name shows as empty. The data row appends a dash and the wired or
            // wireless label.
            deviceModeTv.setText(TextUtils.isEmpty(deviceTypeBean.getTypeName()) ? "" : deviceTypeBean.getTypeName());
            dataDeviceType.setText((TextUtils.isEmpty(deviceTypeBean.getTypeName()) ? "" : deviceTypeBean.getTypeName()) + "-" + getResString(deviceTypeBean.isWireless() ? R.string.wireless : R.string.wired));
        }
        deviceOwnerTv.setText(devDetailBean.getOwnerName());
        // The plate row is hidden when there is no license number.
        if (TextUtils.isEmpty(devDetailBean.getLicenseNumber())) {
            deviceRecordNameTv.setVisibility(View.GONE);
        } else {
            deviceRecordNameTv.setVisibility(View.VISIBLE);
            deviceRecordNameTv.setText(devDetailBean.getLicenseNumber());
        }
        deviceCodeTv.setText(!TextUtils.isEmpty(devDetailBean.getImei()) ? devDetailBean.getImei() : "");

        // An empty activation time keeps the row's previous text.
        if (!TextUtils.isEmpty(devDetailBean.getActivateTime())) {
            // Activation and end times come as days (yyyy-MM-dd).
            deviceActiveTimeTv.setText(devDetailBean.getActivateTime());
        }
        // In a device login, isDealer 0 shows endTime and isDealer 1 shows the platform end time
        // using the cutoff rule. Any other value, or an empty platform time, leaves the row
        // unchanged.
        if (PreferenceManager.getInstance().getBoolean("is_device_login")) { //设备登录
            if (devDetailBean.getIsDealer() == 0) {
                deviceExpireTimeTv.setText(devDetailBean.getEndTime());
            } else if (devDetailBean.getIsDealer() == 1 && !TextUtils.isEmpty(devDetailBean.getPlatformEndtime())) {
                // An end time at or after the cutoff date parsed here shows the fixed
                // rs10141 text instead of a date.
                long limitDay = TimeUtils.string2Millis("2112-01-01", "yyyy-MM-dd");
                if (limitDay < 1 + TimeUtils.string2Millis(devDetailBean.getPlatformEndtime(), "yyyy-MM-dd"))
                    deviceExpireTimeTv.setText(getResString(R.string.rs10141));
                else
                    deviceExpireTimeTv.setText(devDetailBean.getPlatformEndtime());
            }
        } else {  //非设备登录
            // Account types 1, 3, 4, 7 and 8 show endTime. Types 2, 5 and 6 show the platform end
            // time using the same cutoff rule. Any other type leaves the row unchanged.
            int account_type = PreferenceManager.getInstance().getInt("band_account_type");
            if (account_type == 1 || account_type == 8 || account_type == 4
                    || account_type == 3 || account_type == 7) {
                deviceExpireTimeTv.setText(devDetailBean.getEndTime());
            } else if (account_type == 5 || account_type == 2 || account_type == 6) {
                if (!TextUtils.isEmpty(devDetailBean.getPlatformEndtime())) {
                    long limitDay = TimeUtils.string2Millis("2112-01-01", "yyyy-MM-dd");
                    if (limitDay < 1 + TimeUtils.string2Millis(devDetailBean.getPlatformEndtime(), "yyyy-MM-dd"))
                        deviceExpireTimeTv.setText(getResString(R.string.rs10141));
                    else
                        deviceExpireTimeTv.setText(devDetailBean.getPlatformEndtime());
                }
            }
        }

        // The user row shows the car owner, or an empty string when there is none.
        String userName = devDetailBean.getCarOwner();
        userNameTv.setText(!TextUtils.isEmpty(userName) ? userName : "");
    }

    /**
     * Set only by a sticky type-1 event and applied once in initView. fetchDeviceInfo parses into
     * a local variable and leaves this field as it is.
     */
    public DeviceDetailBean deviceDetail = null;
    /**
     * GPS time in milliseconds from the last status bean, 0 before one arrives; sent to the
     * tracking screen as devGpsTime.
     */
    public Long gpsTime = 0L;
    public String vin;
    public int iconId;
    /**
     * Null until the first updateMarker call creates the marker; later calls reuse it.
     */
    public Marker deviceMarker;
    public MapController mapController;
    public LocationController locationController;
    public AndroidGeocoderHelper deviceHelper;
    public ShareHelper shareHelper;
    public ShareLocationTimeDialog shareDialog;
    public ToolbarHelper toolbarHelper;
    public String statusText = "";
    public String deviceAddress = "";

    /**
     * Asks the server for the device brief and stores hasInstructionPermission. The instruction
     * icon is set to INVISIBLE here, as in initView.
     */
    public final void queryDeviceBrief(String imei) {
        RetrofitClient.getService().getDeviceBrief(imei)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new BaseSubscriber<DeviceBriefBean>() {
                    @Override
                    public void onFailure(String msg) {
                        Logger.log("getDeviceBrief ==>" + msg);
                    }

                    @Override
                    public void onResult(DeviceBriefBean response) {
                        if (response != null) {
                            hasInstructionPermission = response.hasInstructionPermission();
                            ((ImageView) findViewById(R.id.inst_iv)).setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    /**
     * Turns off overlook, compass, zoom controls and the scale bar, and sets zoom 18. It then
     * starts the first realtime fetch if an IMEI is known and attaches locationListener.
     */
    public final void initMap() {
        mapController = new MapController(getContext(), mapView);
        locationController = new LocationController(getContext(), mapController.getMapView());
        mapController.setOverlookEnabled(false);
        mapController.setCompassEnabled(false);
        mapController.setZoomControlsEnabled(false);
        mapController.setScaleControlEnabled(false);
        mapController.setZoom(18.0F);
        if (!TextUtils.isEmpty(imei)) {
            fetchDeviceInfo(imei);
        }
        mapController.setLocationListener(locationListener);
    }

    /**
     * Starts location updates. onDestroy releases the helper, and permission results are passed on
     * to it.
     */
    public final void initLocationHelper() {
        locationHelper = new LocationHelper(getContext());
        locationHelper.startLocation();
    }

    /**
     * Share types 1, 2 and 3 go to WeChat, Moments and QQ. Each sends the device name, a fixed
     * caption, a thumbnail image and the chosen duration text. Any other type does nothing.
     */
    public final void initShareDialog() {
        shareHelper = new ShareHelper(getActivity());
        shareDialog = new ShareLocationTimeDialog(getContext());
        shareDialog.setShareListener(new ShareLocationTimeDialog.ShareCallback() {
            @Override
            public void onShare(int shareType, String durationText) {
                Logger.log(shareType + "---hhaha-:" + durationText);
                switch (shareType) {
                    case 1:
                        shareHelper.shareToWeChat(deviceName, "点击链接查看位置", new UMImage(getContext(),
                                "http://img.example/share/location_thumb.png"), durationText);
                        break;
                    case 2:
                        shareHelper.shareToMoments(deviceName, "点击链接查看位置", new UMImage(getContext(),
                                "http://img.example/share/location_thumb.png"), durationText);

                        break;
                    case 3:
                        shareHelper.shareToQq(deviceName, "点击链接查看位置", new UMImage(getContext(),
                                "http://img.example/share/location_thumb.png"), durationText);

                        break;
                }
            }
        });
    }

    /**
     * The image view is looked up on every call. Glide.with(this) ties the request to the
     * fragment's lifecycle, and isAdded prevents loading while the fragment is detached.
     */
    public final void loadPanoramaImage(String panoramaUrl) {
        panoramaImage = (ImageView) findViewById(R.id.panoramaIv);
        if (isAdded()) {
            Glide.with(this)
                    .load(panoramaUrl)
                    .into(panoramaImage);
        }
    }

    /**
     * Posts the new name together with the current imei, owner, phone, plate and vin, using empty
     * strings for a missing owner, phone or plate. On result code 0 it shows a success toast and
     * updates both the title view and deviceName; any other code toasts the server's result text.
     */
    public final void updateDeviceName(String name) {
        Map<String, String> param = new HashMap<>();
        param.put("name", name);
        param.put("imei", imei);
        param.put("carOwner", TextUtils.isEmpty(carOwner) ? "" : carOwner);
        param.put("deviceMobile", TextUtils.isEmpty(deviceMobile) ? "" : deviceMobile);
        param.put("licenseNumber", (licenseNumber != null && !TextUtils.isEmpty(licenseNumber)) ? licenseNumber : "");
        param.put("vin", vin);
        // Gson turns the map into the JSON request body, which is sent with the current app
        // language.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        Gson gson = new Gson();
        String s = gson.toJson(param);
        RequestBody body = RequestBody.create(mediaType, s);
        String language = LocaleUtils.getLanguage();
        RetrofitClient.getService().updateDeviceBrief(language, body)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<MessageResult>(getContext()) {
                    @Override
                    public void onFailure(String msg) {
                        Logger.log("setInstruction ==>" + msg);
                    }

                    @Override
                    public void onResult(MessageResult response) {
                        if (response != null) {
                            MessageResult.ResultBean result = response.getResultBean();
                            if (result != null) {
                                if (result.getCode() == 0) {
                                    showToast(getResString(R.string.rs10038) + "！");
                                    deviceNameTv.setText(name);
                                    deviceName = name;
                                } else
                                    showToast(result.getResult());
                            }
                        }
                    }
                });
    }

    /**
     * Asks the geocoder for the IMEI's address first, then requests realtime data with imei,
     * mapType and lang.
     */
    public final void fetchDeviceInfo(String imei) {
        saveImei(imei);
        String language = LocaleUtils.getLanguage();
        Map<String, String> param = new HashMap<>();
        param.put("imei", imei);
        param.put("mapType", String.valueOf(mapType));
        param.put("lang", language);
        RetrofitClient.getService().getRealtimeLocationRaw(param)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new ProgressSubscriber<ResponseBody>(getContext(), false) {
                    @Override
                    public void onFailure(String msg) {
                        Logger.log("getDeviceInfo ==>" + msg);
                    }

                    @Override
                    public void onResult(ResponseBody response) {
                        if (response != null) {
                            try {
                                // ResponseBody.string reads the stream once. That single string
                                // feeds the JSON checks, the Gson parse and both setting
                                // renderers.
                                String result = response.string();
                                if (!TextUtils.isEmpty(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // If deviceStatusBean is present, accStatusFlag records
                                    // whether it has accStatus. A response with resultBean instead
                                    // shows the server message and finishes the host activity.
                                    if (jsonObject.has("deviceStatusBean")) {
                                        JSONObject deviceStatusBean = jsonObject.getJSONObject("deviceStatusBean");
                                        accStatusFlag = deviceStatusBean.has("accStatus");
                                        Logger.log("hasAccStatus = " + accStatusFlag);
                                    } else if (jsonObject.has("resultBean")) {
                                        JSONObject resultBean = jsonObject.getJSONObject("resultBean");

                                        ToastUtil.show(getContext(), resultBean.getString("result"));
                                        getActivity().finish();
                                    }
                                    Gson gson = new Gson();
                                    // This local variable, not the deviceDetail field, is what
                                    // gets applied to the views.
                                    DeviceDetailBean deviceDetail = gson.fromJson(result, DeviceDetailBean.class);
                                    if (deviceDetail != null) {
                                        applyDeviceDetail(deviceDetail);
                                    }
                                    // This flag is set even when Gson returned null, so the gated
                                    // click actions become available after any non-empty response.
                                    deviceLoaded = true;
                                    String accStatus = "";
                                    // The status code is passed as text, or as an empty string
                                    // when there is no status bean.
                                    if (deviceDetail != null && deviceDetail.getDeviceStatusBean() != null) {
                                        accStatus = deviceDetail.getDeviceStatusBean().getStatus() + "";
                                    }
                                    settingRenderer.loadDeviceInfo(result, settingLayout, accStatus);
                                    settingRenderer.loadDeviceInfoBottom(result, settingLayoutBottom);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Only asks the geocoder helper for this IMEI's address. Address text reaches the screen only
     * through the onSuccess callback registered in setupLocale.
     */
    public final void saveImei(String imei) {
        deviceHelper.requestAddress(imei);
    }

    /**
     * Only status 1 appends the speed, for example the status_1 label, a space and "40km/h". Codes
     * 0, 10, 20 and 30 give a label alone, and any other code gives "".
     */
    public final String buildStatusText(int status, int speed) {
        switch (status) {
            case 1:
                return getResString(R.string.device_status_1) + " " + speed + "km/h";
            case 0:
                return getResString(R.string.device_status_0);
            case 10:
                return getResString(R.string.device_status_2);
            case 20:
                return getResString(R.string.device_status_3);
            case 30:
                return getResString(R.string.device_status_4);
        }
        return "";
    }

    /**
     * Example: 90061 s elapsed gives hours 25, minutes 1 and seconds 1. Since 25/24 is 1, the
     * result is "1", the day label, "1" (25 % 24), then the hour label. Under one hour it shows
     * minutes and seconds; under one minute, seconds only.
     */
    public final String formatElapsed(long statusTime) {
        long currentTime = System.currentTimeMillis();
        // Integer division drops the milliseconds. A zero difference returns "", and a status time
        // in the future also returns "" because it fails the diff > 0 test.
        long diff = (currentTime - statusTime) / 1000;
        if (diff == 0) return "";
        int hours = (int) (diff / 3600);
        int minutes = (int) ((diff - hours * 3600) / 60);
        int seconds = (int) ((diff - hours * 3600) % 60);
        String elapsedTime = "";
        if (diff > 0) {
            if (hours > 0) {
                if (hours / 24 > 0) {
                    elapsedTime += (hours / 24 + getResString(R.string.day) + hours % 24 + getResString(R.string.hour));
                } else {
                    elapsedTime += (hours + getResString(R.string.hour) + minutes + getResString(R.string.minute));
                }
            } else if (minutes > 0) {
                elapsedTime += (minutes + getResString(R.string.minute) + seconds + getResString(R.string.second));
            } else {
                elapsedTime += (seconds + getResString(R.string.second));
            }
        }
        return elapsedTime;
    }

    /**
     * Location types 0, 1, 2 and 4 have labels. Any other value, including 3, gives "".
     */
    public final String locationTypeText(int locationType) {
        switch (locationType) {
            case 0:
                return getResString(R.string.locationType_0);
            case 1:
                return getResString(R.string.locationType_1);
            case 2:
                return getResString(R.string.locationType_2);
            case 4:
                return getResString(R.string.locationType_4);
        }
        return "";
    }

    @OnClick({R.id.device_alarm, R.id.device_setting, R.id.device_active_owner_tv, R.id.modify_title_iv, R.id.data_sign_time, R.id.data_location_time, R.id.device_traffic_iv, R.id.device_satellite_iv, R.id.device_track, R.id.device_playback, R.id.device_mileage, R.id.device_panorama_iv, R.id.refresh_iv, R.id.device_name_copy, R.id.inst_iv})
    public void deviceClick(final View v) {
        switch (v.getId()) {
            case R.id.device_alarm:
                // The alarm screen gets the imei and name through sticky event 25.
                if (!deviceLoaded)
                    return;
                Map<String, Object> param1 = new HashMap<>();
                param1.put("imei", imei);
                param1.put("gpsDevName", deviceName);
                EventBus.getDefault().postSticky(new IEvent(25, param1));
                openActivity(AlarmActivity.class, false);
                break;
            case R.id.device_satellite_iv:
                // The tapped ImageView is handed to the map controller, which switches the
                // satellite layer.
                mapController.toggleSatellite((android.widget.ImageView) v);
                break;
            case R.id.device_traffic_iv:
                // The view's activated state is the toggle, and the traffic layer is set to match
                // it.
                v.setActivated(!v.isActivated());
                if (!v.isActivated()) {
                    mapController.setTrafficEnabled(false);
                } else {
                    mapController.setTrafficEnabled(true);
                }
                break;
            case R.id.device_track:
                // Tracking needs a known position. Sticky event 21 carries the position, icon,
                // course, status, status text, address and GPS time.
                if (!deviceLoaded || latLng == null)
                    return;
                Map<String, Object> param5 = new HashMap<>();
                param5.put("imei", imei);
                param5.put("point", new LatLngCommon(latLng.latitude, latLng.longitude));
                param5.put("gpsDevName", deviceName);
                param5.put("iconType", iconId);
                param5.put("iconCourse", course);
                param5.put("iconStatus", status);
                param5.put("devStatusStr", statusText);
                param5.put("devAddress", deviceAddress);
                param5.put("devGpsTime", gpsTime);
                EventBus.getDefault().postSticky(new IEvent(21, param5));
                openActivity(TracingActivity.class, false);
                break;
            case R.id.device_playback:
                // For playback the position is optional. The data goes both in sticky event 22 and
                // as intent extras, with iconType converted to a string.
                if (!deviceLoaded)
                    return;
                Map<String, Object> param6 = new HashMap<>();
                param6.put("imei", imei);
                if (latLng != null)
                    param6.put("point", new LatLngCommon(latLng.latitude, latLng.longitude));
                param6.put("gpsDevName", deviceName);
                param6.put("iconType", iconId);
                EventBus.getDefault().postSticky(new IEvent(22, param6));
                startActivity(new Intent(getContext(), ReplayActivityV2.class).putExtra("imei", imei)
                        .putExtra("gpsDevName", deviceName).putExtra("iconType", String.valueOf(iconId)));
                break;
            case R.id.device_setting:
                // Settings posts sticky event 2 with imei, vin and owner, then opens the web
                // settings page at a URL built from the base URL and the IMEI.
                if (!deviceLoaded)
                    return;
                Map<String, Object> param2 = new HashMap<>();
                param2.put("imei", imei);
                param2.put("vin", vin);
                param2.put("carOwner", carOwner);
                EventBus.getDefault().postSticky(new IEvent(2, param2));
                Intent intent = new Intent();
                intent.setClass(getContext(), WebDeviceSettingActivity.class);
                intent.putExtra("imei", imei);
                String urlStr = CommonUtils.getUrlData(HttpUrl.DEVICE_SETTING_WEB_URL, imei);
                intent.putExtra("url", urlStr);
                startActivity(intent);
                break;

            case R.id.inst_iv:
                // The instruction screen gets the imei and canSendInstruction through sticky event
                // 3.
                if (!deviceLoaded)
                    return;
                Map<String, Object> param3 = new HashMap<>();
                param3.put("imei", imei);
                param3.put("isSend", canSendInstruction);
                EventBus.getDefault().postSticky(new IEvent(3, param3));
                openActivity(InstructionsActivity.class, false);
                break;

            case R.id.device_panorama_iv:
                // Street view needs a known position. Without one it shows a toast and clears the
                // button's activated state.
                if (null != latLng) {
                    Intent intent1 = new Intent(getActivity(), PanoramaActivity.class);
                    intent1.putExtra("latitude", latLng.latitude);
                    intent1.putExtra("longitude", latLng.longitude);
                    intent1.putExtra("title", streetTitle);
                    startActivity(intent1);
                } else {
                    showToast(getResString(R.string.rs10068));
                    v.setActivated(false);
                }
                break;
            case R.id.device_name_copy:
                // The "copied" toast appears even when the IMEI was empty and nothing was copied.
                if (!TextUtils.isEmpty(imei)) {
                    copyToClipboard(imei);
                }
                showToast(getString(R.string.copied));
                break;
            case R.id.data_location_time:
                showToast(getString(R.string.location_time));
                break;
            case R.id.data_sign_time:
                showToast(getString(R.string.signal_time));
                break;
            case R.id.modify_title_iv:
                // The rename dialog is pre-filled with the current name. Empty input shows a toast
                // and keeps the dialog open; other input dismisses it and sends the update.
                new InputDialogBuilder(getContext())
                        .builder()
                        .setTitle(getResString(R.string.modify_device_name))
                        .setContent(deviceName)
                        .setCancelable(true)
                        .setOnConfirmListener(new InputDialogBuilder.DialogInputCallback() {
                            @Override
                            public void onConfirm(String text, Dialog dialog) {
                                if (TextUtils.isEmpty(text))
                                    showToast(getResString(R.string.rs10021) + "！");
                                else {
                                    dialog.dismiss();
                                    updateDeviceName(text);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.device_mileage:
                // The travel screen opens without the deviceLoaded check.
                openActivity(TravelActivity.class, false);
                break;
            case R.id.refresh_iv:
                // Manual refresh uses the same fetch as the timer.
                if (!TextUtils.isEmpty(imei)) fetchDeviceInfo(imei);
                else
                    Logger.log("deviceImei can not null");
                break;
            // Copies the owner text exactly as displayed; empty text copies nothing and shows no
            // toast.
            case R.id.device_active_owner_tv:
                try {
                    String deviceActiveOwner = deviceOwnerTv.getText().toString().trim();
                    if (!TextUtils.isEmpty(deviceActiveOwner)) {
                        copyToClipboard(deviceActiveOwner);
                        showToast(getString(R.string.copied));
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Fetches the device and then posts itself again 10 s later, so a single post keeps polling
     * until removeCallbacks stops it.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(imei)) {
                fetchDeviceInfo(imei);
            }
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();
        if (handler != null) {
            // The first timed refresh runs 10 s after resume, because initMap already did the
            // first fetch. onPause removes the runnable, so repeated resumes do not stack pollers.
            handler.postDelayed(refreshRunnable, 10000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapController.onPause();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    public LocationHelper locationHelper;
    public int course;
    public boolean isPortrait = true;
    /**
     * Stores the first reported location in convertedLatLng and removes the listener on a later
     * callback.
     */
    public BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            Logger.log("latitude = " + lat + "------longitude = " + lng);
            if (firstLocation) {
                firstLocation = false;
                convertedLatLng = new LatLng(lat, lng);
                // "4.9E-324" is how Java prints Double.MIN_VALUE. Only a latitude with exactly
                // that text leads to converting the map's last known location.
                if ("4.9E-324".equals(lat + "")) {
                    convertCurrentLocation();
                }
            } else {
                mapController.removeLocationListener(locationListener);
            }
        }
    };

    /**
     * Sets the existing marker's rotation to the course field; before the marker exists it does
     * nothing.
     */
    public final void updateMarkerRotation(LatLng preCurrent, LatLng current) {
        computeBearing(preCurrent, current);
        if (deviceMarker != null) {
            deviceMarker.setRotate(course);
        }
    }

    /**
     * Returns degrees from the slope. Example: from (0,0) to (1,1) the slope is 1 and the
     * adjustment is 0, so 45 - 90 = -45; to (-1,-1) the adjustment is 180, giving 135. The same
     * longitude gives 0 (moving north) or 180, and the same latitude gives -90 (moving east) or
     * 90.
     */
    public final double computeBearing(LatLng from, LatLng to) {
        double slope = computeSlope(from, to);
        if (slope == Double.MAX_VALUE) {
            if (to.latitude > from.latitude) {
                return 0;
            } else {
                return 180;
            }
        }
        if (slope == 0) {
            if (to.longitude > from.longitude) {
                return -90;
            } else {
                return 90;
            }
        }
        // A negative product of the latitude change and the slope means the target lies on the
        // other side of the atan range, so 180 is added.
        float isQuadrant2Or4 = (to.latitude - from.latitude) * slope < 0 ? 180 : 0;
        return Math.atan(slope) / Math.PI * 180 + isQuadrant2Or4 - 90;
    }

    public final double computeSlope(LatLng from, LatLng to) {
        // Double.MAX_VALUE marks equal longitudes, which would otherwise divide by zero.
        if (to.longitude == from.longitude) return Double.MAX_VALUE;
        return (to.latitude - from.latitude) / (to.longitude - from.longitude);
    }

    /**
     * The first call adds the marker with the resolved icon and course, then centers the map on
     * it. Later calls move it, rotate it to 360 - course (course 90 gives 270), swap the icon for
     * the current status and recenter the map.
     */
    public final void updateMarker(DeviceDetailBean devDetailBean, LatLng latLng) {
        mapController.getBaiduMap().hideInfoWindow();
        DeviceDetailBean.DeviceStatusBean bean = devDetailBean.getDeviceStatusBean();
        if (deviceMarker == null) {
            int iconType = DeviceActions.getDeviceIconRes("" + iconId, "" + bean.getStatus(), devDetailBean.getIsNeedPay(), devDetailBean.getLockTime(), devDetailBean.getStayAccOnTime());
            deviceMarker = mapController.addDeviceMarker(latLng, iconType, course);
            mapController.setCenter(latLng);
        } else {
            deviceMarker.setPosition(latLng);
            deviceMarker.setRotate(360 - course);
            int iconType = DeviceActions.getDeviceIconRes("" + iconId, "" + bean.getStatus(), devDetailBean.getIsNeedPay(), devDetailBean.getLockTime(), devDetailBean.getStayAccOnTime());
            deviceMarker.setIcon(BitmapDescriptorFactory.fromResource(iconType));
            mapController.setCenter(latLng);
        }
        markerLatLng = latLng;
    }

    public LatLng latLng;

    /**
     * Converts the map's last known location from GPS coordinates to Baidu coordinates. With no
     * last location, convertedLatLng keeps its previous value.
     */
    public final void convertCurrentLocation() {
        Location location = mapController.getLastLocation();
        if (location != null) {
            Logger.log("location = " + new Gson().toJson(location));
            LatLng sourceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            LatLng desLatLng = converter.coord(sourceLatLng).convert();
            Logger.log("convert = " + new Gson().toJson(desLatLng));
            convertedLatLng = desLatLng;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map and the location helper, and clears every pending post on handler,
        // including refreshRunnable. Unregistering matches the register call in initView.
        if (mapController != null)
            mapController.onDestroy();
        if (locationHelper != null)
            locationHelper.release();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    //update device detail
    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        // Type 1 builds a partial detail from the event's strings. parseInt and parseLong throw if
        // status, statusTime, heartTime or gpsTime is missing or not numeric. Type 8 fetches the
        // device again, and other types are ignored.
        if (event == null) return;
        if (event.getType() == 1) {
            imei = event.getString("imei");
            deviceName = event.getString("name");
            deviceDetail = new DeviceDetailBean();
            deviceDetail.setName(deviceName);
            deviceDetail.setImei(imei);
            if (!TextUtils.isEmpty(event.getString("gpsAddress")))
                deviceDetail.setGpsAddress(event.getString("gpsAddress"));
            /************装载设备的状态信息 **************/
            DeviceDetailBean.DeviceStatusBean deviceStatusBean = new DeviceDetailBean.DeviceStatusBean();
            deviceStatusBean.setStatus(Integer.parseInt(event.getString("status")));
            deviceStatusBean.setStatusTime(Long.parseLong(event.getString("statusTime")));
            deviceStatusBean.setHeartTime(Long.parseLong(event.getString("heartTime")));
            deviceStatusBean.setGpsTime(Long.parseLong(event.getString("gpsTime")));
            deviceStatusBean.setLat(event.getString("lat"));
            deviceStatusBean.setLng(event.getString("lng"));
            deviceDetail.setDeviceStatusBean(deviceStatusBean);
            // 获取设备类型信息
            DeviceDetailBean.DeviceTypeBean deviceTypeBean = new DeviceDetailBean.DeviceTypeBean();
            // The device type id is set only when the event carries iconType; otherwise the type
            // bean stays empty.
            if (event.getString("iconType") != null)
                deviceTypeBean.setDeviceTypeId(Integer.parseInt(event.getString("iconType")));

            deviceDetail.setDeviceTypeBean(deviceTypeBean);
        } else if (event.getType() == 8) {
            if (!TextUtils.isEmpty(imei))
                fetchDeviceInfo(imei);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed on so the location helper can act on its own request
        // codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null)
            locationHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
