/*
 * Shows one device's report over a chosen time range as a list with a row of totals above it;
 * tabIndex 0 to 4 picks which report is shown. initView reads the imei extra, sets up the list and
 * adapter, sets the range to today and loads. The date picker, the type popup and load-more each
 * change the time range, tabIndex or pageIndex, then call loadReportData again. Each request
 * callback fills the shared reportBeans list and ends in refreshTotalsView, which decides between
 * the content view and the empty view. The send button passes the current range, imei and report
 * code to SendEmailActivity.
 */
package com.ww.track.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import app.view.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.DailyBean;
import com.ww.appcore.bean.DataReportBean;
import com.ww.appcore.bean.MilesBean;
import com.ww.appcore.bean.OilBean;
import com.ww.track.adapter.DataReportAdapter;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.vary.MultiViewHelper;

import config.AppConfig;

import popup.ReportTypeLayout;

import app.time.TimeRanges;

import ui.DateRangePicker;
import ui.ReportTypePopup;
import helper.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import util.Logger;
import statusbar.StatusBarUtils;

import util.DateUtils;

/**
 * 设备报告页面
 */
public class DataReportActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewScrollChange,
        LFRecyclerView.LFRecyclerViewListener, OnItemClickListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public LFRecyclerView mRecyclerView;
    @BindView(R.id.date)
    public TextView date;
    @BindView(R.id.type)
    public TextView type;

    //总里程、总时长、超速、停留、ACC开、ACC关
    @BindView(R.id.total_mileage)
    public TextView total_mileage;
    @BindView(R.id.total_during)
    public TextView total_during;
    @BindView(R.id.over_speed)
    public TextView over_speed;
    @BindView(R.id.stay_mileage)
    public TextView stay_mileage;
    @BindView(R.id.acc_on_during)
    public TextView acc_on_during;
    @BindView(R.id.acc_off_during)
    public TextView acc_off_during;

    @BindView(R.id.layout_total)
    public View layoutTotal;

    /**
     * Starts as "" but readImeiFromIntent overwrites it with whatever getStringExtra returns, so
     * it is null when the launching intent has no "imei" extra.
     */
    public String imei="";
    /**
     * Range bounds in milliseconds. Every request and the email bundle send them divided by 1000
     * as decimal strings, so 90,500 ms is sent as "90".
     */
    public long startTime,endTime;
    /**
     * Selects the branch in loadReportData and the labels shown by updateTotalsLabels. Values 0 to
     * 4 are set by the all, daily, trip, acc and oil popup entries.
     */
    public int tabIndex=0;
    /**
     * The same list instance is given to DataReportAdapter, so it is changed in place with
     * clear/add/addAll followed by notifyDataSetChanged and is never reassigned.
     */
    public List<DataReportBean> reportBeans=new ArrayList<>();
    /**
     * Only sent to SendEmailActivity as "reportType". Each type click sets it together with
     * tabIndex.
     */
    public String reportTypeCode="2";

    /**
     * pageIndex is 1-based and is used only by the paged daily (1) and oil (4) requests; pageSize
     * stays at 100.
     */
    public int pageSize=100,pageIndex=1;
    /**
     * Summary texts are filled by the request callbacks and drawn by updateTotalsLabels.
     * resetTotals restores these starting values before each load.
     */
    public String totalMileageText = "0km", totalTimeText = "";
    public String overSpeedCount = "0", stayCount = "0";
    public String accOnTimeText = "", accOffTimeText = "";

    public DataReportAdapter adapter;
    /**
     * Both popups are created on first use and then reused.
     */
    public DateRangePicker dateRangePicker;
    public ReportTypePopup popupHelper;
    public MultiViewHelper multiViewHelper;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10227));
        // Must run before loadReportData so that the first requests carry the imei.
        readImeiFromIntent();
        initRecyclerView();

        // Index 0 is the start and index 1 the end, in ms. updateDateText stores them in the
        // fields that loadReportData reads, so it has to run first.
        Long[] timeRange = TimeRanges.Companion.todayRange();
        updateDateText(timeRange[0], timeRange[1]);
        loadReportData();
    }

    @OnClick({R.id.date, R.id.type, R.id.send})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.date:
                showDateRangePicker(view);
                break;
            case R.id.type:
                showTypePopup(view);
                break;
            // Exports the report currently on screen, with times in seconds and a fixed exportType
            // of "1".
            case R.id.send:
                Bundle bundle = new Bundle();
                bundle.putString("startTime",""+startTime/1000);
                bundle.putString("endTime",""+endTime/1000);
                bundle.putString("imei",imei);
                bundle.putString("reportType",reportTypeCode);
                bundle.putString("exportType","1");
                openPageWithBundle(SendEmailActivity.class, false, bundle);
                break;
        }
    }

    public final void showDateRangePicker(View view) {
        // The picker and its listener are created once, and later taps reuse them.
        if(dateRangePicker==null)
        {
            dateRangePicker=new DateRangePicker(context);
            dateRangePicker.setOnRangeSelectedListener(new DateRangePicker.OnRangeSelectedListener() {
                @Override
                public void onRangeSelected(long startMs, long endMs) {
                    updateDateText(startMs, endMs);
                    // Going back to page 1 makes the paged daily and oil callbacks clear the list,
                    // so the new range replaces the old rows instead of appending.
                    pageIndex = 1;
                    loadReportData();
                }
            });
        }
        dateRangePicker.show(view);
    }

    public final void showTypePopup(View view) {
        if (popupHelper == null) {
            popupHelper = new ReportTypePopup(context);
        }
        // Click handlers are attached to the holder returned by each show call.
        ReportTypeLayout.Holder holder = popupHelper.show(view);
        holder.allType.setOnClickListener(v -> onAllTypeClick(holder, v));
        holder.dailyType.setOnClickListener(v -> onDailyTypeClick(holder, v));
        holder.tripType.setOnClickListener(v -> onTripTypeClick(holder, v));
        holder.accType.setOnClickListener(v -> onAccTypeClick(holder, v));
        holder.oilType.setOnClickListener(v -> onOilTypeClick(holder, v));
        holder.cancel.setOnClickListener(v -> onTypeDismissClick(holder, v));
    }

    private void onAllTypeClick(ReportTypeLayout.Holder holder, View v) {
        // Load-more is turned on only by the daily and oil entries, the two paged requests.
        mRecyclerView.setLoadMore(false);
        holder.window.dismiss();
        tabIndex = 0;
        adapter.setReportType(0);
        reportTypeCode = "2";
        // The clicked entry's text becomes the type label, and the list is emptied before the new
        // request.
        DataReportActivity.this.onTypeSelected(v);
        loadReportData();
    }

    private void onDailyTypeClick(ReportTypeLayout.Holder holder, View v) {
        mRecyclerView.setLoadMore(true);
        holder.window.dismiss();
        tabIndex = 1;
        // Page 1 makes onResult clear the list, so the first page of the new type is not appended
        // to old rows.
        pageIndex = 1;
        adapter.setReportType(1);
        reportTypeCode = "18";
        DataReportActivity.this.onTypeSelected(v);
        loadReportData();
    }

    private void onTripTypeClick(ReportTypeLayout.Holder holder, View v) {
        mRecyclerView.setLoadMore(false);
        holder.window.dismiss();
        tabIndex = 2;
        adapter.setReportType(2);
        reportTypeCode = "4";
        DataReportActivity.this.onTypeSelected(v);
        loadReportData();
    }

    private void onAccTypeClick(ReportTypeLayout.Holder holder, View v) {
        mRecyclerView.setLoadMore(false);
        holder.window.dismiss();
        tabIndex = 3;
        adapter.setReportType(3);
        reportTypeCode = "5";
        DataReportActivity.this.onTypeSelected(v);
        loadReportData();
    }

    private void onOilTypeClick(ReportTypeLayout.Holder holder, View v) {
        mRecyclerView.setLoadMore(true);
        holder.window.dismiss();
        tabIndex = 4;
        pageIndex = 1;
        adapter.setReportType(4);
        reportTypeCode = "17";
        DataReportActivity.this.onTypeSelected(v);
        loadReportData();
    }

    /**
     * Static because it only closes the window and changes no activity state.
     */
    public static void onTypeDismissClick(ReportTypeLayout.Holder holder, View v) {
        holder.window.dismiss();
    }

    public final void readImeiFromIntent() {
        Intent intent=getIntent();
        if(intent!=null)
        {
            imei= intent.getStringExtra("imei");
        }
    }

    public final void initRecyclerView() {
        multiViewHelper = new MultiViewHelper(context, mRecyclerView);
        // The default tab 0 is not paged, so load-more starts off. Refresh is off, which leaves
        // onRefresh unused.
        mRecyclerView.setLoadMore(false);
        mRecyclerView.setRefresh(false);
        mRecyclerView.setNoDateShow();
        mRecyclerView.setAutoLoadMore(false);
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setScrollChangeListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DataReportAdapter(reportBeans);
        // The adapter learns the current report type before any rows arrive.
        adapter.setReportType(tabIndex);
        mRecyclerView.setAdapter(adapter);
    }

    public final void loadReportData() {
        // Hides every summary label and restores the default texts, so a failed request never
        // shows totals left over from an earlier type or range.
        resetTotals();

        // The language is passed to every report request.
        String language=LocaleUtils.getLanguage();

        // The five branches are independent ifs, and only one matches a given tabIndex.
        if (tabIndex == 0) {
            // Tabs 0, 2 and 3 clear the list before requesting, so each response replaces the
            // previous rows.
            reportBeans.clear();
            adapter.notifyDataSetChanged();
            this.trackPageResume();
            RetrofitClient.getService()
                    .getMileageStatistics(TimeZone.getDefault().getID(), imei, ""+startTime / 1000,
                            ""+endTime / 1000, language)
                    .compose(RxHelper.contextTransformer(this))
                    .subscribe(new ProgressSubscriber<MilesBean>(DataReportActivity.this, false) {
                        @Override
                        public void onFailure(String msg) {
                            DataReportActivity.this.dismissLoading();
                            DataReportActivity.this.refreshTotalsView();
                            Logger.debug("changeIcon ==>" + msg);
                        }


                        @Override
                        public void onResult(MilesBean bean) {
                            DataReportActivity.this.dismissLoading();
                            // Totals are summed over the whole list after the new rows are added.
                            if (bean != null && bean.getBeanList() != null) {
                                reportBeans.addAll(bean.getBeanList());
                                DataReportActivity.this.computeTotals(reportBeans);
                                adapter.notifyDataSetChanged();
                            }

                            DataReportActivity.this.refreshTotalsView();
                        }
                    });
        }

        // The list is not cleared here, so a load-more page is appended. onResult clears it only
        // when pageIndex is 1.
        if (tabIndex == 1) {
            this.trackPageResume();

            RetrofitClient.getService()
                    .getDailyRun(imei, ""+startTime / 1000,
                            ""+endTime / 1000, ""+pageIndex, ""+pageSize,language)
                    .compose(RxHelper.contextTransformer(this))
                    .subscribe(new ProgressSubscriber<DailyBean>(DataReportActivity.this, false) {
                        @Override
                        public void onFailure(String msg) {
                            DataReportActivity.this.dismissLoading();
                            // Rolls back the increment made by onLoadMore so a retry asks for the
                            // same page. If page 2 fails, pageIndex returns to 1 and the next
                            // load-more requests 2 again.
                            if (pageIndex > 1) {
                                pageIndex--;
                            }

                            DataReportActivity.this.refreshTotalsView();
                            // Ends the load-more indicator. The success path does the same.
                            mRecyclerView.stopLoadMore();
                            Logger.debug("changeIcon ==>" + msg);
                        }


                        @Override
                        public void onResult(DailyBean bean) {
                            DataReportActivity.this.dismissLoading();
                            if (pageIndex == 1) {
                                reportBeans.clear();
                                adapter.notifyDataSetChanged();
                            }

                            if (bean != null && bean.getData() != null) {
                                DailyBean.Data data = bean.getData();
                                // Totals come from the latest response, not summed from rows.
                                // Locale.CHINA keeps a dot as the decimal separator, so 12.34
                                // becomes "12.3".
                                totalMileageText = String.format(Locale.CHINA, "%.1f", data.getTotalMileage());
                                totalTimeText = data.getTotalTime();
                                if (data.getTripDayBeans() != null) {
                                    reportBeans.addAll(data.getTripDayBeans());
                                }
                                adapter.notifyDataSetChanged();
                            }
                            DataReportActivity.this.refreshTotalsView();
                            mRecyclerView.stopLoadMore();
                        }
                    });

        }


        if (tabIndex == 2) {
            // This tab clears the list before the request but sets no totals, and
            // updateTotalsLabels shows no label for it.
            reportBeans.clear();
            this.trackPageResume();
            adapter.notifyDataSetChanged();
            RetrofitClient.getService()
                    .getStayStatistics(imei, ""+startTime / 1000,
                            ""+endTime / 1000, "1", language)
                    .compose(RxHelper.contextTransformer(this))
                    .subscribe(new ProgressSubscriber<MilesBean>(DataReportActivity.this, false) {
                        @Override
                        public void onFailure(String msg) {
                            DataReportActivity.this.dismissLoading();

                            DataReportActivity.this.refreshTotalsView();
                            Logger.debug("changeIcon ==>" + msg);
                        }


                        @Override
                        public void onResult(MilesBean bean) {
                            DataReportActivity.this.dismissLoading();
                            if (bean != null && bean.getBeanList() != null) {
                                reportBeans.addAll(bean.getBeanList());
                                adapter.notifyDataSetChanged();
                            }

                            DataReportActivity.this.refreshTotalsView();
                        }
                    });
        }

        if (tabIndex == 3) {
            this.trackPageResume();
            reportBeans.clear();
            adapter.notifyDataSetChanged();
            RetrofitClient.getService()
                    .getAccStatistics(imei, ""+startTime / 1000, ""+endTime / 1000,language)
                    .compose(RxHelper.contextTransformer(DataReportActivity.this))
                    .subscribe(new ProgressSubscriber<MilesBean>(DataReportActivity.this, false) {
                        @Override
                        public void onFailure(String msg) {
                            DataReportActivity.this.dismissLoading();

                            DataReportActivity.this.refreshTotalsView();
                            Logger.debug("changeIcon ==>" + msg);
                        }


                        @Override
                        public void onResult(MilesBean bean) {
                            DataReportActivity.this.dismissLoading();
                            if (bean != null) {
                                // A null or empty description from the server becomes "", so the
                                // label shows only its caption.
                                accOnTimeText = firstNonEmpty(bean.getAccOnTimeDesc(), "");
                                accOffTimeText = firstNonEmpty(bean.getAccOffTimeDesc(), "");
                                if (bean.getBeanList() != null) {
                                    reportBeans.addAll(bean.getBeanList());
                                }
                                adapter.notifyDataSetChanged();
                            }
                            DataReportActivity.this.refreshTotalsView();
                        }
                    });

        }

        if (tabIndex == 4) {
            this.trackPageResume();
            // The list is not cleared before this request. onResult clears it when pageIndex is 1,
            // and later pages append.
            adapter.notifyDataSetChanged();
            String oilBasicSet = "";
            // For an account login the account id is sent; for an imei login the value stays "".
            if (!AppConfig.isImeiLogin()) {
                oilBasicSet = AppConfig.getAccountId();
            }

            RetrofitClient.getService()
                    .getOilDetailList("1", imei, "" + oilBasicSet, ""+startTime / 1000,
                            ""+endTime / 1000, ""+pageIndex, ""+pageSize, language)
                    .compose(RxHelper.contextTransformer(this))
                    .subscribe(new ProgressSubscriber<BaseBean<List<OilBean>>>(DataReportActivity.this, false) {
                        @Override
                        public void onFailure(String msg) {
                            DataReportActivity.this.dismissLoading();
                            if (pageIndex > 1) {
                                pageIndex--;
                            }
                            DataReportActivity.this.refreshTotalsView();
                            mRecyclerView.stopLoadMore();
                            Logger.debug("changeIcon ==>" + msg);
                        }


                        @Override
                        public void onResult(BaseBean<List<OilBean>> bean) {
                            DataReportActivity.this.dismissLoading();
                            if (pageIndex == 1) {
                                reportBeans.clear();
                                adapter.notifyDataSetChanged();
                            }
                            // Rows are added only for response code 0. Any other code leaves the
                            // list as it is, already emptied if this was page 1.
                            if (bean != null && bean.getCode() == 0) {
                                List<OilBean> oilBeans = bean.getData();
                                // Any exception, for example null data, ends the loop and is logged.
                                // Rows added before it remain, and the adapter is still notified.
                                try {
                                    for (int i = 0; i < oilBeans.size(); i++) {
                                        OilBean oilBean = oilBeans.get(i);
                                        // Each OilBean is copied into a DataReportBean built from
                                        // its name, imei, oil type, variance, address and start
                                        // and end times.
                                        reportBeans.add(new DataReportBean(oilBean.getDeviceName(), oilBean.getImei(),
                                                oilBean.getOilType(), oilBean.getOilVariance(),
                                                oilBean.getAddress(), oilBean.getStartTime(), oilBean.getEndTime()
                                        ));
                                    }
                                } catch (Exception e) {
                                    Logger.debug("oil rows ==>" + e);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            DataReportActivity.this.refreshTotalsView();
                            mRecyclerView.stopLoadMore();
                        }
                    });

        }
    }

    public final void refreshTotalsView() {
        // The totals row is hidden whenever the list is empty, even if a response set totals.
        if (reportBeans.isEmpty()) {
            layoutTotal.setVisibility(View.GONE);
        } else {
            layoutTotal.setVisibility(View.VISIBLE);
        }
        updateTotalsLabels();
        // Switches the list area between its content view and its empty view.
        if (reportBeans != null && !reportBeans.isEmpty()) {
            multiViewHelper.showContent();
        } else {
            multiViewHelper.showEmpty("");
        }
    }

    public final void resetTotals() {
        totalMileageText = "0km";
        totalTimeText = "";
        overSpeedCount = "0";
        stayCount = "0";
        accOnTimeText = "";
        accOffTimeText = "";

        // All labels are hidden here; updateTotalsLabels later shows only the ones that belong to
        // the current tab.
        total_mileage.setVisibility(View.GONE);
        total_during.setVisibility(View.GONE);
        over_speed.setVisibility(View.GONE);
        stay_mileage.setVisibility(View.GONE);
        acc_on_during.setVisibility(View.GONE);
        acc_off_during.setVisibility(View.GONE);
    }

    /**
     * Adds up miles, over-speed counts and stay counts over every row. Rows with miles 1.2 and 2.5
     * and over-speed counts 2 and 1 give "3.7" and "3".
     */
    public final void computeTotals(List<DataReportBean> list) {
        float miles = 0;
        int over = 0, stay = 0;
        for (int i = 0; i < list.size(); i++) {
            DataReportBean b = list.get(i);
            miles += b.getMiles();
            over += b.getOverspeedNo();
            stay += b.getStayNo();
        }
        totalMileageText = String.format(Locale.CHINA, "%.1f", miles);
        overSpeedCount = over + "";
        stayCount = stay + "";
    }

    /**
     * Stores the range in the fields that requests read, then formats both ends with a pattern
     * built in the default locale and time zone.
     */
    public final void updateDateText(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        String startTimeText = DateUtils.format(startTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        String endTimeText = DateUtils.format(endTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        // The localized connector string is placed between the two formatted times, with a space
        // on each side.
        String connector = getString(R.string.rs10258);
        date.setText(startTimeText + " " + connector+ " " + endTimeText);
    }

    public final void onTypeSelected(View view) {
        // Works only if the clicked view is a TextView; any other view makes the cast throw.
        String typeName = ((TextView) view).getText().toString();
        type.setText(typeName);
        reportBeans.clear();
        adapter.notifyDataSetChanged();
    }


    @SuppressLint("SetTextI18n")
    public final void updateTotalsLabels() {
        // Only turns labels on and relies on resetTotals having hid them all first. Tabs 2 and 4
        // therefore show none.
        switch (tabIndex) {
            case 0:
                total_mileage.setVisibility(View.VISIBLE);
                over_speed.setVisibility(View.VISIBLE);
                stay_mileage.setVisibility(View.VISIBLE);
                break;
            case 1:
                total_mileage.setVisibility(View.VISIBLE);
                total_during.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
            case 3:
                acc_on_during.setVisibility(View.VISIBLE);
                acc_off_during.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // All six texts are set whatever their visibility, so hidden labels also hold current
        // values.
        total_mileage.setText(getStringById(R.string.rs10220) + ":" + StringUtils.formatNumber(totalMileageText) + StringUtils.formatUnit("km"));
        total_during.setText(getStringById(R.string.rs10221) + ":" + totalTimeText);
        over_speed.setText(getStringById(R.string.rs10223) + ":" + overSpeedCount);
        stay_mileage.setText(getStringById(R.string.rs10225) + ":" + stayCount);
        acc_on_during.setText(getStringById(R.string.rs10251) + ":" + accOnTimeText);
        acc_off_during.setText(getStringById(R.string.rs10252) + ":" + accOffTimeText);
    }

    public final String firstNonEmpty(String value, String fallback) {
        // Returns fallback when value is null or "".
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_report;
    }



    @Override
    public void onLongClick(int firstVisibleItemPosition) {}

    @Override
    public void onClick(int b) {}

    /**
     * Moves to the next page and reloads. Only the daily and oil branches use pageIndex, and only
     * they enable load-more.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadReportData();
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onRecyclerViewScrollChange(View contentView, int dx, int dy) {}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
