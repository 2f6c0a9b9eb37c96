package com.ww.tracknew.wkactivity;

import app.binding.AbstractRefreshListBinding;

import app.bluetooth.history.CommandTaskLogFragment;

import aspects.ExecutionAspect;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CommandTaskLogActivity extends ViewModelActivity<AbstractRefreshListBinding, CommandTaskLogFragment> {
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

        getViewModel().setParentFragment(getActivity());
        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public CommandTaskLogFragment createViewModel() {
        return obtainViewModel(CommandTaskLogFragment.class);
    }

    @Override
    public void onResumeData() {
        super.onResumeData();
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
            try {
                super.onDestroy();
            } finally {
                ExecutionAspect.aspectOf().afterExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void setupStatusBar() {
        AppContextHolder.Companion.init(this);
        super.setupStatusBar();
        Integer color = AppContextHolder.Companion.getColor(com.ww.TRACKINGBD.R.color.white);
        Intrinsics.checkNotNull(color);
        StatusBarUtils.setColor(this, color.intValue());
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
