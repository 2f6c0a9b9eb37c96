/*
 * Hosts a screen whose view model, a BlueToothInstructViewModel, comes from getModel; the base
 * ViewModelActivity drives the lifecycle hooks, and this class adds only a white status bar on top
 * of the base styling.
 */
package com.ww.tracknew.wkactivity;

import app.binding.BlueToothInstructBinding;

import app.bluetooth.history.BlueToothInstructViewModel;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;

public final class BlueToothInstructActivity extends ViewModelActivity<BlueToothInstructBinding, BlueToothInstructViewModel> {

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public BlueToothInstructViewModel createViewModel() {
        return getModel(BlueToothInstructViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // The holder is set up from this activity before getColor reads from it. A null colour
        // then stops at checkNotNull rather than at the unboxing in setStatusBarColor.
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
