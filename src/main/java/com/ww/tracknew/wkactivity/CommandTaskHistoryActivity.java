package com.ww.tracknew.wkactivity;

import app.binding.AbstractReplyListBinding;

import app.bluetooth.history.CommandTaskHistoryActivity2;

import aspect.AspectManager;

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
        // place when initBundle runs.
        getViewModel().setListener(activity());
        // getExtras() yields null when the intent has no extras; initBundle must handle that.
        getViewModel().initBundle(getIntent().getExtras());
    }

    @Override
    public CommandTaskHistoryActivity2 createViewModel() {
        return getModel(CommandTaskHistoryActivity2.class);
    }

    @Override
    public void onResume() {
        super.onResume();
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
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion.init(this);
        // Holder initialisation comes first; getColor is read after super.applyStatusBar, and a
        // null colour fails at checkNotNull.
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
        // The erased cast rethrows the same throwable without wrapping; the declared return type
        // is never actually returned.
        throw (T) thrown;
    }
}
