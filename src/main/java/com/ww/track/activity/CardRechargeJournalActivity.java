/*
 * Shows a paged list of card recharge records for one account within a date range the user picks.
 * initView registers with EventBus, reads the account id from the intent, and attaches the
 * CardInfoViewModel observers before initRecyclerView sends the first request. Each request
 * carries currentPage, pageSize and the range bounds in Unix seconds; a result for page 1 replaces
 * the list and later pages are appended to it. Picking a date only updates a field and its bound,
 * and a new fetch comes from search, pull-to-refresh or load-more.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.CardRechargeJournal;
import com.ww.appcore.bean.IEvent;
import com.ww.track.R;
import com.ww.track.adapter.ChargeJournalAdapter;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.CommonUtils;
import com.ww.track.viewmodel.CardInfoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helper.ToolbarHelper;
import statusbar.StatusBarUtils;

public class CardRechargeJournalActivity extends BaseActivity implements OnDateSetListener, OnItemClickListener, LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange {


    private CardInfoViewModel cardInfoViewModel;
    /**
     * Account whose records are fetched; stays -1 when there is no intent, and becomes 0 when the
     * intent lacks an "accountId" extra.
     */
    private int targetAccountId = -1;
    @BindView(R.id.recyclerView)
    LFRecyclerView mRecyclerView;
    private ChargeJournalAdapter alarmMsgAdapter;
    private boolean isLoadMore = true;
    private List<CardRechargeJournal> mAlarmInfoList = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; search and refresh reset it and load-more
     * increments it.
     */
    private int currentPage = 1;
    /**
     * Page size; a page that returns fewer rows than this turns load-more off.
     */
    private int pageSize = 20;
    @BindView(R.id.start_date)
    EditText startDate;
    @BindView(R.id.end_date)
    EditText endDate;
    private TimePickerDialog mDialogStart;
    private TimePickerDialog mDialogEnd;
    /**
     * Range bounds in Unix seconds, not milliseconds; initData replaces these starting values
     * before the first request.
     */
    private long startDateMills = System.currentTimeMillis() / 1000;
    private long endDateMills = System.currentTimeMillis() / 1000;
    /**
     * The int product 94,608,000 is multiplied by 1000L in long arithmetic, giving 94,608,000,000
     * ms, the pickers' reach into the past.
     */
    private long threeYears = 3 * 365 * 24 * 60 * 60 * 1000L;
    private long threeDays = 3 * 24 * 60 * 60 * 1000L;
    /**
     * Formats dates as yyyy-MM-dd in the device's default time zone, for both date fields.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // No view binding is made for this screen: its views are looked up here.
        mToolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        startDate = findViewById(R.id.start_date);
        endDate = findViewById(R.id.end_date);
        // Routes taps on both date fields and the search button to moveToAdd.
        for (int id : new int[]{R.id.start_date, R.id.end_date, R.id.search}) {
            findViewById(id).setOnClickListener(this::moveToAdd);
        }
        cardInfoViewModel = ViewModelProviders.of(this).get(CardInfoViewModel.class);
        if (getIntent() != null) {
            targetAccountId = getIntent().getIntExtra("accountId", 0);
        }
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolBarManager = new ToolbarHelper(this, mToolbar);
        toolBarManager.setBackEnabled(true);
        toolBarManager.setTitle(getStringById(R.string.rs10164));
        // Order matters: the observers exist before initRecyclerView sends the first request,
        // initData sets the 30-day window that request uses, and the dialogs are built before a
        // date field can be tapped.
        initViewModel();
        initData();
        initTimePickerDialog();
        initRecyclerView();
        // The bounds are stored in seconds, so they are turned back into milliseconds for display.
        startDate.setText(getDateToString(startDateMills * 1000));
        endDate.setText(getDateToString(endDateMills * 1000));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_recharge_journal;
    }


    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        if (event == null) {
            return;
        }
        event.getType();
    }

    private void initData() {
        // Start is 30 days before the end of today: the end-of-today time in seconds minus
        // 2,592,000. An end of 1,700,000,000 gives a start of 1,697,408,000.
        startDateMills = getTodayMills() / 1000 - 30 * 24 * 3600;
        endDateMills = getTodayMills() / 1000;
    }

    public void initViewModel() {
        cardInfoViewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // true shows the loading indicator; false hides it and ends any running refresh or
                // load-more animation, when the list view exists.
                if (aBoolean) {
                    resetLoading();
                } else {
                    dismissLoading();
                    if (null != mRecyclerView) {
                        mRecyclerView.stopLoadMore();
                        mRecyclerView.stopRefresh(true);
                    }
                }
            }
        });

        cardInfoViewModel.cardRechargeJournalLiveData.observe(this, new Observer<BaseBean<List<CardRechargeJournal>>>() {
            @Override
            public void onChanged(@Nullable BaseBean<List<CardRechargeJournal>> listBaseBean) {
                if (null != listBaseBean) {
                    // A null body or null data leaves the list and the load-more state as they
                    // were.
                    List<CardRechargeJournal> alarmPushInfos = listBaseBean.getData();
                    if (null != alarmPushInfos) {
                        // 说明列表是 刷新
                        if (currentPage == 1) {
                            mAlarmInfoList.clear();
                        }
                        // Later pages are appended after earlier ones, so the list grows in
                        // request order.
                        mAlarmInfoList.addAll(alarmPushInfos);
                        alarmMsgAdapter.setList(mAlarmInfoList);
                        // A full page of 20 keeps load-more on and a page of 7 turns it off; when
                        // the last page holds exactly 20 rows, the next load returns none and then
                        // turns it off.
                        mRecyclerView.setLoadMore(alarmPushInfos.size() < pageSize ? false : true);
                        alarmMsgAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }
    @OnClick({R.id.start_date, R.id.end_date, R.id.search})
    public void moveToAdd(View view) {
        switch (view.getId()) {
            case R.id.start_date:
                mDialogStart.show(getSupportFragmentManager(), "all");
                break;
            case R.id.end_date:
                mDialogEnd.show(getSupportFragmentManager(), "all");
                break;
            case R.id.search:
                // A search always restarts from page 1 with the dates now stored, and the observer
                // then clears the old rows.
                currentPage = 1;
                request();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        // Load-more starts off; the observer turns it on only after a full page arrives.
        mRecyclerView.setLoadMore(false);
        mRecyclerView.setRefresh(true);
        mRecyclerView.setNoDateShow();
        mRecyclerView.setAutoLoadMore(true);
        mRecyclerView.setOnItemClickListener(this);
        mRecyclerView.setLFRecyclerViewListener(this);
        mRecyclerView.setScrollChangeListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list object that the observer fills; setList and
        // notifyDataSetChanged then redraw it.
        alarmMsgAdapter = new ChargeJournalAdapter(mAlarmInfoList, true);
        mRecyclerView.setAdapter(alarmMsgAdapter);
        // First fetch: page 1 of the 30-day window set by initData.
        request();
    }

    private void request(){
        // Account id, page, size and both bounds are all sent as strings, with the bounds in
        // seconds.
        cardInfoViewModel.getCardChargeJournal(targetAccountId + "", String.valueOf(currentPage),
                String.valueOf(pageSize), String.valueOf(endDateMills),
                String.valueOf(startDateMills), "0");
    }

    private void initTimePickerDialog() {
        // Picks whole days only (YEAR_MONTH_DAY) between three years ago and now, so neither bound
        // can lie in the future; that range is fixed when the dialog is built.
        mDialogStart = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(CommonUtils.getString(context, R.string.replay_time_cancel))
                .setSureStringId(CommonUtils.getString(context, R.string.replay_time_confirm))
                .setTitleStringId(CommonUtils.getString(context, R.string.title_start_time))
                .setYearText(CommonUtils.getString(context, R.string.picker_year))
                .setMonthText(CommonUtils.getString(context, R.string.picker_month))
                .setDayText(CommonUtils.getString(context, R.string.picker_day))
                .setHourText(CommonUtils.getString(context, R.string.picker_hour))
                .setMinuteText(CommonUtils.getString(context, R.string.picker_minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - threeYears)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();

        // Same settings as the start picker except the title; onDateSet tells the two apart by
        // instance.
        mDialogEnd = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(CommonUtils.getString(context, R.string.replay_time_cancel))
                .setSureStringId(CommonUtils.getString(context, R.string.replay_time_confirm))
                .setTitleStringId(CommonUtils.getString(context, R.string.title_end_time))
                .setYearText(CommonUtils.getString(context, R.string.picker_year))
                .setMonthText(CommonUtils.getString(context, R.string.picker_month))
                .setDayText(CommonUtils.getString(context, R.string.picker_day))
                .setHourText(CommonUtils.getString(context, R.string.picker_hour))
                .setMinuteText(CommonUtils.getString(context, R.string.picker_minute))
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - threeYears)
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(context.getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(context.getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(context.getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked time is shown at day precision but stored below in seconds.
        String dataString = getDateToString(millseconds);

        // Only the field and its bound change here; nothing is fetched until search, refresh or
        // load-more.
        if (timePickerView.equals(mDialogStart)) {
            startDate.setText(dataString);
            startDateMills = millseconds / 1000;
        } else if (timePickerView.equals(mDialogEnd)) {
            endDate.setText(dataString);
            endDateMills = millseconds / 1000;
        }
    }

    public String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        return sf.format(date);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with the current dates; the observer replaces the list when
        // that page arrives.
        currentPage = 1;
        isLoadMore = false;
        request();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // Advances before requesting, so after page 1 this asks for page 2, and the observer
        // appends what comes back.
        ++currentPage;
        request();
    }

    private static final int REQUEST_CODE_SCAN = 0;

    @Override
    public void onRecyclerViewScrollChange(View v, int dx, int dy) {

    }


    /**
     * Returns 23:59:59 today in local time, in milliseconds; the millisecond part of the current
     * time is kept because MILLISECOND is never set.
     */
    private long getTodayMills() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.setTime(new Date());
        todayStart.set(Calendar.HOUR_OF_DAY, 23);
        todayStart.set(Calendar.MINUTE, 59);
        todayStart.set(Calendar.SECOND, 59);
        Date date = todayStart.getTime();
        return date.getTime();
    }

}
