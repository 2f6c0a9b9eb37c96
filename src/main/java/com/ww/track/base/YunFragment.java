package com.ww.track.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle2.components.support.RxFragment;

import app.dialog.LoadingDialog;
import util.ToastUtil;
import statusbar.StatusBarUtils;

/**
 * The app's fragment base: a root view that the subclass fills with setContentLayout from
 * onFragmentCreated, and the resource helpers the fragments use.
 */
public abstract class YunFragment extends RxFragment {
    private FrameLayout rootView;
    private LoadingDialog loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentCreated(savedInstanceState);
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    public void setContentLayout(int layoutId) {
        rootView.removeAllViews();
        // The fragment's own inflater: a map fragment in the layout becomes a child of this one.
        getLayoutInflater().inflate(layoutId, rootView, true);
    }

    public View getRootView() {
        return rootView;
    }

    public Drawable getResDrawable(int id) {
        return ContextCompat.getDrawable(requireContext(), id);
    }

    public String getResString(int id) {
        return getString(id);
    }

    public <V extends View> V findView(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String msg) {
        ToastUtil.show(requireContext(), msg);
    }

    public void showLoading() {
        if (loading == null) {
            loading = new LoadingDialog(requireContext());
        }
        loading.showDefaultLoading();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismissDialog();
        }
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /** The status bar above this fragment's screen takes the colour of its white title bar. */
    public void initStatusBar() {
        StatusBarUtils.setStatusBarColor(requireActivity(), Color.WHITE);
    }

    /** Opens a screen; with finish, this fragment's screen closes behind it. */
    public void openActivity(Class<?> cls, boolean finish) {
        startActivity(new Intent(getContext(), cls));
        if (finish) {
            requireActivity().finish();
        }
    }
}
