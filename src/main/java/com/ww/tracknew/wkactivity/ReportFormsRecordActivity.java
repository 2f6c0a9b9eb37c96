/*
 * Shows the report forms record list, backed by a ReportFormsRecordViewModel. initData passes an
 * empty bundle, so the screen never reads intent extras. applyStatusBar initialises the shared
 * context holder, applies the base styling, then sets the bar white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.RecyclerRefreshBinding;

import android.os.Bundle;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import viewmodel.ReportFormsRecordViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class ReportFormsRecordActivity extends ViewModelActivity<RecyclerRefreshBinding, ReportFormsRecordViewModel> {

    @Override
    public void initData() {
        super.initData();
        // This is always an empty Bundle, never null and never the intent extras, so launch
        // arguments cannot change what the view model starts with.
        getViewModel().initArguments(new Bundle());
    }

    @Override
    public ReportFormsRecordViewModel createViewModel() {
        return getModel(ReportFormsRecordViewModel.class);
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
        // This is applied last, after the base styling, so the bar stays white.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }


}
