package com.ww.tracknew.wkactivity;

import app.binding.ListSearchBinding;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import events.Event;

import viewmodel.ReportTypeSelectViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

/**
 * Report type picker that listens on the event bus and reads its arguments from the intent extras.
 */
public final class ReportTypeSelectActivity extends ViewModelActivity<ListSearchBinding, ReportTypeSelectViewModel> {

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Must stay true for onEventBusCome to receive events.
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        // Extras may be null and are passed on unchecked.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public ReportTypeSelectViewModel createViewModel() {
        return obtainViewModel(ReportTypeSelectViewModel.class);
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
        // Throws NullPointerException when the white color does not resolve.
        Objects.requireNonNull(color);
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }


}
