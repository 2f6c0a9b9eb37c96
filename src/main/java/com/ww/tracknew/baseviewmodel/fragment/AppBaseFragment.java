/*
 * Base fragment that mirrors the activity base: an optional EventBus subscription gated by
 * isEventBusEnabled, an optional hand-off to the ObserverHub registry, and the BaseView init hooks
 * run from onCreateView. Non-null events arrive on the main thread and are passed to handleEvent
 * or handleStickyEvent.
 */
package com.ww.tracknew.baseviewmodel.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import base.BaseView;

import event.Event;

import observer.ObserverHub;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AppBaseFragment extends Fragment implements BaseView {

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

    /**
     * 注册 EventBus
     */
    public final void registerEventBus() {
        // The isRegistered check lets onCreateView run again for a recreated view without a second
        // register, which EventBus rejects by throwing.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 解注册 EventBus
     */
    public final void unregisterEventBus() {
        // There is no isRegistered guard here, so this relies on registerEventBus having run with
        // the same flag value.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is passed to the hub's registry only when the registry reports itself as
        // registered.
        ObserverHub.Holder holder = ObserverHub.INSTANCE;
        if (holder.getRegistry().isRegistered()) {
            holder.getRegistry().register(this);
        }
        // Registered at the first onCreateView and unregistered in onDestroy.
        registerEventBus();
        // These hooks run on every onCreateView call, so they repeat each time the view is
        // recreated.
        initParams();
        initListeners();
        initView();
        initData();
        // Returns Fragment's default view, which is inflated from a layout id given to the
        // Fragment constructor, or is null when no id was given.
        return super.onCreateView(inflater, container, savedInstanceState);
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
        if (event != null) {
            handleEvent(event);
        }
    }

    /**
     * 处理 StickyEvent
     */
    public void handleStickyEvent(Event<Object> event) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event<Object> event) {
        if (event != null) {
            handleStickyEvent(event);
        }
    }
}
