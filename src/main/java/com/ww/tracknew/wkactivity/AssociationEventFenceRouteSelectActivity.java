/*
 * Hosts a selection screen backed by a FenceRouteSelectViewModel. initData passes the launch
 * extras to the view model. A back press goes to the view model's handleBack and is consumed
 * there. The status bar is painted white. Event-bus delivery is enabled, but received events are
 * only forwarded to the base class.
 */
package com.ww.tracknew.wkactivity;

import android.view.KeyEvent;

import app.binding.AbstractInputBinding;
import viewmodel.FenceRouteSelectViewModel;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import event.Event;

import statusbar.StatusBarUtils;

public final class AssociationEventFenceRouteSelectActivity extends ViewModelActivity<AbstractInputBinding, FenceRouteSelectViewModel> {

    @Override
    public void initData() {
        super.initData();
        // The view model gets the raw extras Bundle, which is null when the intent carries none.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public FenceRouteSelectViewModel createViewModel() {
        return getModel(FenceRouteSelectViewModel.class);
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK
        if (keyCode == 4) {
            getViewModel().handleBack(true);
            return true;
        }
        // Any other key code keeps the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Sets up the holder with this activity before the colour is read through it.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer white = AppContextHolder.Companion.getColor(R.color.white);
        // Throws if the lookup returns null, so the status bar is never given a null colour.
        Intrinsics.checkNotNull(white);
        StatusBarUtils.setStatusBarColor(this, white);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Always true; this screen's onEventBusCome does no handling of its own.
        return true;
    }
}
