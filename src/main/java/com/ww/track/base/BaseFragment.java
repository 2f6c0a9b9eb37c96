/*
 * Fragment base that, in the onFragmentCreated hook, sets the subclass layout, binds ButterKnife
 * views to the root view and calls initView, in that order. It reports visibility changes to
 * PageTracker under its tag and unbinds the views in onDestroy.
 */
package com.ww.track.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tracker.PageTracker;

public abstract class BaseFragment extends YunFragment {

    public abstract int getLayoutId();

    public abstract void initView();

    public Unbinder unbinder;
    public String tag = toString();

    public void trackPageStart() {
        PageTracker.getInstance().pageStart(tag);
    }

    public void trackPageResume() {
        PageTracker.getInstance().pageResume(getContext(), tag);
    }

    public void trackPageStop() {
        PageTracker.getInstance().pageStop(getContext(), tag);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != unbinder) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tag is fixed at construction, so each visibility report from one instance goes to
        // the same page key.
        PageTracker.getInstance().setPageVisible(tag, isVisibleToUser);
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setContentLayout(getLayoutId());
        // Binds against getRootView after setContentLayout so the views exist; initView follows so
        // subclasses see bound fields.
        unbinder = ButterKnife.bind(this, getRootView());
        initView();
    }

}
