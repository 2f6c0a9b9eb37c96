/*
 * Reacts to the over-speed switch by writing overspeedWarn on the activity, then either asking for
 * a limit or sending the change at once.
 */
package com.ww.track.activity;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import popup.InputDialogBuilder;

public class SpeedLimitSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final SettingAdapter adapter;

    public SpeedLimitSwitchListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(SwitchButton btn, boolean isChecked) {
        // A false isChecked is treated as turning the warning on: overspeedWarn becomes 1 and a
        // numeric dialog prefilled with the current limit opens. The dialog is stored on the
        // activity so a theme change can refresh it.
        if (!isChecked) {
            adapter.activity.overspeedWarn = 1;
            adapter.activity.dialog = new InputDialogBuilder(adapter.activity)
                    .builder()
                    .setTitle(adapter.activity.getStringById(R.string.over_speed_setting))
                    .setNumberInput()
                    .setContent(adapter.activity.speedLimit)
                    .setLabel(adapter.activity.getStringById(R.string.speed_limit) + "（km/h）:")
                    .setOnConfirmListener(new SpeedLimitInputCallback(this, btn))
                    .show();
        } else {
            // Turning the warning off sends at once with the existing limit.
            adapter.activity.overspeedWarn = 0;
            adapter.activity.updateSpeedLimit(adapter.activity.imei, btn);
        }
    }
}
