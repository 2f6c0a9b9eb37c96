/*
 * initView wires the list and the search box and makes the first request. onRefresh, onLoadMore
 * and the search key each set currentPage and then call loadAlarms, whose callback either replaces
 * or extends alarmList. currentPage is the shared state: the request reads it, and the callback
 * reads it again to decide whether to clear the list. A tap packs the alarm into sticky event 24
 * before the detail screen opens.
 */
package com.ww.track.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmInfo;
import com.ww.appcore.bean.IEvent;
import com.ww.track.activity.AlarmInfoActivity;
import com.ww.track.adapter.AlarmMsgAdapter;
import com.ww.track.base.BaseFragment;
import com.ww.track.utils.AlarmFilterDialogHelper;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.MineEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import common.PreferenceManager;
import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

/**
 * The alarms of the account's devices, newest first, 20 to a page as the list scrolls, again
 * from the first when pulled down; searched by a device's IMEI (the keyboard's search key) and
 * narrowed to the alarm types chosen in the filter. A tap on one with a position opens it.
 */
public class AlarmMsgFragment extends BaseFragment implements OnItemClickListener, LFRecyclerView.LFRecyclerViewListener {
    public LinearLayout headerLl;
    public View top;
    public MineEditText searchEt;
    public LFRecyclerView mRecyclerView;
    public AlarmMsgAdapter alarmAdapter;
    public List<AlarmInfo> alarmList = new ArrayList<>();
    /**
     * Pages are numbered from 1. onRefresh resets this to 1, onLoadMore adds one before the
     * request, and a failed later page undoes that step.
     */
    public int currentPage = 1;
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alarm_msg;
    }

    @Override
    public void initView() {
        alarmAdapter = new AlarmMsgAdapter(alarmList);
        mRecyclerView.setRefresh(true);
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setAdapter(alarmAdapter);
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onRefresh();
            }
            // Returning false lets the editor go on with its default handling of the key after the
            // refresh has started.
            return false;
        });
        loadAlarms();
    }

    public void loadAlarms() {
        Map<String, String> params = new HashMap<>();
        String imei = searchEt.getText().toString().trim();
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        // The selected alarm types are read from the preference cache on every request rather than
        // held in the fragment.
        params.put("typeIdsStr", PreferenceManager.getInstance().getString("alarm_filter_cache"));
        params.put("needAddress", "1");
        params.put("currentPage", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        params.put("lang", LocaleUtils.getLanguage());
        RetrofitClient.getService().getAlarmList(params)
                .compose(RxHelper.fragmentTransformer(this))
                .subscribe(new BaseSubscriber<List<AlarmInfo>>() {
                    @Override
                    public void onResult(List<AlarmInfo> infos) {
                        mRecyclerView.stopRefresh(true);
                        mRecyclerView.stopLoadMore();
                        // Page 1 replaces the list, so a pull-down or a new search drops the old
                        // rows; later pages are appended.
                        if (currentPage == 1) {
                            alarmList.clear();
                        }
                        // Load-more stays on only when a full page came back: 20 rows means there
                        // may be more, while 13 rows ends paging.
                        mRecyclerView.setLoadMore(infos.size() == pageSize);
                        alarmList.addAll(infos);
                        alarmAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String message) {
                        mRecyclerView.stopRefresh(false);
                        // Undoing the increment from onLoadMore makes the next scroll ask for the
                        // same page again; page 1 stays at 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        mRecyclerView.stopLoadMore();
                        ToastUtils.showShort(message);
                    }
                });
    }

    public void handleFilter() {
        AlarmFilterDialogHelper helper = new AlarmFilterDialogHelper(getContext());
        // Any confirmed filter choice reloads from page 1; the id passed back is not used here.
        helper.setCallback(alarmId -> onRefresh());
        helper.showDialog(0);
    }

    @Override
    public void onClick(int position) {
        AlarmInfo info = alarmList.get(position);
        // Only alarms with hasLocation 1 can be shown on the map screen; the others get a toast
        // and open nothing.
        if (info.getHasLocation() != 1) {
            ToastUtils.showShort(getString(R.string.rs10364));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceAlarmId", info.getDeviceAlarmId() + "");
        params.put("devName", info.getDeviceName());
        params.put("devAlarmType", info.getAlarmTypeBean().getAlarmTypeId());
        params.put("devAlarmTime", info.getAlarmTime());
        params.put("devAddress", info.getAddress());
        params.put("devFenceName", info.getFenceName());
        // A sticky event stays with EventBus, so a subscriber that registers after the screen
        // starts still receives these details.
        EventBus.getDefault().postSticky(new IEvent(24, params));
        openActivity(AlarmInfoActivity.class, false);
    }

    @Override
    public void onLongClick(int position) {
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadAlarms();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadAlarms();
    }
}
