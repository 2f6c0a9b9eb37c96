/*
 * Runs the edit-account screen, binding AbstractEditFormBinding to
 * PayCustomerEditAccountViewModel. The status bar turns white once the base view is set up. The
 * intent's extras, if any, are forwarded to the view model in initData. Other hooks call through
 * to the base class, and onDestroy notifies the aspect manager after the base teardown finishes.
 */
package com.ww.paycustomer.activity.editaccount;

import app.binding.AbstractEditFormBinding;

import android.os.Bundle;

import aspect.AspectManager;
import event.Event;
import statusbar.StatusBarUtils;

import com.ww.TRACKINGBD.R;
import com.ww.paycustomer.viewmodel.editaccount.PayCustomerEditAccountViewModel;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class PayCustomerEditAccountActivity extends ViewModelActivity<AbstractEditFormBinding, PayCustomerEditAccountViewModel> {

    public static JoinPoint.StaticPart onDestroyStaticPart = null;

    static {
        // Executed once on class loading so the static join-point part is ready before the first
        // onDestroy needs it.
        initJoinPoints();
    }

    // Join point describing the execution of onDestroy, used by the aspect advice
    public static void initJoinPoints() {
        Factory factory = new Factory("PayCustomerEditAccountActivity.kt", PayCustomerEditAccountActivity.class);
        onDestroyStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.ww.paycustomer.activity.editaccount.PayCustomerEditAccountActivity", "", "",
                "", "void"), 50);
    }

    @Override
    public PayCustomerEditAccountViewModel createViewModel() {
        return getModel(PayCustomerEditAccountViewModel.class);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        Integer color = AppContextHolder.Companion.getColor(R.color.white);
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        // The view model is only seeded from extras when the intent carries a bundle; a bare
        // intent leaves it untouched.
        if (extras != null) {
            getViewModel().initWithExtras(extras);
        }
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDestroy() {
        // Built before super.onDestroy so the finally block can pass it to afterMethodExecution
        // regardless of whether teardown throws.
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        try {
            super.onDestroy();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
    }
}
