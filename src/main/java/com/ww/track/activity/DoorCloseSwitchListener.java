package com.ww.track.activity;

import com.ww.track.widget.SwitchButton;

/**
 * Handles the door-close alarm switch: asks for the state opposite to the one shown.
 */
public class DoorCloseSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final SettingAdapter adapter;

    public DoorCloseSwitchListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(SwitchButton btn, boolean isChecked) {
        adapter.activity.updateDoorCloseAlarm(adapter.activity.imei, !isChecked, btn);
    }
}
