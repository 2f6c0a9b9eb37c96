/*
 * Lists a device's alarm records page by page, with pull-to-refresh and automatic load-more. The
 * device's imei and name arrive as a sticky type-25 event, which EventBus delivers when initView
 * registers, before the title and first request use them. loadAlarms requests currentPage with
 * pageSize 20 and either replaces the list for page 1 or appends to it. onRefresh and onLoadMore
 * move the page and then call it. Tapping a record with a location posts its details as a sticky
 * type-24 event and opens AlarmInfoActivity.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmInfo;
import com.ww.appcore.bean.IEvent;
import com.ww.track.adapter.AlarmMsgAdapter;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import util.Logger;
import statusbar.StatusBarUtils;

/**
 * 报警记录
 */
public class AlarmActivity extends BaseActivity implements OnItemClickListener, LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public LFRecyclerView mRecyclerView;

    public ToolbarHelper toolbarHelper;
    public AlarmMsgAdapter alarmAdapter;
    public String imei = "";
    public String gpsDevName = "";
    /**
     * A 1-based page number and the only paging state loadAlarms reads, so callers set it before
     * each call.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    public boolean loadMore = true;
    public List<AlarmInfo> alarmList = new ArrayList<>();

    @Override
    public void initView() {
        // Registering first matters: the pending sticky type-25 event is delivered here, filling
        // imei and gpsDevName before the title and the first load below use them.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(this, getColorValue( R.color.white));
        toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(gpsDevName);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        mRecyclerView.setLoadMore(true);
        mRecyclerView.setRefresh(true);
        mRecyclerView.setNoDateShow();
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setScrollChangeListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given alarmList, the same list the result callback clears and fills.
        alarmAdapter = new AlarmMsgAdapter(alarmList, true);
        mRecyclerView.setAdapter(alarmAdapter);
        loadAlarms();
    }

    public final void loadAlarms() {
        resetLoading();
        // The page is captured so the failure path can tell whether currentPage has moved since
        // this request started, for example after a refresh.
        final int requestedPage = currentPage;
        Map<String, String> params = new HashMap<>();
        params.put("imei", imei);
        // An empty type filter and fixed flags go with every request; only imei, page and language
        // vary.
        params.put("typeIdsStr", "");
        params.put("needCount", "true");
        params.put("needAddress", "1");
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        params.put("lang", LocaleUtils.getLanguage());
        Logger.log("接口参数 ：" + new Gson().toJson(params));

        RetrofitClient.getService().getAlarmList(params)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<List<AlarmInfo>>(this, false) {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the list stays as it was. An increment from onLoadMore is
                        // undone, so the next load-more asks for the same page again.
                        dismissLoading();
                        trackPageStart();
                        if (requestedPage > 1 && currentPage == requestedPage) {
                            currentPage--;
                        }
                        Logger.log("getAlarmList ==>" + msg);
                    }

                    @Override
                    public void onResult(List<AlarmInfo> infos) {
                        dismissLoading();
                        trackPageStart();
                        // A null list leaves everything as it is. An empty list on page 1 clears
                        // the records and turns load-more off.
                        if (infos != null) {
                            if (currentPage == 1) {
                                alarmList.clear();
                            }
                            // A full page keeps load-more on and a short page ends it: with
                            // pageSize 20, 20 results allow another page and 13 do not.
                            mRecyclerView.setLoadMore(infos.size() == pageSize);
                            alarmList.addAll(infos);
                            alarmAdapter.setAlarmInfos(alarmList);
                            alarmAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(int position) {
        // The position indexes the list last handed to the adapter.
        AlarmInfo info = (AlarmInfo) alarmAdapter.getAlarmInfos().get(position);
        if (info != null) {
            // Only records whose hasLocation is exactly 1 open the detail view; all others get a
            // toast.
            if (info.getHasLocation() != 1) {
                ToastUtils.showShort(getString(R.string.rs10364));
            } else {
                Map params = new HashMap<>();
                params.put("deviceAlarmId", info.getDeviceAlarmId() + "");
                params.put("devName", info.getDeviceName());
                params.put("devAlarmType", info.getAlarmTypeBean().getAlarmTypeId());
                params.put("devAlarmTime", info.getAlarmTime());
                if (!TextUtils.isEmpty(info.getAddress())) {
                    params.put("devAddress", info.getAddress());
                }
                if (!TextUtils.isEmpty(info.getFenceName())) {
                    params.put("devFenceName", info.getFenceName());
                }
                // The type-24 event carrying the alarm details is posted before AlarmInfoActivity
                // is opened; sticky, as its screen registers only once open.
                EventBus.getDefault().postSticky(new IEvent(24, params));
                openPageWithFinish(AlarmInfoActivity.class, false);
            }
        }
    }

    @Override
    public void onLongClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1, so onResult clears the list before adding the new page.
        currentPage = 1;
        loadMore = false;
        loadAlarms();
        // The refresh spinner stops after a fixed 1000 ms whether or not the request has returned.
        // The null check covers the field having been cleared by then.
        mRecyclerView.postDelayed(new Runnable() {
            public void run() {
                LFRecyclerView lFRecyclerView = AlarmActivity.this.mRecyclerView;
                if (lFRecyclerView != null) {
                    lFRecyclerView.stopRefresh(true);
                }
            }
        }, 1000);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    @Override
    public void onLoadMore() {
        loadMore = true;
        // The increment comes before the load: page 2 becomes 3 for the request, and the failure
        // path steps it back to 2.
        currentPage++;
        loadAlarms();
        mRecyclerView.postDelayed(new Runnable() {
            public void run() {
                LFRecyclerView lFRecyclerView = AlarmActivity.this.mRecyclerView;
                if (lFRecyclerView != null) {
                    lFRecyclerView.stopLoadMore();
                }
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in initView, so the bus drops its reference to this
        // finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent data) {
        // Only type 25 is used; other IEvents reaching this subscriber are ignored. The sticky
        // event is not removed here, so a later AlarmActivity receives the same device until
        // another type-25 event replaces it.
        if (data != null && data.getType() == 25) {
            imei = data.getString("imei");
            gpsDevName = data.getString("gpsDevName");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_info;
    }
}
