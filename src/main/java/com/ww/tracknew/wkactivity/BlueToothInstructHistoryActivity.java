/*
 * Hosts a screen on RecyclerRefreshBinding whose view model is created through getModel. After the
 * base initData runs, the launching intent's extras go to restoreImei, and applyStatusBar ends by
 * setting a white status bar.
 */
package com.ww.tracknew.wkactivity;

import app.binding.RecyclerRefreshBinding;

import app.bluetooth.history.BluetoothInstructHistoryFragment;

import android.content.Intent;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;

public final class BlueToothInstructHistoryActivity extends ViewModelActivity<RecyclerRefreshBinding, BluetoothInstructHistoryFragment> {

    @Override
    public void initData() {
        super.initData();

        BluetoothInstructHistoryFragment viewModel = getViewModel();
        Intent intent = getIntent();
        // getIntent can be null, and the check then passes null on instead of throwing. getExtras
        // also returns null when nothing was put on the intent, so restoreImei must accept null in
        // both cases.
        viewModel.restoreImei(intent != null ? intent.getExtras() : null);
    }

    @Override
    public BluetoothInstructHistoryFragment createViewModel() {
        return getModel(BluetoothInstructHistoryFragment.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer color = AppContextHolder.Companion.getColor(com.ww.TRACKINGBD.R.color.white);
        Intrinsics.checkNotNull(color);
        StatusBarUtils.setStatusBarColor(this, color.intValue());
    }

    @Override
    public void initView() {
        super.initView();
    }
}
