/*
 * Connects the activity's view fields to its layout and later releases them. The constructor looks
 * up each view by ID inside source and writes it into one of the target's public fields, which
 * must stay public for these direct writes. The required-view lookups report the field name when
 * an ID is missing. unbind clears the same ten fields, so the activity no longer holds the views.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import butterknife.internal.Utils;

/**
 * Device Alarm Setting
 */
public class DeviceAlarmSettingActivity_ViewBinding implements Unbinder {
    public DeviceAlarmSettingActivity target;
    /**
     * This must run before the activity uses any bound field; the typed lookups also cast each
     * view to Toolbar, SwitchButton or TextView.
     */
    public DeviceAlarmSettingActivity_ViewBinding(DeviceAlarmSettingActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.overSpeedBtn = Utils.findRequiredViewAsType(source, R.id.over_speed_btn, "field 'overSpeedBtn'", SwitchButton.class);
        target.doorOpenBtn = Utils.findRequiredViewAsType(source, R.id.door_open_btn, "field 'doorOpenBtn'", SwitchButton.class);
        target.doorCloseBtn = Utils.findRequiredViewAsType(source, R.id.door_close_btn, "field 'doorCloseBtn'", SwitchButton.class);
        target.electLayout = Utils.findRequiredView(source, R.id.elect_layout, "field 'electLayout'");
        target.areaLayout = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout'");
        target.overSpeedLayout = Utils.findRequiredView(source, R.id.over_speed_layout, "field 'overSpeedLayout'");
        target.doorOpenLayout = Utils.findRequiredView(source, R.id.door_open_layout, "field 'doorOpenLayout'");
        target.doorCloseLayout = Utils.findRequiredView(source, R.id.door_close_layout, "field 'doorCloseLayout'");
        target.overSpeedTxt = Utils.findRequiredViewAsType(source, R.id.over_speed_txt, "field 'overSpeedTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceAlarmSettingActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.overSpeedBtn = null;
        target.doorOpenBtn = null;
        target.doorCloseBtn = null;
        target.electLayout = null;
        target.areaLayout = null;
        target.overSpeedLayout = null;
        target.doorOpenLayout = null;
        target.doorCloseLayout = null;
        target.overSpeedTxt = null;

    }
}
