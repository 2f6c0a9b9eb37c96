/*
 * Hosts the replay screen, using ReplayFragment as its view model. initData restores the view
 * model's arguments from the intent extras when there are any. isStatusBarEnabled returns false,
 * and applyStatusBar only initialises the shared context holder before the base call, without
 * setting a colour. Event-bus delivery is switched on and passed straight to the base class.
 */
package com.ww.tracknew.wkactivity;

import app.binding.QuickSelectBinding;

import android.os.Bundle;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import app.bluetooth.history.ReplayFragment;

public final class ReplayActivityV2 extends ViewModelActivity<QuickSelectBinding, ReplayFragment> {


    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Unlike the sibling screens, this method applies no white colour, so the base class alone
        // decides the bar's look.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle b = getIntent().getExtras();
        // When the intent has no extras, restoreArguments is skipped entirely, so the view model
        // never receives null.
        if (b != null) {
            getViewModel().restoreArguments(b);
        }
    }

    @Override
    public ReplayFragment createViewModel() {
        return getModel(ReplayFragment.class);
    }

    @Override
    public void initView() {
        super.initView();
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
        // Returns false, in contrast to the status bar styling the other screens apply.
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

}
