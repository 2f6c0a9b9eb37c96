/*
 * Hosts a preview screen on HomeListPreviewBinding. Its view model class, from another package,
 * shares this activity's simple name, so it is written fully qualified. initData passes the launch
 * extras to restoreParams, onDestroy is reported to AspectManager after the base teardown, and the
 * status bar is set white. The nested Launcher opens the screen through ActivityNavigator, and one
 * static Launcher instance backs the static start method.
 */
package com.ww.tracknew.wkactivity;

import app.binding.HomeListPreviewBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.ActivityNavigator;
import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class HomeListPreviewActivity extends ViewModelActivity<HomeListPreviewBinding, app.bluetooth.history.HomeListPreviewActivity> {
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("HomeListPreviewActivity.kt", HomeListPreviewActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.HomeListPreviewActivity", "", "", "", "void"), 62);
    }

    @Override
    public void initData() {
        super.initData();

        // Runs after the base initData; the extras passed on may be null.
        getViewModel().restoreParams(getIntent().getExtras());
    }

    @Override
    public app.bluetooth.history.HomeListPreviewActivity createViewModel() {
        return getModel(app.bluetooth.history.HomeListPreviewActivity.class);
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

    /* Opens this activity. */
    public static final class Launcher {

        public Launcher() {
        }

        /* Bits 2 and 4 of the mask replace the bundle and the result launcher with null. */
        public static void launchDefault(Launcher target, Context context, Bundle bundle,
                ActivityResultLauncher<Intent> resultLauncher, int mask, Object marker) {
            // Example: mask 6 sets both bits, so this becomes launch(context, null, null), the
            // same as start. Mask 2 keeps only the result launcher, and mask 0 passes both
            // through.
            target.launch(context, (mask & 2) != 0 ? null : bundle, (mask & 4) != 0 ? null : resultLauncher);
        }

        public final void start(Context context) {
            launch(context, null, null);
        }

        public final void launch(
                Context context,
                Bundle bundle,
                ActivityResultLauncher<Intent> launcher
        ) {
            // The target class is fixed, so every Launcher opens this activity. What is done with
            // a null bundle or launcher is left to ActivityNavigator.
            ActivityNavigator.INSTANCE.navigate(context, HomeListPreviewActivity.class, bundle, launcher);
        }
    }

    public static final void start(Context context) {
        // Delegates to the shared launcher field below. Class initialisation completes before any
        // static call, so launcher is already set when this runs.
        launcher.start(context);
    }

    /**
     * One shared Launcher with no fields of its own, used by the static start.
     */
    public static final Launcher launcher = new Launcher();
}
