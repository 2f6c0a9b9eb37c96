/*
 * Shows the report type selection screen, backed by a ReportTypeSelectViewModel that receives the
 * intent extras in initData. Event-bus delivery is switched on, and incoming events go straight to
 * the base class. applyStatusBar initialises the shared context holder, applies the base styling,
 * then sets the bar white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.ListSearchBinding;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import viewmodel.ReportTypeSelectViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class ReportTypeSelectActivity extends ViewModelActivity<ListSearchBinding, ReportTypeSelectViewModel> {

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true opts this screen into event-bus delivery, and onEventBusCome forwards
        // each event unchanged.
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        // This passes null when the intent carries no extras.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public ReportTypeSelectViewModel createViewModel() {
        return getModel(ReportTypeSelectViewModel.class);
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion holder = AppContextHolder.Companion;
        holder.init(this);
        super.applyStatusBar(isDarkMode);
        // White status bar
        Integer color = holder.getColor(R.color.white);
        // requireNonNull throws NullPointerException if the holder finds no colour.
        Objects.requireNonNull(color);
        // This runs after super.applyStatusBar, so white is the final colour.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }


}
