/*
 * Hosts the vehicle map tab on IterFragmentVehicleViewModel and turns bus events, visibility hints
 * and lifecycle calls into map state changes on that model. A release event frees the map and sets
 * pendingRefresh, which the next onResume consumes by rebuilding the map once. Visibility hints
 * start or stop polling and map activity, but only after the view exists.
 */
package com.ww.tracknew.wkfragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ToolbarBinding;

import com.ww.appcore.bean.DeviceDetailBean;
import com.ww.tracknew.baseviewmodel.fragment.ViewModelFragment;

import event.Event;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

import app.view.ViewUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import util.Logger;

public final class ItrVehicleMapFragment extends ViewModelFragment<ToolbarBinding, IterFragmentVehicleViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Set only by event 100001 and cleared in onResume just before initMap. Several releases
     * before one resume therefore still lead to a single rebuild, and later resumes do not repeat
     * it.
     */
    public boolean pendingRefresh;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public IterFragmentVehicleViewModel createViewModel() {
        return getModel(IterFragmentVehicleViewModel.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public final DeviceDetailBean getDeviceDetail() {
        return getViewModel().getCurrentVehicleBean();
    }

    @Override
    public void initData() {
        super.initData();
        // Exposes the view model to the layout binding once base initialisation is done.
        binding().setVariable(3, getViewModel());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public final void setAccountId(String accountId) {
        getViewModel().changeAccountId(accountId);
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
        // Each handled code runs one action, because the early returns and the else-if chain stop
        // after the first match. A null event falls through every test.
        if (event != null && event.getCode() == 100001) {
            getViewModel().setMapRelease();
            this.pendingRefresh = true;
            return;
        }
        if (event != null && event.getCode() == 100004) {
            getViewModel().setFollowing(true);
            return;
        }
        if (event != null && event.getCode() == 100010) {
            // String.valueOf turns null data into the text "null" rather than failing.
            String deviceId = String.valueOf(event.getData());
            getViewModel().removeDevice(deviceId);
            return;
        }
        if (event != null && event.getCode() == 1000033) {
            boolean enabled = ViewUtils.INSTANCE.isTrue(event.getData());
            getViewModel().setTrafficEnabled(enabled);
        } else if (event != null && event.getCode() == 1000034) {
            getViewModel().setFollowing(false);
        }
    }

    public final void refreshDelayed(final String deviceId) {
        // Defers showDeviceByImei by 50 ms. invoke returns Unit.INSTANCE because the helper takes
        // a Function0 returning Unit.
        ViewUtils.INSTANCE.postRunDelayed(this, 50L, new Function0<Unit>() {
            public final void invoke_2() {
                getViewModel().showDeviceByImei(deviceId, false);
            }

            @Override
            public Unit invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("监控->地图tab显示" + isVisibleToUser);
        // Without a view, the hint is only logged and passed to the base class.
        if (getView() != null) {
            // Becoming visible restarts polling and map activity and clears following and the info
            // window. Becoming hidden pauses them and also calls stopRefresh.
            if (isVisibleToUser) {
                getViewModel().setStop(false);
                getViewModel().setPollingPaused(false);
                getViewModel().setMapActive(true);
                getViewModel().setFollowing(false);
                getViewModel().setInfoWindowShown(false);
                return;
            }
            getViewModel().setStop(true);
            getViewModel().setPollingPaused(true);
            getViewModel().setMapActive(false);
            getViewModel().stopRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            getViewModel().initMap();
        }
    }
}
