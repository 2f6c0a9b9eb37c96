/*
 * Shows the information screen for one account. initData reads an integer account id from the
 * launching intent and keeps it as text in accountId. It then passes the id to the view model in a
 * new Bundle and binds the view model into the layout. applyStatusBar sets up the shared context
 * holder first, then paints the status bar white.
 */
package com.ww.tracknew.wkactivity;

import android.os.Bundle;

import binding.AccountInfoBinding;
import com.ww.tracknew.wkactivity.viewmodel.AccountInfoViewModel;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;

public final class AccountInfoActivity extends ViewModelActivity<AccountInfoBinding, AccountInfoViewModel> {

    /**
     * Starts empty and stays empty until initData runs; it becomes "0" when the intent has no
     * accountId extra.
     */
    public String accountId = "";

    @Override
    public void initData() {
        super.initData();
        // getIntExtra returns the default 0 when the extra is absent, so a missing id yields "0"
        // instead of failing.
        accountId = String.valueOf(getIntent().getIntExtra("accountId", 0));

        Bundle extras = new Bundle();
        // The text came from String.valueOf of an int, so parsing it back gives the same number,
        // for example 42 to "42" to 42.
        extras.putInt("accountId", Integer.parseInt(accountId));

        getViewModel().setParams(extras);
        // setParams runs before this line, so the model is bound after it has received the id; 3
        // is the data-binding variable id.
        binding().setVariable(3, getViewModel());
    }

    @Override
    public AccountInfoViewModel createViewModel() {
        return getModel(AccountInfoViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        // Initialises the holder with this activity before the colour lookup below reads through
        // it.
        AppContextHolder.Companion.init(this);
        super.applyStatusBar(isDarkMode);
        Integer white = AppContextHolder.Companion.getColor(R.color.white);
        // Throws if the colour lookup returned null, so null never reaches the status-bar call.
        Intrinsics.checkNotNull(white);
        StatusBarUtils.setStatusBarColor(this, white);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }
}
