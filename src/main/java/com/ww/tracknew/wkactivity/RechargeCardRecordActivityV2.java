/*
 * Shows the recharge card record screen, backed by a RechargeCardRecordViewModel that receives no
 * launch arguments. The back key is gated by the view model: while canGoBack reports false, the
 * key is swallowed, and otherwise default handling runs. The status bar is initialised through the
 * shared context holder, styled by the base class, then set white.
 */
package com.ww.tracknew.wkactivity;

import app.binding.CustomerDetailBinding;

import android.view.KeyEvent;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import viewmodel.RechargeCardRecordViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class RechargeCardRecordActivityV2 extends ViewModelActivity<CustomerDetailBinding, RechargeCardRecordViewModel> {

    @Override
    public void initData() {
        // No intent extras are passed on, so the view model starts without arguments.
        super.initData();
    }

    @Override
    public RechargeCardRecordViewModel createViewModel() {
        return obtainViewModel(RechargeCardRecordViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When no view model exists, the null check lets the back key fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getViewModel() != null) {
            if (!getViewModel().canGoBack()) {
                // Returning true consumes the key, so the screen stays open while the view model
                // says it cannot go back.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setupStatusBar() {
        AppContextHolder.Companion holder = AppContextHolder.INSTANCE;
        holder.init(this);
        super.setupStatusBar();
        // White status bar
        Integer color = holder.getColor(R.color.white);
        Objects.requireNonNull(color);
        // This is set after super.setupStatusBar so the white colour wins.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }
}
