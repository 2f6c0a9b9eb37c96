package com.ww.track.activity;

import com.ww.track.widget.SwitchButton;

/**
 * Handles the door-open alarm switch: asks for the state opposite to the one shown.
 */
public class DoorOpenSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final SettingAdapter adapter;

    public DoorOpenSwitchListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(SwitchButton btn, boolean isChecked) {
        adapter.activity.updateDoorOpenAlarm(adapter.activity.imei, !isChecked, btn);
    }
}
