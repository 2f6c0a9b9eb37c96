/*
 * Shows the instruction history screen, backed by an InstructionHistoryViewModel that receives the
 * intent extras in initData. setupStatusBar initialises the shared context holder, lets the base
 * class style the bar, then sets it white. The remaining overrides only call the base class.
 */
package com.ww.tracknew.wkactivity;

import app.binding.InstructHistoryBaseBinding;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import viewmodel.InstructionHistoryViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class InstructionHistoryActivityV2 extends ViewModelActivity<InstructHistoryBaseBinding, InstructionHistoryViewModel> {
    @Override
    public void initData() {
        super.initData();

        // This passes null when the intent carries no extras.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public InstructionHistoryViewModel createViewModel() {
        return obtainViewModel(InstructionHistoryViewModel.class);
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
    public void setupStatusBar() {
        AppContextHolder.Companion holder = AppContextHolder.INSTANCE;
        holder.init(this);
        super.setupStatusBar();
        // White status bar
        Integer color = holder.getColor(R.color.white);
        Objects.requireNonNull(color);
        // Because it runs after super.setupStatusBar, this white colour is the one that stays.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }
}
