/*
 * Hosts a screen on SearchPageBinding whose view model is created through getModel and receives
 * the launch extras in initData after the base setup. The event bus is enabled, but incoming
 * events are only handed to the base handler. onDestroy wraps the base teardown so AspectManager
 * runs afterwards through a join point from the static part, and applyStatusBar finishes with a
 * white status bar.
 */
package com.ww.tracknew.wkactivity;

import app.binding.SearchPageBinding;

import app.bluetooth.history.HomeListSettingMultiSearchSelectViewModel;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class HomeListSettingMultiSearchSelectActivity extends ViewModelActivity<SearchPageBinding, HomeListSettingMultiSearchSelectViewModel> {
    /**
     * Assigned once by initStaticParts from the static block; onDestroy reads it.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("HomeListSettingMultiSearchSelectActivity.kt", HomeListSettingMultiSearchSelectActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.HomeListSettingMultiSearchSelectActivity", "", "",
                "", "void"), 45);
    }

    @Override
    public void initData() {
        super.initData();

        // readArguments gets null when the intent was started without extras.
        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public HomeListSettingMultiSearchSelectViewModel createViewModel() {
        return getModel(HomeListSettingMultiSearchSelectViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            try {
                super.onDestroy();
            } finally {
                // The finally block reports the end of onDestroy to the aspect even when the base
                // call throws.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        // Has no handling of its own; every event is passed to the base class unchanged.
        super.onEventBusCome(event);
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer color = AppContextHolder.Companion.getColor(com.ww.TRACKINGBD.R.color.white);
        Intrinsics.checkNotNull(color);
        StatusBarUtils.setStatusBarColor(this, color.intValue());
    }

    @Override
    public void initView() {
        super.initView();
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the caught object is thrown itself rather than
        // wrapped.
        throw (T) thrown;
    }
}
