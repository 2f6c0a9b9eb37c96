package com.ww.tracknew.wkactivity;

import app.binding.AbstractReplyListBinding;

import app.bluetooth.history.CommandTaskHistoryActivity2;

import aspects.ExecutionAspect;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class CommandTaskHistoryActivity extends ViewModelActivity<AbstractReplyListBinding, CommandTaskHistoryActivity2> {
    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        initStaticParts();
    }

    // Join point description used by the execution aspect around onDestroy.
    public static void initStaticParts() {
        Factory factory = new Factory("CommandTaskHistoryActivity.kt", CommandTaskHistoryActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.CommandTaskHistoryActivity", "", "", "", "void"), 51);
    }

    @Override
    public void initData() {
        super.initData();

        // The listener is set from the activity before arguments are read, so it is already in
        // place when readArguments runs.
        getViewModel().setListener(getActivity());
        // getExtras() yields null when the intent has no extras; readArguments must handle that.
        getViewModel().readArguments(getIntent().getExtras());
    }

    @Override
    public CommandTaskHistoryActivity2 createViewModel() {
        return obtainViewModel(CommandTaskHistoryActivity2.class);
    }

    @Override
    public void onResumeData() {
        super.onResumeData();
    }

    @Override
    public void onDestroy() {
        try {
            // afterExecution is in finally, so the aspect is notified even when super.onDestroy
            // throws; the throwable is rethrown as caught.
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
        // Holder initialisation comes first; getColor is read after super.setupStatusBar, and a
        // null colour fails at checkNotNull.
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
        // The erased cast rethrows the same throwable without wrapping; the declared return type
        // is never actually returned.
        throw (T) thrown;
    }
}
