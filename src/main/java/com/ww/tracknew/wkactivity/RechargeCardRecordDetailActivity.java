/*
 * Shows the detail of one recharge card record, backed by a RechargeCardRecordDetailViewModel.
 * initData passes the intent extras to the view model. setupStatusBar initialises the shared
 * context holder, lets the base class style the bar, then overrides it with white.
 */
package com.ww.tracknew.wkactivity;

import binding.RechargeCardRecordDetailBinding;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import viewmodel.RechargeCardRecordDetailViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class RechargeCardRecordDetailActivity extends ViewModelActivity<RechargeCardRecordDetailBinding, RechargeCardRecordDetailViewModel> {
    @Override
    public void initData() {
        super.initData();

        // This passes null if the intent carries no extras.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public RechargeCardRecordDetailViewModel createViewModel() {
        return obtainViewModel(RechargeCardRecordDetailViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupStatusBar() {
        AppContextHolder.Companion holder = AppContextHolder.INSTANCE;
        holder.init(this);
        super.setupStatusBar();
        // White status bar
        Integer color = holder.getColor(R.color.white);
        // A missing colour throws NullPointerException here instead of failing later during
        // unboxing.
        Objects.requireNonNull(color);
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }
}
