/*
 * Hosts a screen on ActivityBluetoothListBinding. initData gives the view model an empty Bundle as
 * restored state; then, for a non-empty account id, it asks DatabaseWriter for the
 * KEY_BLUETOOTH_PERMISSION entry and lets PermissionCallback consume the result. onDestroy is
 * wrapped so the aspect runs after the base teardown, using the join point part prepared when the
 * class loads.
 */
package com.ww.tracknew.wkactivity;

import app.binding.ActivityBluetoothListBinding;

import app.bluetooth.history.BlueToothListActivity2;

import android.os.Bundle;
import android.text.TextUtils;

import aspect.AspectManager;

import com.ww.databaselibrary.utils.DatabaseWriter;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class BlueToothListActivity extends ViewModelActivity<ActivityBluetoothListBinding, BlueToothListActivity2> {
    /**
     * Set once by the static initialiser; onDestroy builds its join point from it.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("BlueToothListActivity.kt", BlueToothListActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.BlueToothListActivity", "", "", "", "void"), 66);
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().restoreState(new Bundle());

        String cacheKey = AppConfig.getAccountId();
        // A null or empty account id skips the cache call, so PermissionCallback is not invoked
        // from here.
        if (!TextUtils.isEmpty(cacheKey)) {
            DatabaseWriter.write(cacheKey, "KEY_BLUETOOTH_PERMISSION", PermissionCallback.INSTANCE);
        }
    }

    @Override
    public BlueToothListActivity2 createViewModel() {
        return getModel(BlueToothListActivity2.class);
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
                // Runs in finally, so the aspect hears about the end of onDestroy even when the
                // base method throws.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow never returns. The throw keyword only lets this branch end, and the original
            // throwable leaves unchanged, checked or not.
            throw rethrow(throwable);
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
        throw (T) thrown;
    }
}
