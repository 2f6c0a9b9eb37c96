package com.ww.track.activity;

import android.app.Dialog;
import android.text.TextUtils;

import com.ww.TRACKINGBD.R;

import popup.InputDialogBuilder;

/**
 * Confirm handler for the SIM number dialog: saves the number typed on the device.
 */
public class SimCardInputCallback implements InputDialogBuilder.DialogInputCallback {
    public final SettingItemClickListener listener;

    public SimCardInputCallback(SettingItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String contentString, Dialog dialog) {
        // Empty input keeps the dialog open.
        if (TextUtils.isEmpty(contentString)) {
            listener.adapter.activity.showToast(listener.adapter.activity.getStringById(R.string.rs10021) + "！");
        } else {
            dialog.dismiss();
            listener.adapter.activity.saveDeviceInfo(listener.bean, contentString);
        }
    }
}
