/*
 * Subclasses supply the layout, the presenter and the view. onViewCreated runs them in a fixed
 * order, and onDestroyView detaches the presenter. The presenter exists from onViewCreated to
 * onDestroyView, so getPresenter returns null before the view has been created.
 */
package com.ww.track.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;

import presenter.MvpPresenter;
import view.MvpView;

/**
 * A screen of the layout getLayoutId() with a presenter (createPresenter) that reports to the
 * view createView() gives; once the views are made, initView() sets them up and loadData() starts.
 */
public abstract class MBaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends Fragment {
    private P presenter;
    private View contentView;
    private LoadingDialog loading;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract V createView();

    public void initView() {
    }

    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loading dialog is created here, so showLoading and hideLoading work only after this
        // point.
        loading = new LoadingDialog(requireContext());
        presenter = createPresenter();
        // The view is attached before initView and loadData, so presenter calls made from either
        // can already reach it.
        presenter.attachView(createView());
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    public P getPresenter() {
        return presenter;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    public String getResString(int id) {
        return getString(id);
    }

    public int getResColor(int id) {
        return ContextCompat.getColor(requireContext(), id);
    }

    public void showLoading() {
        loading.showLoadingWithCallback(null);
    }

    public void hideLoading() {
        loading.dismissDialog();
    }
}
