/*
 * Hosts the server configuration screen. The view model is built from ServerConfigModel and given
 * the launching intent's extras, and the status bar is painted white. onDestroy is wrapped so the
 * aspect manager is told after each destroy. Event bus delivery is switched on, but events only go
 * to the base class.
 */
package com.ww.tracknew.wkactivity;

import app.bluetooth.history.ServerConfigModel;

import aspect.AspectManager;

import app.binding.ConnectionSettingsBaseBinding;

import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;

import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

public final class ServerInformationActivity extends ViewModelActivity<ConnectionSettingsBaseBinding, ServerConfigModel> {
    /**
     * Static join point describing onDestroy. It is filled once by ajc$preClinit from the static
     * initializer and reused for every join point built in onDestroy.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public ServerConfigModel createViewModel() {
        return getModel(ServerConfigModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Hands the intent's extras to the view model after the base initialisation has run.
        getViewModel().initArguments(getIntent().getExtras());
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
        // The holder is initialised with this activity before getColor reads the color through it.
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
                // Runs in finally, so the aspect sees the call even when super.onDestroy throws.
                // That throwable then reaches the outer catch and is rethrown unchanged.
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
    }

    static {
        ajc$preClinit();
    }

    // Builds the static join point used to trace onDestroy.
    public static void ajc$preClinit() {
        Factory factory = new Factory("ServerInformationActivity.kt", ServerInformationActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.ww.tracknew.wkactivity.ServerInformationActivity", "", "", "", "void"), 52);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
