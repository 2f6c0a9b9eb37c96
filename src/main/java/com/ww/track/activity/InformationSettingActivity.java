/*
 * Shows a pull-to-refresh list of on/off settings, fetches them from the server and saves the
 * whole list back whenever one switch is toggled. The list starts as the one
 * InformationSettingUtils returns and is passed to the adapter, and fetches clear and refill that
 * same list before notifying the adapter. updateViewState switches between the list and an empty
 * view after every fetch. fetchSettings and saveSettings call trackPageResume before each request
 * and trackPageStart when it ends, the same pair the view model's loading flag drives. A failed or
 * rejected save falls back to re-fetching, so the list shows server state again.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.CardInfoBean;
import com.ww.appcore.bean.InformationSettingBean;
import com.ww.track.adapter.InformationSettingAdapter;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.InformationSettingUtils;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.vary.MultiViewHelper;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import util.Logger;
import statusbar.StatusBarUtils;

import viewmodel.SettingViewModel;

// 信息设定
public class InformationSettingActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, OnItemClickListener, LFRecyclerView.LFRecyclerViewScrollChange {

    public SettingViewModel viewModel;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public LFRecyclerView mRecyclerView;
    public MultiViewHelper viewHelper;
    public InformationSettingAdapter adapter;
    /**
     * Must stay non-null once fetches run, since both fetch callbacks call clear on it; only
     * updateViewState checks for null.
     */
    public List<InformationSettingBean> settingBeans;

    public InformationSettingActivity() {
        this.settingBeans = InformationSettingUtils.getInstance().getSettingInfo();
    }

    /**
     * Needs viewHelper from initRecyclerView; a null or empty list shows the empty view with a
     * blank message.
     */
    public final void updateViewState() {
        if (this.settingBeans == null || this.settingBeans.isEmpty()) {
            this.viewHelper.showEmpty("");
        } else {
            this.viewHelper.showContent();
        }
    }

    public final void initRecyclerView() {
        viewHelper = new MultiViewHelper(context, mRecyclerView);
        mRecyclerView.setLoadMore(false);
        // Refresh is on and load-more off, so a pull gesture goes to onRefresh, which re-fetches.
        mRecyclerView.setRefresh(true);
        mRecyclerView.setNoDateShow();
        mRecyclerView.setAutoLoadMore(false);
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setScrollChangeListener(this);
        mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // The adapter is given settingBeans, the same list the fetch callbacks clear and refill.
        adapter = new InformationSettingAdapter(settingBeans);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRefresh() {
        fetchSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_setting;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));

        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10267));

        // Order matters: initRecyclerView creates viewHelper and adapter, which updateViewState
        // and initAdapterListener use. The fetch is asynchronous, so the first updateViewState
        // reflects the initial list.
        initViewModel();
        initRecyclerView();
        updateViewState();
        fetchSettings();
        initAdapterListener();
    }

    // 初始化适配器的监听
    public final void initAdapterListener() {
        // Each toggle sends the entire list through saveSettings, not just the changed item.
        adapter.setSwitchListener(new InformationSettingAdapter.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isChecked, InformationSettingBean bean, int position) {
                // isChecked is the state before the tap, so a switch turned on stores 1 and off
                // stores 0, as the adapter reads it. The change is applied locally before the
                // save is sent.
                bean.setValue(isChecked ? 0 : 1);
                saveSettings();
                adapter.notifyDataSetChanged();
            }
        });


    }

    public void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        // True maps to trackPageResume and false to trackPageStart, matching the calls
        // fetchSettings and saveSettings make around a request.
        viewModel.loadingState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    trackPageResume();
                } else {
                    trackPageStart();
                }
            }
        });
        viewModel.cardInfo.observe(this, new Observer<CardInfoBean>() {
            @Override
            public void onChanged(CardInfoBean cardInfoBean) {

            }
        });
    }

    public final void fetchSettings() {
        trackPageResume();
        // Platform is fixed at 1, and lang is whatever LocaleUtils reports as the current
        // language.
        final String path = "/rest/icon/deploy/app?platform=1&lang=" + LocaleUtils.getLanguage();
        RetrofitClient.getService().fetchInformationSettings(path)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<BaseBean<List<InformationSettingBean>>>(this, false) {
                    @Override
                    public void onFailure(String result) {
                        trackPageStart();
                        // On failure the list is emptied so the empty view appears; stopRefresh
                        // ends the pull indicator in both callbacks.
                        settingBeans.clear();
                        mRecyclerView.stopRefresh(true);
                        Logger.info("getAlarmTypes ==>" + result);
                        showToast(result);
                        updateViewState();
                    }

                    @Override
                    public void onResult(BaseBean<List<InformationSettingBean>> list) {
                        trackPageStart();
                        mRecyclerView.stopRefresh(true);
                        // A null response or null data leaves the list empty, so updateViewState
                        // then shows the empty view.
                        settingBeans.clear();
                        if (list != null) {
                            List<InformationSettingBean> data = list.getData();
                            if (data != null) {
                                settingBeans.addAll(data);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                        updateViewState();
                    }
                });
    }

    public final void saveSettings() {
        trackPageResume();

        // The whole list, with the toggled value already set, is serialized to JSON and sent as
        // the request body.
        String json = new Gson().toJson(settingBeans);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);
        RetrofitClient.getService().deployIcon(body)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<BaseBean<String>>(this, false) {
                    @Override
                    public void onFailure(String result) {
                        trackPageStart();
                        // Re-fetching on failure drops the unsaved local toggle and shows server
                        // state again.
                        fetchSettings();
                        ToastUtils.showShort(result);
                    }

                    @Override
                    public void onResult(BaseBean<String> objectBaseBean) {
                        trackPageStart();
                        // Code 0 means saved, and MainActivity.refreshTime is set to 0. On any
                        // other code the list is re-fetched, which replaces the locally toggled
                        // value with the server state.
                        if (objectBaseBean.getCode() == 0) {
                            MainActivity.refreshTime = 0;
                        } else {
                            fetchSettings();
                            ToastUtils.showShort(objectBaseBean.getResult());
                        }
                    }
                });
    }
}
