/*
 * Hosts the manager page on IterManagerViewModel and binds that model into the layout. The
 * constructor flag is handed to the model as its finish state before base initialisation.
 * Visibility hints reach the model only once the fragment has a view. Code 100011 triggers an
 * immediate updateInfo rather than setting a flag.
 */
package com.ww.tracknew.wkfragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.FragmentManagerBaseBinding;

import com.ww.tracknew.baseviewmodel.fragment.ViewModelFragment;
import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import com.ww.tracknew.wkfragement.viewmodel.IterManagerViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Turns event bus codes and visibility changes into dirty flags or refreshes on IterManagerViewModel.
 */
public final class IterManagerFragmentV2 extends ViewModelFragment<FragmentManagerBaseBinding, IterManagerViewModel> {
    /**
     * Fixed at construction; the no-argument constructor leaves it false.
     */
    public final boolean autoRefresh;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public IterManagerFragmentV2(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public IterManagerViewModel createViewModel() {
        return getModel(IterManagerViewModel.class);
    }

    @Override
    public void initData() {
        // Set before super.initData, so the value is already on the model while the base
        // initialisation runs.
        getViewModel().setIsFinish(this.autoRefresh);
        super.initData();
        binding().setVariable(3, getViewModel());
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
        // Codes 100008 and 100007 both mark account info and card statistics for refresh, while
        // 100009 marks only the org tree. A null event or any other code changes nothing here.
        if (event != null && event.getCode() == 100008) {
            getViewModel().setIsNeedRefreshAccountInfo(true);
            getViewModel().setIsNeedRefreshCardStatistics(true);
            return;
        }
        if (event != null && event.getCode() == 100007) {
            getViewModel().setIsNeedRefreshAccountInfo(true);
            getViewModel().setIsNeedRefreshCardStatistics(true);
        } else if (event != null && event.getCode() == 100009) {
            getViewModel().setIsNeedRefreshOrgTree(true);
        } else if (event != null && event.getCode() == 100011) {
            getViewModel().updateInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppContextHolder.Companion.init(activity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are dropped, not stored for later.
        if (getView() != null) {
            getViewModel().setActive(isVisibleToUser);
        }
    }

    /**
     * Bit 1 of mask replaces the given flag with false. The no-argument constructor passes mask 1,
     * so it yields autoRefresh false whatever the first argument is.
     */
    public IterManagerFragmentV2(boolean autoRefresh, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : autoRefresh);
    }

    public IterManagerFragmentV2() {
        this(false, 1, null);
    }
}
