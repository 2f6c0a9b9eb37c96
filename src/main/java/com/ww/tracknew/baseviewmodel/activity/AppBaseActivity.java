/*
 * Base activity that wraps the context with the app locale, sets up the status bar, optionally
 * registers with EventBus, and then runs the BaseView init hooks in a fixed order. Subclasses opt
 * into events by overriding isEventBusEnabled and receive them on the main thread through
 * handleEvent and handleStickyEvent. Registration in onCreate is paired with unregistration in
 * onDestroy, and both are gated by the same flag.
 */
package com.ww.tracknew.baseviewmodel.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import base.BaseView;

import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;

import event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import statusbar.StatusBarUtils;

import util.DialogUtils;

public abstract class AppBaseActivity extends AppCompatActivity implements BaseView {
    /**
     * 是否使用状态栏
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    public boolean isFullScreen() {
        // The result is passed to applyStatusBar as the dark-theme flag, so the status bar style
        // follows the night-mode setting.
        return BaseActivity.isNightMode(this);
    }

    /**
     * 是否启用EventBus
     * 值为 true，子类接收
     * 值为 false，子类不接收
     *
     * @return Boolean
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale is applied here, before onCreate, so every resource the activity loads uses
        // the language and country from LocaleUtils.
        super.attachBaseContext(LocaleUtils.createContext(newBase, LocaleUtils.getLanguage(), LocaleUtils.getCountry()));
    }

    /**
     * 注册 EventBus
     */
    public final void registerEventBus() {
        // unregisterEventBus reads the flag again, so the override should return the same value
        // for the activity's whole life to keep register and unregister paired.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 解注册 EventBus
     */
    public final void unregisterEventBus() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DialogUtils.init(this);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setRootViewFitsSystemWindows(this, isStatusBarEnabled());
        StatusBarUtils.setTranslucentStatus(this);
        applyStatusBar(isFullScreen());
        // Registration runs before the init hooks. A sticky event posted earlier may reach
        // handleStickyEvent before initView has run.
        registerEventBus();
        initParams();
        initListeners();
        initView();
        initData();
    }

    public void applyStatusBar(boolean isDarkMode) {
        boolean isSuccess = StatusBarUtils.setStatusBarDarkTheme(this, isDarkMode);
        // If the dark theme cannot be applied, the bar falls back to black with alpha 0x55, which
        // is 85/255 or about one third opacity.
        if (!isSuccess) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    public void onDestroy() {
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * 处理 EventBus
     */
    public void handleEvent(Event<Object> event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event<Object> event) {
        // Null events are dropped here, so handleEvent in subclasses only sees non-null events.
        if (event != null) {
            handleEvent(event);
        }
    }

    /**
     * 处理 StickyEvent
     */
    public void handleStickyEvent(Event<Object> event) {

    }

    /**
     * Because sticky is true, registering also delivers the most recent sticky Event posted before
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event<Object> event) {
        if (event != null) {
            handleStickyEvent(event);
        }
    }
}
