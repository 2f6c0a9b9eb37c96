/*
 * Hosts a list screen on BaseListBinding backed by CommandTaskListPage. initData hands the launch
 * extras to restoreState. With the event bus switched on, each incoming event first goes to the
 * base handler, and code 100013 makes the page reload its data. onDestroy is reported to
 * AspectManager after the base teardown, and the status bar is set white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.BaseListBinding;

import app.bluetooth.history.CommandTaskListPage;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CommandTaskListActivity extends ViewModelActivity<BaseListBinding, CommandTaskListPage> {
    /**
     * Prepared by initStaticParts when the class loads; onDestroy reads it to build its join
     * point.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("CommandTaskListActivity.kt", CommandTaskListActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.CommandTaskListActivity", "", "", "", "void"), 47);
    }

    @Override
    public void initData() {
        super.initData();

        // restoreState gets null when the launching intent carries no extras.
        getViewModel().restoreState(getIntent().getExtras());
    }

    @Override
    public CommandTaskListPage createViewModel() {
        return getModel(CommandTaskListPage.class);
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
                // Placed in finally so the aspect runs after the base onDestroy, whether it
                // returns or throws.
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
        // The base handler runs first, before the reload check.
        super.onEventBusCome(event);
        // Reload the task list when event 100013 arrives.
        if ((event != null ? event.getCode() : 0) == 100013) {
            // A null event is treated as code 0, so it is ignored instead of throwing. Any other
            // code also leaves the list alone.
            getViewModel().loadData(false);
        }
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
        // The cast is an erased generic one, so the caught throwable is thrown as is, with no
        // wrapping.
        throw (T) thrown;
    }
}
