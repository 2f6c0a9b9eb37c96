/*
 * Hosts a screen on CommandTaskAddBinding. Its view model comes from getModel, initData passes it
 * the launch extras after the base setup, and the status bar is set white after the base styling.
 * onDestroy calls the base method inside try/finally and then notifies AspectManager with a join
 * point made from onDestroyStaticPart, so that field must be prepared before the activity is
 * destroyed.
 */
package com.ww.tracknew.wkactivity;

import app.binding.CommandTaskAddBinding;

import app.bluetooth.history.CommandTaskAddViewModel;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CommandTaskAddActivity extends ViewModelActivity<CommandTaskAddBinding, CommandTaskAddViewModel> {
    /**
     * Assigned by initStaticParts during class initialisation; onDestroy reads it.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("CommandTaskAddActivity.kt", CommandTaskAddActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.CommandTaskAddActivity", "", "", "", "void"), 47);
    }

    @Override
    public void initData() {
        super.initData();

        // Runs after super.initData, so the base setup is finished before the view model reads the
        // extras; those extras may be null.
        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public CommandTaskAddViewModel createViewModel() {
        return getModel(CommandTaskAddViewModel.class);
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
                // The aspect call sits in finally, so it also runs when super.onDestroy throws.
                // The throw then continues to the catch.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            // Hands the throwable on through rethrow, keeping its original type.
            throw rethrow(throwable);
        }
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion.init(this);
        // The holder is initialised before super.applyStatusBar and before getColor; a null colour
        // fails at checkNotNull, not at unboxing.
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
