/*
 * Hosts a refreshable list screen on AbstractRefreshListBinding whose view model, a
 * CommandTaskLogFragment, is obtained through getModel. initData first passes the activity to
 * setParentFragment and then the launch extras to readArguments, so the parent is known before the
 * arguments are read. onDestroy runs the base teardown and then reports it to AspectManager, and
 * applyStatusBar ends with a white status bar.
 */
package com.ww.tracknew.wkactivity;

import app.binding.AbstractRefreshListBinding;

import app.bluetooth.history.CommandTaskLogFragment;

import aspect.AspectManager;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CommandTaskLogActivity extends ViewModelActivity<AbstractRefreshListBinding, CommandTaskLogFragment> {
    /**
     * Set by the static initialiser before any instance can run onDestroy.
     */
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("CommandTaskLogActivity.kt", CommandTaskLogActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.CommandTaskLogActivity", "", "", "", "void"), 50);
    }

    @Override
    public void initData() {
        super.initData();

        getViewModel().setParentFragment(activity());
        // getExtras() may be null here; readArguments receives that null unchanged.
        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public CommandTaskLogFragment createViewModel() {
        return getModel(CommandTaskLogFragment.class);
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
                // finally guarantees the aspect call after super.onDestroy, including when it
                // throws.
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
        // The holder was initialised at the top of this method. A null colour stops at
        // checkNotNull, before unboxing.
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
