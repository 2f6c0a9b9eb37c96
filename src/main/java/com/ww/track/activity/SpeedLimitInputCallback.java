/*
 * Handles confirmation of the speed-limit dialog. Blank input shows a toast and leaves the dialog
 * open. Otherwise the dialog closes, the text becomes the activity's speedLimit, and
 * updateSpeedLimit sends it together with the overspeedWarn already set by the switch listener.
 */
package com.ww.track.activity;

import android.app.Dialog;
import android.text.TextUtils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import popup.InputDialogBuilder;

public class SpeedLimitInputCallback implements InputDialogBuilder.DialogInputCallback {

    public final SpeedLimitSwitchListener switchListener;
    public final SwitchButton button;

    public SpeedLimitInputCallback(SpeedLimitSwitchListener switchListener, SwitchButton btn) {
        this.switchListener = switchListener;
        this.button = btn;
    }

    @Override
    public void onConfirm(String contentString, Dialog dialog) {
        if (TextUtils.isEmpty(contentString)) {
            switchListener.adapter.activity.showToast(switchListener.adapter.activity.getStringById(R.string.rs10021) + "！");
        } else {
            dialog.dismiss();

            switchListener.adapter.activity.speedLimit = contentString;
            switchListener.adapter.activity.updateSpeedLimit(switchListener.adapter.activity.imei, button);
        }
    }
}
