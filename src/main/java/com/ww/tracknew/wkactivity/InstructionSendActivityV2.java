/*
 * Shows the instruction-sending screen, backed by an InstructionSendViewModel. In initData the
 * whole launching Intent goes to the view model. setupStatusBar initialises the shared context
 * holder, lets the base class style the bar, then sets it white.
 */
package com.ww.tracknew.wkactivity;

import binding.InstructionSendBinding;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import viewmodel.InstructionSendViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class InstructionSendActivityV2 extends ViewModelActivity<InstructionSendBinding, InstructionSendViewModel> {
    @Override
    public void initData() {
        super.initData();

        // The view model receives the Intent itself, not its extras bundle as the sibling screens
        // do, so nothing here is lost when the intent has no extras.
        getViewModel().initFromIntent(getIntent());
    }

    @Override
    public InstructionSendViewModel createViewModel() {
        return obtainViewModel(InstructionSendViewModel.class);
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
        // This is set after the base styling so that white is the final colour.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }
}
