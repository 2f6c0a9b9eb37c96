/*
 * Opens the screen for adding a device to a renewal, run by a RenewalHandler view model. initData
 * reads the account id from the intent and passes it to the handler in a new bundle.
 * applyStatusBar initialises the shared context holder, applies the base styling, then sets the
 * bar white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.BaseRenewalMealBinding;

import android.os.Bundle;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import app.bluetooth.history.RenewalHandler;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class RenewalAddDeviceActivity extends ViewModelActivity<BaseRenewalMealBinding, RenewalHandler> {

    /**
     * This is 0 when the launching intent has no accountId extra.
     */
    public int accountId;

    @Override
    public void initData() {
        super.initData();
        accountId = getIntent().getIntExtra("accountId", 0);
        RenewalHandler vm = getViewModel();
        // The fresh bundle carries only accountId, so any other intent extras never reach the
        // handler. A missing id reaches the handler as 0.
        Bundle de = new Bundle();
        de.putInt("accountId", accountId);
        vm.initArguments(de);
    }

    @Override
    public RenewalHandler createViewModel() {
        return getModel(RenewalHandler.class);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion holder = AppContextHolder.Companion;
        holder.init(this);
        super.applyStatusBar(isDarkMode);
        // White status bar
        Integer color = holder.getColor(R.color.white);
        Objects.requireNonNull(color);
        // This runs after the base styling so that the bar ends up white.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }
}
