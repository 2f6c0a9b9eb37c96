/*
 * Looks up the fragment's views inside a root view, stores them in the fragment's fields, and
 * routes clicks on fifteen of those views to the fragment's deviceClick method. The constructor
 * does all the binding in one pass. unbind undoes it: it nulls each field it set on the fragment,
 * then removes each click listener it attached. The binding and the fragment share state through
 * the fragment's fields, and unbind may run only once per instance.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.google.android.flexbox.FlexboxLayout;
import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of {@link DeviceDetailFragment}.
 */
public class DeviceDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it back to null, so a null value here means the bindings
   * have already been cleared.
   */
  public DeviceDetailFragment target;

  /**
   * Each View field below keeps one clickable view so that unbind can detach its listener later.
   * For the views bound only for clicks, these fields are the only reference kept.
   */
  public View deviceAlarmView;

  public View deviceSettingView;

  public View deviceOwnerView;

  public View modifyTitleView;

  public View dataSignTimeView;

  public View dataLocationTimeView;

  public View deviceTrafficView;

  public View deviceSatelliteView;

  public View deviceTrackView;

  public View devicePlaybackView;

  public View deviceMileageView;

  public View devicePanoramaView;

  public View refreshView;

  public View deviceNameCopyView;

  public View instView;

  /**
   * Every lookup searches the given source view, and a missing id or wrong type makes the
   * ButterKnife helper throw at once, naming the described field or method. The fragment must
   * declare every field assigned here and a deviceClick(View) method.
   */
  public DeviceDetailFragment_ViewBinding(final DeviceDetailFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener, so it can be
    // cast and also stored.
    View view;
    // Plain field bindings are located and cast in a single call and get no listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.deviceStatusTimeTv = Utils.findRequiredViewAsType(source, R.id.device_status_time_tv, "field 'deviceStatusTimeTv'", TextView.class);
    target.deviceLocationTv = Utils.findRequiredViewAsType(source, R.id.device_location_tv, "field 'deviceLocationTv'", TextView.class);
    // Views that are both a field and a click target are found first, then cast to the field's
    // type. The uncast view is also kept in this binding so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.device_alarm, "field 'deviceAlarmRl' and method 'deviceClick'");
    target.deviceAlarmRl = Utils.castView(view, R.id.device_alarm, "field 'deviceAlarmRl'", RelativeLayout.class);
    deviceAlarmView = view;
    // The debouncing listener drops repeated clicks until it re-enables itself, so a fast double
    // tap gives one deviceClick call. The fragment tells the views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_setting, "field 'deviceSettingRl' and method 'deviceClick'");
    target.deviceSettingRl = Utils.castView(view, R.id.device_setting, "field 'deviceSettingRl'", RelativeLayout.class);
    deviceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", FlexboxLayout.class);
    target.settingLayoutBottom = Utils.findRequiredViewAsType(source, R.id.setting_layout_bottom, "field 'settingLayoutBottom'", FlexboxLayout.class);
    target.deviceRecordNameTv = Utils.findRequiredViewAsType(source, R.id.device_record_name_tv, "field 'deviceRecordNameTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.deviceMileageTv = Utils.findRequiredViewAsType(source, R.id.device_mileage_tv, "field 'deviceMileageTv'", TextView.class);
    target.deviceCodeTv = Utils.findRequiredViewAsType(source, R.id.device_code_tv, "field 'deviceCodeTv'", TextView.class);
    target.deviceModeTv = Utils.findRequiredViewAsType(source, R.id.device_mode_tv, "field 'deviceModeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_active_owner_tv, "field 'deviceOwnerTv' and method 'deviceClick'");
    target.deviceOwnerTv = Utils.castView(view, R.id.device_active_owner_tv, "field 'deviceOwnerTv'", TextView.class);
    deviceOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    target.deviceActiveTimeTv = Utils.findRequiredViewAsType(source, R.id.device_active_time_tv, "field 'deviceActiveTimeTv'", TextView.class);
    target.deviceExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.device_expire_time_tv, "field 'deviceExpireTimeTv'", TextView.class);
    target.vehicleImg = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'vehicleImg'", ImageView.class);
    // This view is stored without castView, so any View type is accepted and no type check runs
    // for this id.
    view = Utils.findRequiredView(source, R.id.modify_title_iv, "field 'modify_title_iv' and method 'deviceClick'");
    target.modify_title_iv = view;
    modifyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_sign_time, "field 'dataSignTime' and method 'deviceClick'");
    target.dataSignTime = Utils.castView(view, R.id.data_sign_time, "field 'dataSignTime'", TextView.class);
    dataSignTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_location_time, "field 'dataLocationTime' and method 'deviceClick'");
    target.dataLocationTime = Utils.castView(view, R.id.data_location_time, "field 'dataLocationTime'", TextView.class);
    dataLocationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    target.dataDeviceType = Utils.findRequiredViewAsType(source, R.id.data_device_type, "field 'dataDeviceType'", TextView.class);
    // From here on, the views are bound only for their click handler and are not assigned to any
    // fragment field. Only this binding keeps them, in its own View fields.
    view = Utils.findRequiredView(source, R.id.device_traffic_iv, "method 'deviceClick'");
    deviceTrafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_satellite_iv, "method 'deviceClick'");
    deviceSatelliteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_track, "method 'deviceClick'");
    deviceTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_playback, "method 'deviceClick'");
    devicePlaybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    // This click target is a different id from the device_mileage_tv text view bound above. Both
    // exist and are bound on their own.
    view = Utils.findRequiredView(source, R.id.device_mileage, "method 'deviceClick'");
    deviceMileageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_panorama_iv, "method 'deviceClick'");
    devicePanoramaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_iv, "method 'deviceClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_name_copy, "method 'deviceClick'");
    deviceNameCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
    // This is the last of the fifteen click bindings. Each one runs the same deviceClick(View) on
    // the fragment, so adding a clickable view means adding a matching field here and a release
    // step in unbind.
    view = Utils.findRequiredView(source, R.id.inst_iv, "method 'deviceClick'");
    instView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deviceClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceDetailFragment target = this.target;
    // A second unbind call hits this check, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before any other step. If one of the later steps throws, the
    // binding still counts as released.
    this.target = null;

    // All twenty-two fragment fields assigned in the constructor are nulled. After this, the
    // fragment must not use its view fields until a new binding is made.
    target.mToolbar = null;
    target.mapView = null;
    target.deviceNameTv = null;
    target.deviceStatusTimeTv = null;
    target.deviceLocationTv = null;
    target.deviceAlarmRl = null;
    target.deviceSettingRl = null;
    target.settingLayout = null;
    target.settingLayoutBottom = null;
    target.deviceRecordNameTv = null;
    target.userNameTv = null;
    target.deviceMileageTv = null;
    target.deviceCodeTv = null;
    target.deviceModeTv = null;
    target.deviceOwnerTv = null;
    target.deviceActiveTimeTv = null;
    target.deviceExpireTimeTv = null;
    target.vehicleImg = null;
    target.modify_title_iv = null;
    target.dataSignTime = null;
    target.dataLocationTime = null;
    target.dataDeviceType = null;

    // Each listener is removed before its reference is dropped, so a view that outlives this
    // binding no longer calls back into the fragment.
    deviceAlarmView.setOnClickListener(null);
    deviceAlarmView = null;
    deviceSettingView.setOnClickListener(null);
    deviceSettingView = null;
    deviceOwnerView.setOnClickListener(null);
    deviceOwnerView = null;
    modifyTitleView.setOnClickListener(null);
    modifyTitleView = null;
    dataSignTimeView.setOnClickListener(null);
    dataSignTimeView = null;
    dataLocationTimeView.setOnClickListener(null);
    dataLocationTimeView = null;
    deviceTrafficView.setOnClickListener(null);
    deviceTrafficView = null;
    deviceSatelliteView.setOnClickListener(null);
    deviceSatelliteView = null;
    deviceTrackView.setOnClickListener(null);
    deviceTrackView = null;
    devicePlaybackView.setOnClickListener(null);
    devicePlaybackView = null;
    deviceMileageView.setOnClickListener(null);
    deviceMileageView = null;
    devicePanoramaView.setOnClickListener(null);
    devicePanoramaView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    deviceNameCopyView.setOnClickListener(null);
    deviceNameCopyView = null;
    instView.setOnClickListener(null);
    instView = null;
  }
}
