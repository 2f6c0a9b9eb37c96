/*
 * Hosts a screen on CommandDeviceSelectBinding whose view model is created through getModel.
 * initData first gives the view model this activity and then the launch extras, so the activity is
 * in place when the arguments are read. onDestroy runs the base teardown and then reports it to
 * AspectManager through a join point built from the static part, and the status bar ends up white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.CommandDeviceSelectBinding;

import app.bluetooth.history.CommandDeviceSelectViewModel;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CommandDeviceSelectActivity extends ViewModelActivity<CommandDeviceSelectBinding, CommandDeviceSelectViewModel> {
    /**
     * Filled in by initStaticParts from the static block, before any instance exists.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("CommandDeviceSelectActivity.kt", CommandDeviceSelectActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.CommandDeviceSelectActivity", "", "", "", "void"),
                48);
    }

    @Override
    public void initData() {
        super.initData();

        // The value of activity() is handed over before readArguments, so the view model already
        // holds it when it processes the extras.
        getViewModel().setActivity(activity());
        // getExtras() is null when the launching intent carries no extras, and that null reaches
        // readArguments as is.
        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public CommandDeviceSelectViewModel createViewModel() {
        return getModel(CommandDeviceSelectViewModel.class);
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
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Initialise the holder first; getColor is read from it after super.applyStatusBar, and a
        // null colour fails at checkNotNull.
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
        // The unchecked cast to T is erased, so the throwable is thrown exactly as caught, without
        // a throws clause.
        throw (T) thrown;
    }
}
