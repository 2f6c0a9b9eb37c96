package com.ww.tracknew.wkactivity;

import app.bluetooth.history.ListModel;

import android.os.Bundle;

import app.binding.ScrollContentBinding;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import util.StatusBarUtils;

public final class ServiceProviderActivity extends ViewModelActivity<ScrollContentBinding, ListModel> {
    @Override
    public ListModel createViewModel() {
        return obtainViewModel(ListModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are always a fresh empty Bundle, never the intent extras, so the view model
        // never gets null or caller values.
        getViewModel().initArguments(new Bundle());
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initStatusBar() {
        // The holder is set to this activity before the color is read through it.
        AppContextHolder.Companion.init(this);
        super.initStatusBar();
        Integer color = AppContextHolder.Companion.getColor(com.ww.TRACKINGBD.R.color.white);
        StatusBarUtils.setStatusBarColor(this, color);
    }
}
