/*
 * Hosts the unit selection screen with a UnitSelectModel view model and paints the status bar
 * white once the base styling is applied. onDestroy is wrapped so the aspect manager is notified
 * after every destroy. The other lifecycle overrides only defer to the base class.
 */
package com.ww.tracknew.wkactivity;

import activitymodel.UnitSelectModel;

import aspect.AspectManager;

import binding.UnitSelectBinding;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class UnitSelectActivity extends ViewModelActivity<UnitSelectBinding, UnitSelectModel> {
    /**
     * Join point for onDestroy, set once by ajc$preClinit when the class loads and shared by all
     * instances.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Override
    public UnitSelectModel createViewModel() {
        return getModel(UnitSelectModel.class);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Must precede getColor, which reads the color through the holder this call initialises.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer color = AppContextHolder.Companion.getColor(com.ww.TRACKINGBD.R.color.white);
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            try {
                super.onDestroy();
            } finally {
                // In finally, so the notification also happens when super.onDestroy throws; the
                // outer catch then rethrows that throwable unchanged.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        ajc$preClinit();
    }

    // Builds the static join point used to trace onDestroy.
    public static void ajc$preClinit() {
        Factory factory = new Factory("UnitSelectActivity.kt", UnitSelectActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.UnitSelectActivity", "", "", "", "void"), 48);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
