/*
 * Hosts a detail screen backed by an EventLogDetailViewModel. initData passes the intent extras to
 * the view model. The status bar is set to white after the shared context holder is initialised.
 * Event-bus delivery is enabled, but events are only passed to the base class. The back key keeps
 * its default behaviour, because onKeyDown is not overridden here.
 */
package com.ww.tracknew.wkactivity;

import app.binding.ConditionDetailBinding;
import viewmodel.EventLogDetailViewModel;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import event.Event;

import statusbar.StatusBarUtils;

public final class AssociationEventLogDetailActivity extends ViewModelActivity<ConditionDetailBinding, EventLogDetailViewModel> {

    @Override
    public void initData() {
        super.initData();
        // getExtras may return null when no extras were sent, and the view model receives that
        // value unchanged.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public EventLogDetailViewModel createViewModel() {
        return getModel(EventLogDetailViewModel.class);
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
        // No event code is handled here; every event goes to the base class only.
        super.onEventBusCome(event);
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // The holder needs this activity before the colour lookup on the next lines.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer white = AppContextHolder.Companion.getColor(R.color.white);
        // Throws if the resource lookup gives null instead of a colour.
        Intrinsics.checkNotNull(white);
        StatusBarUtils.setStatusBarColor(this, white);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public boolean isEventBusEnabled() {
        // Returns true on every call, even though nothing here acts on incoming events.
        return true;
    }
}
