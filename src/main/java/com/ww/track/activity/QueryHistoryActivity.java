/*
 * Shows a paged list of instruction history records for one device imei, fetched from the server,
 * with pull-to-refresh and automatic load-more. The imei comes from a sticky EventBus event of
 * type 30. onRefresh and onLoadMore set currentPage and loadingMore before calling loadHistory.
 * Its callbacks use them to replace or extend instructionList, which feeds the adapter and decides
 * between the content and empty views.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.HistoryInstructions;
import com.ww.appcore.bean.IEvent;
import com.ww.track.adapter.HistoryInstructionAdapter;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.vary.MultiViewHelper;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import util.Logger;
import statusbar.StatusBarUtils;

/**
 * 查询参数/指令历史记录 已弃用
 */
@Deprecated
public class QueryHistoryActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewScrollChange, LFRecyclerView.LFRecyclerViewListener, OnItemClickListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public LFRecyclerView mRecyclerView;

    public MultiViewHelper multiViewHelper;
    public HistoryInstructionAdapter historyAdapter;
    /**
     * Empty until a type-30 event sets it; while it is empty, initView skips the first load.
     */
    public String imei = "";
    public int pageSize = 10;
    /**
     * One-based page number; after two load-mores without failure it is 3. It is sent with
     * pageSize as strings.
     */
    public int currentPage = 1;
    /**
     * True while the latest request is a load-more, which makes onResult append instead of
     * replacing.
     */
    public boolean loadingMore = false;
    /**
     * Given to the adapter at creation and again through setItems after each load; results are
     * cleared and added into this list in place.
     */
    public List<HistoryInstructions.InstructionBean> instructionList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_query_history;
    }

    @Override
    public void initView() {
        // Registering delivers any stored sticky event, which can set imei before the check at the
        // end of this method.
        EventBus.getDefault().register(this);

        // set statusBar
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        //set Toolbar
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10108));

        multiViewHelper = new MultiViewHelper(this, mRecyclerView);

        mRecyclerView.setLoadMore(true);
        mRecyclerView.setRefresh(true);
        mRecyclerView.setNoDateShow();
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setScrollChangeListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        historyAdapter = new HistoryInstructionAdapter(instructionList);
        mRecyclerView.setAdapter(historyAdapter);

        // Without an imei no request is made and the list starts empty.
        if (!TextUtils.isEmpty(imei)) {
            loadHistory();
        }
    }

    public final void loadHistory() {
        trackPageResume();
        String lang = LocaleUtils.getLanguage();
        Map<String, String> map = new HashMap<>();
        map.put("needCount", "true");
        map.put("imei", imei);
        map.put("lang", lang);
        map.put("pageSize", "" + pageSize);
        // Numbers are sent as text, for example currentPage 2 becomes "2".
        map.put("currentPage", currentPage + "");
        RetrofitClient.getService().getInstructionHistory(map)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<HistoryInstructions>(this, false) {
                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        Logger.log("getInstructionHistory ==>" + msg);
                        // The empty view is still updated, so a failed first load shows the empty
                        // state. A failed load-more steps currentPage back, so the next load-more
                        // asks for the same page again.
                        if (loadingMore && currentPage > 1) {
                            currentPage = currentPage - 1;
                        }
                        updateEmptyView();
                        //加载完毕
                        if (mRecyclerView != null) {
                            mRecyclerView.stopRefresh(true);
                            mRecyclerView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onResult(HistoryInstructions result) {
                        dismissLoading();
                        // A null result skips the list and empty-view update but still stops both
                        // indicators. A result with null data keeps the current list and only
                        // refreshes the empty view.
                        if (result != null) {
                            List<HistoryInstructions.InstructionBean> beanList = result.getData();
                            if (beanList != null) {
                                //判断是否加载更多，若是加载更多，则直接将数据加入到集合中，反之先清除旧数据再将数据加入到集合中
                                if (!loadingMore) {
                                    instructionList.clear();
                                }
                                instructionList.addAll(beanList);
                                historyAdapter.setItems(instructionList);
                                historyAdapter.notifyDataSetChanged();
                            }
                            updateEmptyView();
                        }
                        //加载完毕
                        if (mRecyclerView != null) {
                            mRecyclerView.stopRefresh(true);
                            mRecyclerView.stopLoadMore();
                        }
                    }
                });
    }

    /**
     * Reads the shared list, so it has to run after the list is updated in either callback.
     */
    public final void updateEmptyView() {
        if (instructionList == null || instructionList.isEmpty()) {
            multiViewHelper.showEmpty("");
        } else {
            multiViewHelper.showContent();
        }
    }


    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and clears loadingMore, so the next result replaces the list.
        currentPage = 1;
        loadingMore = false;
        loadHistory();
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // The page advances before the request. For example, a failed load from page 2 asks for 3,
        // and onFailure drops it back to 2.
        currentPage = currentPage + 1;
        loadHistory();
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        // Other event types are ignored. Being sticky, an event posted before this activity
        // registered still arrives.
        if (event != null && event.getType() == 30) {
            imei = event.getString("imei");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
