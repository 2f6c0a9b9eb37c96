/*
 * Shows the report forms screen, backed by a DeviceListModel. initData gives the model an empty
 * bundle instead of the intent extras. applyStatusBar initialises the shared context holder,
 * applies the base styling, then sets the bar white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.QuicklyAddBinding;

import android.os.Bundle;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import app.bluetooth.history.DeviceListModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class ReportFormsActivity extends ViewModelActivity<QuicklyAddBinding, DeviceListModel> {

    @Override
    public void initData() {
        super.initData();
        // A new empty Bundle is passed, so extras on the launching intent are ignored and the
        // model always starts from the same empty arguments.
        getViewModel().initArguments(new Bundle());
    }

    @Override
    public DeviceListModel createViewModel() {
        return getModel(DeviceListModel.class);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion holder = AppContextHolder.Companion;
        holder.init(this);
        super.applyStatusBar(isDarkMode);
        // White status bar
        Integer color = holder.getColor(R.color.white);
        Objects.requireNonNull(color);
        // This is set after super.applyStatusBar so that white overrides the base colour.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }


}
