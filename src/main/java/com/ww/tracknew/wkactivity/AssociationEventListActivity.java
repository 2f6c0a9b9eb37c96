/*
 * Hosts a list screen backed by an EventListViewModel and reloads the list after a particular bus
 * event. onEventBusCome only sets pendingRefresh when code 100014 arrives. onResume clears that
 * flag and calls refresh. The reload therefore waits until the screen is resumed instead of
 * running when the event is delivered. initData passes the launch extras to the view model, and
 * the status bar is painted white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.RecyclerPageBinding;
import viewmodel.EventListViewModel;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import event.Event;

import statusbar.StatusBarUtils;

public final class AssociationEventListActivity extends ViewModelActivity<RecyclerPageBinding, EventListViewModel> {

    /**
     * Shared between onEventBusCome, which sets it, and onResume, which consumes it. Starting
     * false means the first resume does not call refresh.
     */
    public boolean pendingRefresh = false;

    @Override
    public void initData() {
        super.initData();
        // Hands the extras Bundle to the view model; it is null if the intent has no extras.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public EventListViewModel createViewModel() {
        return getModel(EventListViewModel.class);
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
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
        // The base class sees every event, including null, before this check; a null event is then
        // ignored.
        if (event != null) {
            int code = event.getCode();
            // Reload the list on the next resume
            if (code == 100014){
                pendingRefresh = true;
            }
        }
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Initialises the holder before getColor reads through it.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer white = AppContextHolder.Companion.getColor(R.color.white);
        // Throws on a null colour instead of passing it on.
        Intrinsics.checkNotNull(white);
        StatusBarUtils.setStatusBarColor(this, white);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRefresh) {
            // The flag is cleared before refresh is called, so a later resume reloads again only
            // if another matching event arrives.
            pendingRefresh = false;
            getViewModel().refresh();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Must stay true for onEventBusCome to have any effect on pendingRefresh.
        return true;
    }
}
