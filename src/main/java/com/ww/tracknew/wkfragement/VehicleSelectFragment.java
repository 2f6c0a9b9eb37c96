/*
 * Shows a filterable, multi-select list of vehicles and hands the IMEIs the user checked back to
 * the calling activity. In normal browsing the presenter supplies pages of 20 rows, filtered by
 * status and offline-day values taken from three radio groups, and a reply is used only if its tag
 * matches the latest request. When search text is typed or scanned, one result set is fetched and
 * split locally into status and expiry buckets, and the tabs then only switch which bucket the
 * adapter shows. The fields pageNo, status, offlineDays, isSearching and isLoadMore carry state
 * between the tab handlers, the text listeners, the refresh listener and the presenter callbacks.
 * getVechicleList does nothing until initTrack has found the search field.
 */
package com.ww.tracknew.wkfragement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.DefaultItemAnimator;

import adapter.VehicleListAdapter;

import callback.VehicleDataCallback;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DevListCount;
import com.ww.appcore.bean.GroupBean;
import com.ww.track.activity.ScanCaptureActivity;
import com.ww.track.fragment.VehicleListBaseFragment;
import com.ww.track.widget.MineEditText;
import com.ww.tracknew.utils.HomeListRepository;

import config.AppConfig;

import datetime.TimeUtils;

import app.dialog.LoadingDialog;

import event.Event;
import event.EventBusHelper;

import presenter.VehicleListPresenter;

import util.Logger;
import util.PreferenceStore;

import wa.b_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.leefeng.lfrecyclerview.LFRecyclerView;

import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class VehicleSelectFragment extends VehicleListBaseFragment<VehicleDataCallback, VehicleListPresenter> {
    /**
     * IMEIs given to the adapter as its starting checked set, once, when initRecyclerView creates
     * the adapter.
     */
    public ArrayList<String> checkedList = new ArrayList<>();

    public HomeListRepository homeListRepository;

    public LFRecyclerView recyclerView;

    public VehicleListAdapter adapter;

    public MineEditText etSearch;

    public LinearLayout offlineTabLayout;

    public LinearLayout expireTabLayout;

    //全部车辆
    public List<Map<String,String>> allList = new ArrayList<>();

    //在线车辆
    public List<Map<String,String>> onlineList = new ArrayList<>();

    //离线车辆
    public List<Map<String,String>> offlineList = new ArrayList<>();

    //离线时间在7天内
    public List<Map<String,String>> offlineSevenDayList = new ArrayList<>();

    //离线时间在1天内
    public List<Map<String,String>> offlineOneDayList = new ArrayList<>();

    //离线时间7天以上
    public List<Map<String,String>> offlineMoreWeekList = new ArrayList<>();

    //过期车辆、即将到期的车辆
    public final List<Map<String,String>> expireAllList = new ArrayList<>();

    //需要续费的车辆 isNeedPay = 1
    public final List<Map<String,String>> needPayList = new ArrayList<>();

    //expireTime在7天内
    public final List<Map<String,String>> expireSevenDayList = new ArrayList<>();

    //expireTime在30天内
    public final List<Map<String,String>> expireThirtyDayList = new ArrayList<>();

    /**
     * Receives every trimmed text change from the search field; the pipeline built in initTrack
     * waits for a 300 ms pause before acting on the latest value.
     */
    public b_2<String> searchSubject = b_2.e();

    /**
     * Page to request next: set back to 1 by every tab switch, text change and reload, and raised
     * by one in the load-more handler.
     */
    public int pageNo =1;
    public String searchKey ="";
    /**
     * True while a next-page request is pending; it blocks a second load-more and makes
     * doRefreshList append the reply instead of replacing the list.
     */
    public boolean isLoadMore = false;

    //车辆状态筛选 -1:全部 120:在线 10:离线 30-33:到期
    public int status = -1;
    //离线天数筛选 -1表示不筛选
    public int offlineDays = 0;

    public LoadingDialog loadingDialog;
    /**
     * Group sent with every list, count and search request; "-1" until getVechicleList is given
     * another group.
     */
    public String groupId = "-1";
    public ActivityResultLauncher<Intent> myActivityResultLauncher = null;
    public RadioGroup statusGroup; // 全部 在线 离线tab
    public RadioButton rbAll; // 全部
    public RadioButton rbOnline; // 在线
    public RadioButton rbOffline; // 离线
    public RadioButton rbExpire; // 到期
    public RadioGroup offlineGroup; // 离线tab
    public RadioGroup expireGroup; // 到期tab
    public View scanView;
    public TextView tvNumber;

    public DevListCount mDevListCount;
    /**
     * Picks the mode: when true, the tab handlers show local buckets from the last search, and
     * when false they request a fresh page from the presenter.
     */
    public boolean isSearching = false;

    /**
     * Read from AppConfig in initView; when true, getVechicleList keeps any search text, and
     * initRecyclerView turns load-more off.
     */
    public boolean isImeiLogin = false;

    /**
     * Tag of the latest list request; onVehicleList ignores any reply that carries a different
     * tag.
     */
    public String requestTag = "";
    public boolean editMode = false;

    /**
     * Bucket the adapter is showing in search mode, set by showList and selectCurrentList.
     */
    public List<Map<String,String>> currentList = null;
    public boolean isRefresh = true;

    public VehicleListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.vehicle_list_child_fragment_select;
    }

    /**
     * Builds the request tag by plain string concatenation of the arguments, stores it, then asks
     * for the page and for the group's counts. Example: 20, 1, "-1", -1, 0 gives "20" + "1" + "-1"
     * + "-1" + "0" = "201-1-10". The presenter is null before initData, and then nothing is
     * requested.
     */
    public final void getVehicleList(boolean isShowProgress, int pageSize, int pageNo, String groupId, int status, int offlineDays ) {
        if(presenter != null){
            String tag = "" + pageSize+ pageNo + groupId + status + offlineDays;
            requestTag = tag;
            if(isShowProgress){
                showLoading();
            }

            presenter.loadVehicleList(false,pageSize, pageNo, groupId, status, offlineDays);
            getGroupData(groupId);
        }
    }

    /**
     * The counts come back through onDevListCount, which rewrites the tab labels.
     */
    public final void getGroupData(String groupId){
       VehicleListPresenter presenter = this.presenter;
       if(presenter != null){
           presenter.loadDevCount(false,groupId);
       }
    }

    /**
     * The presenter is cached first because getVehicleList, getGroupData and doSearch all return
     * early while it is null.
     */
    @Override
    public void initData() {
        presenter = getPresenter();
        getVechicleList(groupId);
    }

    @Override
    public VehicleListPresenter createPresenter() {
        return new VehicleListPresenter(getContext());
    }

    @Override
    public VehicleDataCallback createView() {
        return new VehicleDataCallback() {
            @Override
            public void onDevListCount(DevListCount devListCount) {
                // A null count is stored but leaves the tab labels unchanged.
                mDevListCount = devListCount;
                if (devListCount != null) {
                    initViews(devListCount);
                }
            }

            @Override
            public void onSearchResult(List<Map<String, String>> list) {
                // Sets search mode before the list is handled, so doRefreshList splits it into
                // buckets instead of treating it as a page.
                isSearching = true;
                getVehicleListData(list);
            }

            @Override
            public void onVehicleList(List<Map<String, String>> list, String tag) {
                // A reply for an older page or filter has a different tag and is dropped, so it
                // cannot overwrite a list from a newer request.
                if(TextUtils.equals(tag, requestTag)){
                    // recyclerView stays null until initRecyclerView first runs, so the first
                    // reply can throw here; the catch lets the dialog be hidden and the data still
                    // be applied.
                    try {
                        if (isLoadMore) {
                            recyclerView.l();
                        } else {
                            recyclerView.m(true);
                        }
                    } catch (Exception e) {

                    }
                    hideLoading();

                    if(list != null){
                        getVehicleListData(list);
                    }else {
                        List<Map<String,String>> list_deefault = new ArrayList<>();
                        getVehicleListData(list_deefault);
                    }
                }
            }

            @Override
            public void onGroupList(List<GroupBean> list) {

            }
        };
    }

    /**
     * Resets to page 1 in browse mode for the given group.
     */
    public void getVechicleList(String groupId) {
        this.groupId = groupId;
        isSearching = false;
        pageNo = 1;
        if(etSearch == null){
            return;
        }
        // A non-empty search field is cleared instead of loading here. setText("") fires the text
        // watcher, which sends "" into searchSubject, and after the debounce the pipeline calls
        // getVehicleList with the now reset pageNo of 1.
        if(!isImeiLogin){

            if(!TextUtils.isEmpty(etSearch.getText().toString())){
                etSearch.setText("");
                return ;
            }
        }
        // The progress dialog is shown only when getUserVisibleHint reports the fragment as
        // visible.
        getVehicleList(getUserVisibleHint(),20,pageNo,groupId,status, offlineDays);
    }

    public final void doSearch(String key ,String groupId,boolean isShowProgress){
        VehicleListPresenter presenter = this.presenter;
        if(presenter != null){
            presenter.search(key,groupId,isShowProgress);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initViews(DevListCount devListCount){
        rbAll.setText(getResString(R.string.vehicle_all)+"("+devListCount.getTotal()+")");
        rbOnline.setText(getResString(R.string.vehicle_online)+"("+devListCount.getOnlineTotal()+")");
        rbOffline.setText(getResString(R.string.vehicle_offline)+"("+devListCount.getOfflineTotal()+")");
        rbExpire.setText(getResString(R.string.device_status_4)+"("+devListCount.getExpiredTotal()+")");
    }

    /**
     * loadMore runs first so the refresh and load-more switches match the mode before the rows are
     * shown.
     */
    public void getVehicleListData(List<Map<String,String>> list){
        loadMore(list);
        doRefreshList(list);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void doRefreshList(List<Map<String,String>> list){
        // Every row gets its statusTimeLabel before it is bucketed or shown, so search and browse
        // rows carry the same label.
        for(Map<String,String> map : list){
            setStatusTimeLabel(map);
        }
        if(isSearching){
            // Search mode rebuilds every bucket from this result, recounts the tabs from the
            // bucket sizes, and shows the bucket chosen by the current tabs.
            parseSearch(list);
            mDevListCount = getDevListCountBean();
            initViews(mDevListCount);
            selectCurrentList();
            this.adapter.setEditMode(editMode);
            this.adapter.setMultiSelect(true);
            this.adapter.setData(currentList);
            this.adapter.notifyDataSetChanged();
        }else {
            // A load-more page is appended to the pages already loaded; any other page replaces
            // them.
            if(isLoadMore){
                allList.addAll(list);
            }else {
                allList.clear();
                allList.addAll(list);
            }
            initRecyclerView();
        }
    }

    /**
     * Counts are taken from the local buckets, so in search mode the tabs show counts for the
     * search result. Example: 5 results with 3 online, 2 offline and 1 expiring give 5, 3, 2, 1.
     */
    public final DevListCount getDevListCountBean(){
        int all = allList.size();
        int online = onlineList.size();
        int offline = offlineList.size();
        int expired = expireAllList.size();
        DevListCount devListCount = new DevListCount(all, online, offline, expired);
        return devListCount;
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    public void initView() {
        // initStatusButtons must run before initTrack, because initTrack sets the click listener
        // on scanView, which initStatusButtons looks up.
        isImeiLogin = AppConfig.isImeiLogin();
        // Matched by the unregister call in onDestroy.
        EventBusHelper.register(this);
        initTab();
        initStatusButtons();
        initTrack();
        loadingDialog = new LoadingDialog(getContext());
        homeListRepository = new HomeListRepository(getContext());
    }

    /**
     * 初始化搜索；
     */
    @SuppressLint("CheckResult")
    public final void initTrack(){
        etSearch = (MineEditText) findView(R.id.et_search_content);

        // When the is_device_login preference is set, the search container is hidden.
        if (PreferenceStore.getInstance().getBoolean("is_device_login")) {
            findView(R.id.rl_search_container).setVisibility(View.GONE);
        }

        // Puts the adapter's checked IMEIs, in the order they were checked, into an ArrayList
        // extra named "data" and closes the activity.
        findView(R.id.recharge_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VehicleListAdapter adapter = VehicleSelectFragment.this.adapter;
                if(adapter != null){
                    LinkedHashSet<String> set = adapter.getCheckedSet();
                    try {
                        ArrayList<String> imeis = new ArrayList<>();
                        imeis.addAll(set);
                        Intent it = new Intent();
                        it.putExtra("data", imeis);
                        // -1 is Activity.RESULT_OK. If building the result throws, the activity
                        // still finishes, but without this result.
                        getActivity().setResult(-1, it);
                    } catch (Exception e) {
                    }

                    getActivity().finish();

                }
            }
        });

        // Because of the 300 ms debounce, only the last value after a pause in typing triggers
        // work. Non-empty text searches without a dialog; empty text reloads the current page and
        // filter with a dialog.
        searchSubject.debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(va.a_2.b())
                .observeOn(z9.a_2.a())
                .doOnNext((String name) -> {

                    if (!TextUtils.isEmpty(name)) {
                        doSearch(name, groupId, false);
                    } else {
                        getVehicleList(true, 20, pageNo, groupId, status, offlineDays);
                    }
                })
                .subscribe();

        // Done, next and search keys act at once, without the debounce, and show a progress
        // dialog; other keys return false so the field keeps its normal handling.
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            Logger.log("按键搜索" + i);
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_SEARCH) {

                if(etSearch.getText().toString().trim().length()>0){
                    String searchText = etSearch.getText().toString().trim();
                    pageNo = 1;
                    isSearching = true;
                    if (recyclerView != null) {
                        recyclerView.setRefresh(false);
                    }
                    doSearch(searchText,groupId,true);
                }else {
                    pageNo=1;
                    isSearching = false;
                    getVehicleList(true, 20,pageNo, groupId, status,offlineDays);
                }

                // Hides the soft keyboard after the search is started; returning true marks the
                // key action as handled.
                InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(textView.getApplicationWindowToken(), 0);
                }
                return true;
            }

            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change restarts at page 1. Non-empty text turns pull-to-refresh off, and
                // the debounced pipeline decides whether to search or reload.
                String contet = s.toString().trim();
                Logger.log("输入改变:" + contet);
                if (contet.length() != 0) {
                    pageNo =1;
                    isSearching = true;
                    if (recyclerView != null) {
                        recyclerView.setRefresh(false);
                    }
                } else {
                    pageNo = 1;
                    isSearching = false;
                }
                searchKey = contet;
                searchSubject.onNext(contet);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.log("改变完成");
            }
        });

        // The scanner sends back its text in the "codedContent" extra. Writing it into the search
        // field fires the text watcher, so a scan searches just like typing.
        myActivityResultLauncher =
                registerForActivityResult(new d.c_2(),
                        result -> {
                            Intent intent = result.getData();
                            if (intent != null) {
                                String string = intent.getStringExtra("codedContent");
                                string = string.trim();
                                Logger.log("扫描结果为：" + string);
                                etSearch.setText(string);
                            }
                        });
        // Opens the scan screen through the launcher registered above.
        scanView.setOnClickListener(v -> {
            launchForResult(ScanCaptureActivity.class, null, myActivityResultLauncher);
        });
    }

    //下拉刷新、上拉加载更多
    public class RefreshLoadListener implements ac.b_2, LFRecyclerView.e_2, LFRecyclerView.f_2 {
        @Override
        public void c() {
            // While a page is still loading, further load-more triggers are ignored;
            // initRecyclerView clears the flag once the page is shown.
            if(isLoadMore) {return;}
            isLoadMore = true;
            pageNo = pageNo + 1 ;
            getVehicleList(false, 20, pageNo, groupId, status,offlineDays);
        }

        @Override
        public void b() {
            // A reload clears the load-more flag first, so the reply replaces allList instead of
            // being appended to it.
            isLoadMore = false;
            pageNo = 1 ;
            getVehicleList(false, 20, pageNo, groupId, status,offlineDays);
        }

        @Override
        public void e(View view, int position, int id) {

        }

        @Override
        public void d(int i) {

        }

        @Override
        public void a(int i) {

        }
    }

    /**
     * Of the adapter callbacks, only the checked count is used; it is written into tvNumber.
     */
    private class StatusActionListener implements VehicleListAdapter.OnItemActionListener {
        @Override
        public void onItemAction(String params) {

        }

        @Override
        public void onItemClick(int position, View view) {

        }

        @Override
        public void onCheckedCountChanged(int checkedCount) {
            tvNumber.setText(String.valueOf(checkedCount));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void initRecyclerView(){
        if (adapter == null) {
            RefreshLoadListener listener = new RefreshLoadListener();
            recyclerView = (LFRecyclerView) findView(R.id.myrecycleview);
            recyclerView.setLoadMore(true);
            recyclerView.setRefresh(true);
            recyclerView.j();
            recyclerView.setAutoLoadMore(true);
            recyclerView.setOnItemClickListener(listener);
            recyclerView.setLFRecyclerViewListener(listener);
            recyclerView.setScrollChangeListener(listener);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter = new VehicleListAdapter(getContext(), allList);
            adapter.setEditMode(editMode);
            adapter.setMultiSelect(true);
            initItemListener();
            adapter.setCheckedList(checkedList);
            recyclerView.setAdapter(adapter);

            // With IMEI login, load-more is switched off even though loadMore may have enabled it.
            if (isImeiLogin) {
                Logger.log("imei 禁止登录 没有下拉刷新  上拉加载更多");
                recyclerView.setRefresh(true);
                recyclerView.setLoadMore(false);
            }
        } else {
            if(isLoadMore){
                recyclerView.l();
                this.adapter.setEditMode(editMode);
                this.adapter.setMultiSelect(true);
                this.adapter.setData(allList);
                this.adapter.notifyDataSetChanged();
                // Clearing the flag here allows the next load-more trigger in
                // RefreshLoadListener.c().
                isLoadMore = false;
            }else {
                recyclerView.m(true);
                this.adapter.setEditMode(editMode);
                this.adapter.setMultiSelect(true);
                this.adapter.setData(allList);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * In search mode both refresh and load-more are turned off and the method returns. Otherwise
     * refresh is turned on, and load-more stays on only if the reply filled a whole page of 20.
     * Example: 20 rows keep load-more on, 13 rows or a null list turn it off.
     */
    public void loadMore(List<Map<String,String>> list){
        if(isAdded()){
            LFRecyclerView recycleView = recyclerView;
            if(recycleView != null){
                if(isSearching){
                    recycleView.setLoadMore(false);
                    recycleView.setRefresh(false);
                    return;
                }else {
                    recycleView.setRefresh(true);
                }
            }
        }

        if(isAdded()){
            if(recyclerView != null ){
                if(list != null){
                    if(list.size() >= 20){
                        Logger.log("loadMore:"+true);
                        recyclerView.setLoadMore(true);
                    }else {
                        Logger.log("loadMore:"+false);
                        recyclerView.setLoadMore(false);
                    }
                }else {
                    Logger.log("loadMore:"+false);
                    recyclerView.setLoadMore(false);
                }
            }
        }
    }

    /**
     * Does nothing before the adapter exists; initRecyclerView calls it right after creating the
     * adapter.
     */
    public final void initItemListener() {
        VehicleListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setOnItemActionListener(new StatusActionListener());
        }
    }

    public final void initStatusButtons() {
        rbAll = (RadioButton) findView(R.id.rb_vehicle_tab_all);
        rbOnline = (RadioButton) findView(R.id.rb_vehicle_tab_online);
        rbOffline = (RadioButton) findView(R.id.rb_vehicle_status_offline);
        rbExpire= (RadioButton) findView(R.id.rb_vehicle_status_expire);
        scanView = findView(R.id.scan);
        tvNumber = (TextView) findView(R.id.number);
    }

    /**
     * 初始化tab的监听事件；
     */
    public final void initTab() {
        LinearLayout mTab = (LinearLayout) findView(R.id.vehicle_status_tab);
        statusGroup = mTab.findViewById(R.id.rg_vehicle_tab);
        statusGroup.check(R.id.rb_vehicle_tab_all);  //默认选中全部

        offlineTabLayout = (LinearLayout) findView(R.id.vehicle_status_offline_tab);
        expireTabLayout = (LinearLayout) findView(R.id.vehicle_status_expire_tab);

        offlineGroup = offlineTabLayout.findViewById(R.id.rg_vehicle_offline_tab);
        offlineGroup.check(R.id.rb_vehicle_offline_all);

        expireGroup = expireTabLayout.findViewById(R.id.rg_vehicle_expire_tab);
        expireGroup.check(R.id.rb_vehicle_expire_all);

        statusGroup.setOnCheckedChangeListener((radioGroup, i) -> onStatusTabChanged(radioGroup, i));

        offlineGroup.setOnCheckedChangeListener((radioGroup, i) -> onOfflineTabChanged(radioGroup, i));

        expireGroup.setOnCheckedChangeListener((radioGroup, i) -> onExpireTabChanged(radioGroup, i));
    }

    @SuppressLint("NonConstantResourceId")
    private void onStatusTabChanged(RadioGroup group, int checkedId) {
        Logger.log("全部 在线 离线");
        Logger.log("isSearch:"+isSearching);
        switchStatusTab(checkedId);
    }

    @SuppressLint("NonConstantResourceId")
    private void onOfflineTabChanged(RadioGroup radioGroup, int i) {
        Logger.log("子tab 改变事件");
        switchOfflineTab(i);
    }

    @SuppressLint("NonConstantResourceId")
    private void onExpireTabChanged(RadioGroup radioGroup, int i) {
        Logger.log("子tab 改变事件");
        switchExpireTab(i);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showList(List<Map<String,String>> list) {
        VehicleListAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        adapter.setEditMode(editMode);
        this.adapter.setMultiSelect(true);
        this.adapter.setData(list);
        this.adapter.notifyDataSetChanged();
        currentList = list;
    }

    @SuppressLint({"CheckResult", "NonConstantResourceId", "SetTextI18n", "NotifyDataSetChanged"})
    public final void switchStatusTab(int id) {
        switch (id) {
            case R.id.rb_vehicle_tab_all:
                Logger.log("tab选择全部");
                status = -1;
                offlineDays = 0;
                if(isSearching){
                    showList(allList);
                }else {
                    pageNo = 1;
                    isLoadMore = false;
                    getVehicleList(true,20,1,groupId,-1,0);
                }

                offlineTabLayout.setVisibility(View.GONE);
                expireTabLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_vehicle_tab_online:
                Logger.log("tab选择在线");
                status = 120;
                offlineDays = 0;

                if(isSearching){
                    showList(onlineList);
                }else {
                    pageNo = 1;
                    isLoadMore = false;
                    getVehicleList(true,20,1,groupId,120,0);
                }
                offlineTabLayout.setVisibility(View.GONE);
                expireTabLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_vehicle_status_offline:
                Logger.log("tab选择离线");
                switchOfflineTab(offlineGroup.getCheckedRadioButtonId());
                offlineTabLayout.setVisibility(View.VISIBLE);
                expireTabLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_vehicle_status_expire:
                Logger.log("tab选择过期");
                // switchExpireTab checks that the expire tab is selected; the status group already
                // reports it as checked when this listener runs, so the check passes.
                switchExpireTab(expireGroup.getCheckedRadioButtonId());
                offlineTabLayout.setVisibility(View.GONE);
                expireTabLayout.setVisibility(View.VISIBLE);
                break;
            default:  //按全部处理
                Logger.log("tab选择全部 default");
                status = -1;
                offlineDays = 0;

                if(isSearching){
                    showList(allList);
                }else {
                    pageNo = 1;
                    isLoadMore = false;
                    getVehicleList(true,20,1,groupId,-1,0);
                }

                offlineTabLayout.setVisibility(View.GONE);
                break;
        }

        // Edit mode and multi-select are set on the adapter again after every tab switch.
        VehicleListAdapter adapter = this.adapter;
        if(adapter != null){
            adapter.setEditMode(editMode);
            this.adapter.setMultiSelect(true);
        }
    }

    @SuppressLint({"NonConstantResourceId", "NotifyDataSetChanged"})
    public final void switchExpireTab(int id) {
        if(statusGroup.getCheckedRadioButtonId() != R.id.rb_vehicle_status_expire){
            return;
        }
        offlineDays = -1;
        switch (id){
            case R.id.rb_vehicle_expire_one_day:
                status = 30;
                if(isSearching){
                    showList(needPayList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,status,-1);
                }

                break;
            case R.id.rb_vehicle_expire_seven_day:
                status = 31;
                if(isSearching){
                    showList(expireSevenDayList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,status,-1);
                }
                break;
            case R.id.rb_vehicle_expire_more_week:
                status = 32;
                if(isSearching){
                    showList(expireThirtyDayList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,status,-1);
                }
                break;
            case R.id.rb_vehicle_expire_all:
            default:
                status = 33;
                if(isSearching){
                    showList(expireAllList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,status,-1);
                }
                break;

        }
    }

    @SuppressLint({"NonConstantResourceId", "SetTextI18n", "CheckResult", "NotifyDataSetChanged"})
    public final void switchOfflineTab(int id) {
        switch (id) {
            case R.id.rb_vehicle_offline_one_day:
                Logger.log("离线tab  1天内");
                status = 10;
                offlineDays = 1;
                if(isSearching){
                    showList(offlineOneDayList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,10,offlineDays);
                }

                break;
            case R.id.rb_vehicle_offline_seven_day:
                Logger.log("离线tab  7天内");
                status = 10;
                offlineDays = 7;
                if(isSearching){
                    showList(offlineSevenDayList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,10,offlineDays);
                }

                break;
            case R.id.rb_vehicle_offline_more_week:
                Logger.log("离线tab  7天以上");
                status = 10;
                offlineDays = 8;

                if(isSearching){
                    showList(offlineMoreWeekList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,10,offlineDays);
                }

                break;
            case R.id.rb_vehicle_offline_all:
                Logger.log("离线tab  全部");
                status = 10;
                offlineDays = -1;
                if(isSearching){
                    showList(offlineList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,10,offlineDays);
                }

                break;
            default:
                status = 10;
                offlineDays = -1;
                if(isSearching){
                    showList(offlineList);
                }else {
                    isLoadMore = false;
                    pageNo = 1;
                    getVehicleList(true,20,1,groupId,10,offlineDays);
                }
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final void selectSubList(int id) {
        switch (id) {
            case R.id.rb_vehicle_expire_all:
                currentList = expireAllList;
                break;
            case R.id.rb_vehicle_expire_more_week:
                currentList = expireThirtyDayList;
                break;
            case R.id.rb_vehicle_expire_one_day:
                currentList = needPayList;
                break;
            case R.id.rb_vehicle_expire_seven_day:
                currentList = expireSevenDayList;
                break;
            case R.id.rb_vehicle_offline_all:
                currentList = offlineList;
                break;
            case R.id.rb_vehicle_offline_more_week:
                currentList = offlineMoreWeekList;
                break;
            case R.id.rb_vehicle_offline_one_day:
                currentList = offlineOneDayList;
                break;
            case R.id.rb_vehicle_offline_seven_day:
                currentList = offlineSevenDayList;
                break;
            default:
                break;
        }
    }

    //按当前选中的tab取搜索结果列表
    @SuppressLint("NonConstantResourceId")
    public final void selectCurrentList() {
        switch (statusGroup.getCheckedRadioButtonId()) {
            case R.id.rb_vehicle_status_expire:
                selectSubList(expireGroup.getCheckedRadioButtonId());
                break;
            case R.id.rb_vehicle_status_offline:
                selectSubList(offlineGroup.getCheckedRadioButtonId());
                break;
            case R.id.rb_vehicle_tab_all:
                currentList = allList;
                break;
            case R.id.rb_vehicle_tab_online:
                currentList = onlineList;
                break;
            default:
                break;
        }
    }

    /**
     * Empties all ten buckets, then fills them from this result, so nothing from an earlier search
     * stays behind.
     */
    public final void parseSearch(List<Map<String,String>> list){
        allList.clear();
        onlineList.clear();
        offlineList.clear();
        offlineOneDayList.clear();
        offlineSevenDayList.clear();
        offlineMoreWeekList.clear();
        expireAllList.clear();
        needPayList.clear();
        expireSevenDayList.clear();
        expireThirtyDayList.clear();
        allList.addAll(list);
        for(Map<String,String> map : list){
            // A missing or non-numeric status throws NumberFormatException, which ends the parse.
            int status = Integer.parseInt(map.get("status"));
            // Statuses 0, 1 and 2 count as online.
            if(status == 1 || status == 0 || status == 2){
                onlineList.add(map);
            }else if(status == 10){
                // Offline rows without a statusTime go into no offline bucket, not even
                // offlineList.
                if(map.containsKey("statusTime")){
                    String params = map.get("statusTime");
                    // The day buckets overlap: 1 day lands in one-day and seven-day, 5 days in
                    // seven-day only, and 8 days in more-week only.
                    int days = TimeUtils.getTimeDiff(Long.parseLong(params), "days");
                    if(days <= 1){
                        offlineOneDayList.add(map);
                    }
                    if(days <= 7){
                        offlineSevenDayList.add(map);
                    }

                    if(days > 7){
                        offlineMoreWeekList.add(map);
                    }
                    offlineList.add(map);
                }
            }

            // Expiry is checked for every row whatever its status, so an online row can also be
            // listed as expiring.
            String needPay = map.get("isNeedPay");
            if(TextUtils.equals(needPay,"1")){
                needPayList.add(map);
                expireAllList.add(map);
            }else {
                // Remaining time is rounded up to whole days. Example: 7 days plus 1 ms gives 7
                // days with a remainder, so 8, which goes into the thirty-day and all-expire
                // buckets but not the seven-day one. Rows already past their expiry time get no
                // expiry bucket.
                long expiredTime = getDateRemains(map.get("expireTime"));
                long subtraction = expiredTime - System.currentTimeMillis();
                if(subtraction > 0){
                    long days = subtraction/(24*60*60*1000);
                    long hours = subtraction%(24*60*60*1000);
                    if(hours != 0){
                        days = days +1;
                    }

                    if(days <= 30){
                        expireThirtyDayList.add(map);
                        expireAllList.add(map);
                    }
                    if(days <= 7){
                        expireSevenDayList.add(map);
                    }
                }
            }
        }
    }

    /**
     * A null or non-numeric value gives 0, so the remaining time is negative and the row is
     * treated as not expiring.
     */
    public final long getDateRemains(String expiredTime){
        long time = 0 ;
       try {
           time = Long.parseLong(expiredTime);
       }catch (Exception e){

       }
        return time;
    }

    @Override
    public void onDestroy() {
        // Ends the EventBus registration made in initView, before the base class is destroyed.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @jc.m_2(sticky = false, threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(Event<Object> event) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Turns statusTime into a short elapsed-time label. A nonzero day count gives days plus the
     * day text. Zero days gives hours, or minutes when under an hour; for example, 0 days, 0 hours
     * and 42 minutes gives "42" plus the minute text. Rows without statusTime get no label.
     */
    public final void setStatusTimeLabel(Map<String, String> vehicleInfoBean) {

        if (vehicleInfoBean.containsKey("statusTime")) {
            String onlineTime = vehicleInfoBean.get("statusTime");
            int daysOffline = TimeUtils.getTimeDiff(Long.parseLong(onlineTime), "days");
            if (daysOffline > 60) {
                vehicleInfoBean.put("statusTimeLabel", daysOffline + getResString(R.string.day));
            } else if (daysOffline == 0) {
                int hoursOffline = TimeUtils.getTimeDiff(Long.parseLong(onlineTime), "hours");
                if (hoursOffline < 1) {
                    int minutes = TimeUtils.getTimeDiff(Long.parseLong(onlineTime), "minutes");
                    vehicleInfoBean.put("statusTimeLabel", String.valueOf(minutes) + getResString(R.string.minute));
                } else {
                    vehicleInfoBean.put("statusTimeLabel", String.valueOf(hoursOffline) + getResString(R.string.hour));
                }
            } else {
                vehicleInfoBean.put("statusTimeLabel", String.valueOf(daysOffline) + getResString(R.string.day));
            }
        }
    }

}
