package com.ww.tracknew.wkactivity;

import app.binding.QuickSelectBinding;

import android.os.Bundle;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import events.Event;

import app.bluetooth.history.ReplayFragment;

/**
 * Replay screen that leaves the status bar alone and listens on the event bus.
 */
public final class ReplayActivityV2 extends ViewModelActivity<QuickSelectBinding, ReplayFragment> {


    @Override
    public void setupStatusBar() {
        // Only the holder is initialized; no status bar color is set here.
        AppContextHolder.INSTANCE.init(this);
        super.setupStatusBar();
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle b = getIntent().getExtras();
        // RestoreArguments is skipped entirely when the intent has no extras.
        if (b != null) {
            getViewModel().restoreArguments(b);
        }
    }

    @Override
    public ReplayFragment createViewModel() {
        return obtainViewModel(ReplayFragment.class);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returning false keeps the base class from handling the status bar.
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

}
