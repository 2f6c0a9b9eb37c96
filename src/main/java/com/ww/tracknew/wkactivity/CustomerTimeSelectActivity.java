/*
 * Hosts a screen on TimeSelectBinding whose view model gets the launch extras in initData. The
 * back key is taken over: it calls onBackKey(true) on the view model and reports the key as
 * handled, while every other key goes to the base onKeyDown. Both onDestroy and onKeyDown are
 * wrapped so AspectManager runs after the body, using static parts prepared when the class loads.
 * The event bus is enabled, though events only reach the base handler.
 */
package com.ww.tracknew.wkactivity;

import app.binding.TimeSelectBinding;

import app.bluetooth.history.CustomerTimeSelectViewModel;

import android.view.KeyEvent;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CustomerTimeSelectActivity extends ViewModelActivity<TimeSelectBinding, CustomerTimeSelectViewModel> {
    public static JoinPoint.StaticPart onDestroyStaticPart = null;
    /**
     * Its signature lists the key code and the KeyEvent, matching the two arguments passed to
     * makeJP in onKeyDown.
     */
    public static JoinPoint.StaticPart onKeyDownStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point descriptions used by the execution aspect around onDestroy and onKeyDown.
    public static void initStaticParts() {
        Factory factory = new Factory("CustomerTimeSelectActivity.kt", CustomerTimeSelectActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.CustomerTimeSelectActivity", "", "", "", "void"), 50);
        onKeyDownStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onKeyDown", "com.ww.tracknew.wkactivity.CustomerTimeSelectActivity",
                "int:android.view.KeyEvent", "keyCode:event", "", "boolean"), 0);
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public CustomerTimeSelectViewModel createViewModel() {
        return getModel(CustomerTimeSelectViewModel.class);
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
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // The int key code is boxed through Conversions.intObject so it can travel with the
            // event as the join point's arguments.
            JoinPoint joinPoint = Factory.makeJP(onKeyDownStaticPart, this, this, Conversions.intObject(keyCode), event);
            boolean handled;
            try {
                // Defaults to handled; only the non-back branch replaces it with the base result.
                handled = true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back is consumed here and never reaches the base onKeyDown.
                    getViewModel().onBackKey(true);
                } else {
                    handled = super.onKeyDown(keyCode, event);
                }
            } finally {
                // Sits in finally, so the aspect runs for both branches and also when the view
                // model or base call throws. handled is returned only after it.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
            return handled;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
