/*
 * Shows a device list with All, Online and Offline status tabs, a second row of offline-age
 * filters, a search box, and pull-to-refresh. requestList asks the presenter either for a keyword
 * search or for the group and device lists. The callbacks from createView load the results into
 * VehicleDataManager, and refreshList then reparses the data and hands the rows to the adapter.
 * Tab and filter changes call reloadData instead, which re-filters the data already parsed without
 * a new request. Group rows expand and collapse in place by inserting or removing child rows that
 * the manager keys by group and tab code.
 */
package com.ww.track.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DevListCount;
import com.ww.appcore.bean.GroupBean;
import com.ww.appcore.bean.GroupDataBean;
import com.ww.appcore.bean.IEvent;
import com.ww.track.widget.ImgCenterEditText;

import presenter.VehicleListPresenter;
import config.AppConfig;
import manager.VehicleDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.Logger;
import common.PreferenceManager;
import util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import callback.VehicleDataCallback;

import adapter.DeviceListAdapter;

public class VehicleListChildIchacheFragment extends VehicleListBaseFragment<VehicleDataCallback, VehicleListPresenter> {

    public VehicleListPresenter presenter;
    public VehicleDataManager dataManager;
    /**
     * Rows shown by the adapter. The same list instance is given to the adapter's constructor, and
     * refreshList refills it in place.
     */
    public List<GroupDataBean> devices = new ArrayList<>();

    public boolean searching = false;
    public boolean hasFilter = false;
    public String groupId = null;
    public String keyword = "";
    /**
     * Current list code used by the data manager: 1101 is All, 1102 is Online, and 1103 to 1106
     * are the offline variants chosen in changeOfflineFilter.
     */
    public int tabType = 1101;
    /**
     * Remembered offline sub-filter, so returning to the Offline tab restores the last age filter
     * chosen.
     */
    public int offlineType = 1103;

    public DeviceListAdapter adapter;

    public RecyclerView recyclerView;
    public ImgCenterEditText searchEdit;
    public ImageButton clearButton;
    public LinearLayout offlineTabLayout;
    public RadioGroup tabGroup;
    public RadioGroup offlineTabGroup;
    public SmartRefreshLayout refreshLayout;

    public RadioButton allRadio;
    public RadioButton onlineRadio;
    public RadioButton offlineRadio;

    @Override
    public int getLayoutId() {
        return R.layout.vehicle_list_child_fragment;
    }

    @Override
    public void loadData() {
        // requestList calls the presenter stored here, so no request can be made before this runs.
        presenter = getPresenter();
    }

    @Override
    public void initView() {
        groupId = AppConfig.getAccountId();
        // initTabs must run before initRecycler, because initRecycler attaches its listener to the
        // refreshLayout that initTabs finds.
        initTabs();
        initSearch();
        initTabButtons();
        initRecycler();
        dataManager = new VehicleDataManager(getContext());
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        requestList(true);
    }

    public void refreshView() {
        refreshList();
    }

    /**
     * Only the device-list request receives checkToastErr. Pull-to-refresh passes false, and the
     * other callers pass true.
     */
    public final void requestList(boolean checkToastErr) {
        if (searching) {
            presenter.searchDevices(keyword, groupId, true);
        } else {
            presenter.requestGroupList(groupId);
            presenter.requestDeviceList(groupId, checkToastErr);
        }
    }

    /**
     * Full rebuild after new data arrives: parseData regroups everything, while reloadData only
     * re-applies the filter.
     */
    public final void refreshList() {
        dataManager.setSearchMode(searching || hasFilter);
        dataManager.setType(tabType);
        dataManager.parseData();
        devices.clear();
        devices.addAll(dataManager.getDataList());
        adapter.setData(devices);
        updateTabTitles();
    }

    public final void initSearch() {
        searchEdit = findView(R.id.et_search_content);
        clearButton = findView(R.id.ib_clear);

        // For a device login the whole search container is hidden, so none of the listeners below
        // can fire.
        if (PreferenceManager.getInstance().getBoolean("is_device_login")) {
            RelativeLayout rlSearch = findView(R.id.rl_search_container);
            rlSearch.setVisibility(View.GONE);
        }

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent KEvent) {
                Logger.debug("按键搜索" + actionId);
                // Trimmed text decides the mode. For example, "  " trims to empty, so searching
                // becomes false and the full list is requested instead of a search.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchEdit.getText().toString().trim().length() > 0) {
                        searching = true;
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        searching = false;
                        clearButton.setVisibility(View.GONE);
                    }

                    requestList(true);

                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Returning true consumes the action, so the editor does not also move focus
                    // or insert anything.
                    return true;
                }

                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the keyword, and the search itself waits for an IME action.
                // The check uses untrimmed text, so input of only spaces sets keyword to ""
                // without leaving search mode.
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    keyword = s.toString().trim();
                } else {
                    // Emptying the box by hand leaves search mode and reloads the unfiltered list
                    // at once.
                    keyword = "";
                    searching = false;
                    clearButton.setVisibility(View.GONE);

                    requestList(true);
                }
            }
        });


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("清空");
                // 清空输入框的内容
                searchEdit.setText("");
                searching = false;
                keyword = "";
                clearButton.setVisibility(View.GONE);

                searchEdit.clearFocus();
                requestList(true);
            }
        });
    }

    public final void initTabs() {
        View tabView = findView(R.id.vehicle_status_tab);
        tabGroup = tabView.findViewById(R.id.rg_vehicle_tab);

        // The default checks are made before the listeners are attached, so they do not call
        // changeTab. If they did, changeTab would use dataManager, which initView only creates
        // after initTabs.
        tabGroup.check(R.id.rb_vehicle_tab_all);

        offlineTabLayout = findView(R.id.vehicle_status_offline_tab);
        refreshLayout = findView(R.id.refresh_layout);
        offlineTabGroup = offlineTabLayout.findViewById(R.id.rg_vehicle_offline_tab);
        offlineTabGroup.check(R.id.rb_vehicle_offline_all);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeTab(checkedId);
            }
        });

        offlineTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeOfflineFilter(checkedId);
            }
        });
    }


    /**
     * Offline takes the stored offlineType. For example, after choosing the seven-day filter
     * (1105), switching to All and back to Offline gives tabType 1105 again. An unknown id leaves
     * tabType unchanged but still reloads.
     */
    public final void changeTab(int id) {
        switch (id) {
            case R.id.rb_vehicle_tab_all:
                tabType = 1101;
                offlineTabLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_vehicle_tab_online:
                tabType = 1102;
                offlineTabLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_vehicle_status_offline:
                tabType = offlineType;
                offlineTabLayout.setVisibility(View.VISIBLE);
                break;
        }

        reloadData();
    }

    /**
     * Picking any sub-filter also switches the active list to it, because tabType is overwritten
     * below.
     */
    public final void changeOfflineFilter(int id) {
        switch (id) {
            case R.id.rb_vehicle_offline_all:
                offlineType = 1103;
                break;
            case R.id.rb_vehicle_offline_one_day:
                offlineType = 1104;
                break;
            case R.id.rb_vehicle_offline_seven_day:
                offlineType = 1105;
                break;
            case R.id.rb_vehicle_offline_more_week:
                offlineType = 1106;
                break;
        }

        tabType = offlineType;

        reloadData();
    }

    public final void initTabButtons() {
        allRadio = findView(R.id.rb_vehicle_tab_all);
        onlineRadio = findView(R.id.rb_vehicle_tab_online);
        offlineRadio = findView(R.id.rb_vehicle_status_offline);
    }

    @SuppressLint("SetTextI18n")
    public final void updateTabTitles() {
        try {
            List<GroupDataBean> all = dataManager.getListByKey("1101");
            List<GroupDataBean> online = dataManager.getListByKey("1102");
            List<GroupDataBean> offline = dataManager.getListByKey("1103");

            allRadio.setText(getResString(R.string.vehicle_all) + "(" + all.size() + ")");
            onlineRadio.setText(getResString(R.string.vehicle_online) + "(" + online.size() + ")");
            offlineRadio.setText(getResString(R.string.vehicle_offline) + "(" + offline.size() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike refreshList, this passes the manager's own list straight to the adapter rather than
     * copying it into devices.
     */
    public void reloadData() {
        dataManager.setSearchMode(searching || hasFilter);
        dataManager.setType(tabType);
        dataManager.applyFilter();
        adapter.setData(dataManager.getDataList());

        updateTabTitles();
    }

    public final void initRecycler() {
        recyclerView = findView(R.id.myrecycleview);

        adapter = new DeviceListAdapter(getContext(), devices);
        setupRecyclerView(getContext(), recyclerView, adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passing false keeps refresh errors from showing a toast. The spinner is stopped
                // in the search and device-list callbacks.
                requestList(false);
            }
        });

        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GroupDataBean groupData = adapter.getItem(position);
                if (groupData.getType() == GroupDataBean.Companion.getTYPE_DEVICE()) {
                    handleDeviceClick(groupData.getMap());
                } else {
                    GroupBean groupBean = groupData.getGroup();
                    // Child rows are stored under "groupId_tabType". For example, group "g7" on
                    // the Online tab uses "g7_1102", so a group expands to show only devices from
                    // the current tab.
                    List<GroupDataBean> items = dataManager
                            .getListByKey(String.format("%s_%s", groupBean.getGroupId(), tabType));

                    if (groupBean.getExpand()) {
                        if (items != null) {
                            adapter.removeItems(items);
                        }
                    } else {
                        if (items != null) {
                            // Children go directly below the clicked group row. When no list
                            // exists for the key, only the expand flag flips.
                            adapter.addItems(position + 1, items);
                        }
                    }

                    groupBean.setExpand(!groupBean.getExpand());
                    // Rebinding the group row lets it redraw its expanded state.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * Checks run in order: an unpaid device shows a toast, status 20 does nothing, and a missing
     * or "0" latitude does nothing. Status must be present and numeric, since Integer.parseInt
     * throws otherwise.
     */
    public final void handleDeviceClick(Map<String, String> map) {
        // 过期的设备
        if (map.containsKey("isNeedPay") && Integer.parseInt(map.get("isNeedPay")) == 1) {
            ToastUtil.show(getContext(), getResString(R.string.overdue_dev_tips));
        } else if (Integer.parseInt(map.get("status")) == 20) {
            return;
        } else if (!map.containsKey("lat") || map.get("lat").equals("0")) {// 没有位置
            return;
        } else {// 其他情况 获取到设备位置信息
            // Only these nine fields are passed on to listeners, copied into a new map.
            Map<String, String> intentDevMap = new HashMap<>();
            intentDevMap.put("imei", map.get("imei"));
            intentDevMap.put("name", map.get("name"));
            intentDevMap.put("status", map.get("status"));
            intentDevMap.put("statusTime", map.get("statusTime"));
            intentDevMap.put("heartTime", map.get("heartTime"));
            intentDevMap.put("gpsTime", map.get("gpsTime"));
            intentDevMap.put("lat", map.get("lat"));
            intentDevMap.put("lng", map.get("lng"));
            intentDevMap.put("iconType", map.get("iconType"));

            // A sticky post keeps the event, so a subscriber that registers after the click still
            // receives it.
            EventBus.getDefault().postSticky(new IEvent(1, intentDevMap));

            Bundle bundle = new Bundle();
            for (String key : intentDevMap.keySet()) {
                bundle.putString(key, intentDevMap.get(key));
            }
        }
    }

    @Override
    public VehicleListPresenter createPresenter() {
        return new VehicleListPresenter(getContext());
    }

    @Override
    public VehicleDataCallback createView() {
        return new VehicleDataCallback() {
            @Override
            public void onDeviceCount(DevListCount devListCount) {

            }

            @Override
            public void onSearchResult(List<Map<String, String>> devList) {
                // The spinner stops even when the result is dropped.
                refreshLayout.finishRefresh();
                // When the search was cleared while this request was pending, the late result is
                // ignored so it cannot replace the full list.
                if (!searching) {
                    return;
                }

                dataManager.setDeviceList(devList);
                refreshView();
            }

            @Override
            public void onDeviceList(List<Map<String, String>> devList, String msg) {
                refreshLayout.finishRefresh();

                if (devList != null) {
                    dataManager.setDeviceList(devList);
                } else {
                    // A null list becomes an empty one, so the parse clears the rows instead of
                    // keeping stale data.
                    dataManager.setDeviceList(new ArrayList<Map<String, String>>());
                }

                refreshView();
            }

            @Override
            public void onGroupList(List<GroupBean> groupList) {
                // 数据有变化就刷新
                if (dataManager.isGroupChanged(groupList)) {
                    dataManager.setGroupList(groupList);
                    refreshView();
                }
            }
        };
    }

    public static void setupRecyclerView(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(manager);
        // The default animator animates the inserts and removals made when groups expand or
        // collapse.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }
}
