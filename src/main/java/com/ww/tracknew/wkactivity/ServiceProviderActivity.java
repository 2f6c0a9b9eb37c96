/*
 * Hosts a scrolling list screen backed by ListModel, whose arguments are always an empty bundle
 * rather than the intent's extras. The status bar is painted white after the base class applies
 * its own styling.
 */
package com.ww.tracknew.wkactivity;

import app.bluetooth.history.ListModel;

import android.os.Bundle;

import app.binding.ScrollContentBinding;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import statusbar.StatusBarUtils;

public final class ServiceProviderActivity extends ViewModelActivity<ScrollContentBinding, ListModel> {
    @Override
    public ListModel createViewModel() {
        return getModel(ListModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().initArguments(new Bundle());
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Initialising the holder with this activity comes first because the next lines read a
        // color through it.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer color = AppContextHolder.Companion.getColor(com.ww.TRACKINGBD.R.color.white);
        StatusBarUtils.setStatusBarColor(this, color);
    }
}
