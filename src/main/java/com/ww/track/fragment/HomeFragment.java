/*
 * Renders a home dashboard of device counts and alarm totals. initView binds views, sets up the
 * toolbar and the alarm filter dialog, and loadData keeps the presenter, shows a loading state and
 * asks it for statistics. The HomeView from createView takes the result: bindStatistics fills the
 * count text and three ring charts with their legend grids, and showAlarmSummary fills the alarm
 * grid. Tapping an alarm cell posts an EventBus event with the chosen alarm ids and finishes the
 * host activity.
 */
package com.ww.track.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.AlarmSummaryBean;
import com.ww.appcore.bean.HomeDevTjBean;
import com.ww.appcore.bean.HomeListBean;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.OrgUserHomeStatistics;
import com.ww.appcore.bean.OrgUserHomeStatisticsAll;
import com.ww.track.utils.AlarmFilterDialogHelper;
import com.ww.track.widget.RingChartView;

import adapter.HomeListItem;
import presenter.HomePresenter;
import com.ww.track.utils.AlarmIconHelper;
import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import util.Logger;
import statusbar.StatusBarUtils;

import view.HomeView;

import adapter.BaseListAdapter;

import adapter.AdapterItem;

import kotlin.Pair;

public class HomeFragment extends MBaseFragment<HomeView, HomePresenter> {
    @BindView(R.id.home_header)
    RelativeLayout home_header;
    @BindView(R.id.ll_dev_sum)
    LinearLayout ll_dev_sum;
    @BindView(R.id.setting)
    View alarmSetting;
    @BindView(R.id.ll_online_sum)
    LinearLayout ll_online_sum;

    /**
     * Created in initFilterDialog; the settings click listener uses it, so initFilterDialog must
     * run before setupAlarmSetting.
     */
    private AlarmFilterDialogHelper filterDialogHelper;
    /**
     * Set only in loadData; the filter dialog callback reads this field rather than calling
     * getPresenter.
     */
    private HomePresenter presenter;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getContext());
    }

    @Override
    public HomeView createView() {
        // Anonymous HomeView whose callback writes straight into this fragment's views.
        return new HomeView() {

            @Override
            public void onStatisticsLoaded(OrgUserHomeStatisticsAll data) {
                try {
                    // Hides the loading state before any early return, so an empty alarm list
                    // still clears it.
                    hideLoading();

                    OrgUserHomeStatistics homeDevCount = data.getEnterpriseHomeStatisticsBean();
                    AlarmSummaryBean devAlarmSum = data.getDeviceAlarmBeans();

                    // Statistics and alarms are handled separately: missing statistics skip the
                    // charts, but alarms can still be shown.
                    if (homeDevCount != null) {
                        bindStatistics(homeDevCount);
                    }
                    // A null or empty alarm list leaves gv_alarm without a new adapter.
                    if (null == devAlarmSum || null == devAlarmSum.getBeanList() || devAlarmSum.getBeanList().isEmpty()) {
                        return;
                    }

                    ArrayList<HomeDevTjBean> beanList = new ArrayList<>();
                    for (AlarmSummaryBean.BeanListBean alarmTjBean : devAlarmSum.getBeanList()) {
                        int alarmId = alarmTjBean.getAlarmTypeId();
                        String alarmText = alarmTjBean.getAlarmTypeName();

                        // Only the icon resource (first element) is used; the label comes from the
                        // bean's own type name.
                        Pair<Integer, String> pair = AlarmIconHelper.getIconFromId(getContext(), alarmId);
                        // Each cell carries icon, name, count, type id and a true flag, in that
                        // order.
                        beanList.add(new HomeDevTjBean(
                                pair.getFirst(),
                                alarmText,
                                alarmTjBean.getAlarmCount(),
                                alarmId,
                                true
                        ));
                    }
                    showAlarmSummary(beanList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    private void bindStatistics(OrgUserHomeStatistics homeDevCount) {
        TextView tv_total_dev_count = findView(R.id.tv_total_dev_count);
        TextView tv_total_org_count = findView(R.id.tv_total_org_count);
        // Appending "" turns the int into text; TextView.setText(int) would treat the number as a
        // string resource id.
        tv_total_dev_count.setText(homeDevCount.getDeviceCount() + "");
        tv_total_org_count.setText(homeDevCount.getOrgCount() + "");

        int wiredDeviceCount = homeDevCount.getWiredDeviceCount();
        int wireDeviceCount = homeDevCount.getWirelessDeviceCount();
        // Feeds the wired/wireless ring and its two-entry legend.
        showWiredChart(wiredDeviceCount, wireDeviceCount);

        TextView tv_unused_count = findView(R.id.tv_unused_count);
        tv_unused_count.setText(homeDevCount.getUnusedDeviceCount() + "");

        int staticCount = homeDevCount.getStaticDeviceCount();
        int sleepCount = homeDevCount.getSleepDeviceCount();
        int moveCount = homeDevCount.getMoveDeviceCount();
        // Static, sleeping and moving counts feed the online ring in that order.
        showOnlineChart(staticCount, sleepCount, moveCount);

        int lessOfDay = homeDevCount.getOfflineLessThanOneDay();
        int lessOfWeek = homeDevCount.getOfflineLessThanSevenDays();
        int moreWeek = homeDevCount.getOfflineMoreThanSevenDays();
        int devOffCount = homeDevCount.getOfflineDeviceCount();
        // Argument order matches showOfflineChart's parameters: under a day, under a week, a week
        // or more, then the offline total.
        showOfflineChart(lessOfDay, lessOfWeek, moreWeek, devOffCount);
    }

    public void showAlarmSummary(List<HomeDevTjBean> list) {
        Logger.log("=======================" + list.size());
        GridView gridView = findView(R.id.gv_alarm);
        HomeListBean homeListBean = new HomeListBean();
        homeListBean.resId = R.layout.home_alarm_item;
        homeListBean.list = list;
        // A new adapter each call replaces whatever the grid showed before.
        gridView.setAdapter(new HomeListAdapter(homeListBean));
        // The listener indexes the same list handed to the adapter, so grid positions map directly
        // to list entries.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    int typeId = list.get(position).alarmId;
                    // A type id of 7 becomes "7"; only 22 is widened to a two-id string below.
                    String alarmId = typeId + "";
                    // type 22 is queried together with type 23
                    if (typeId == 22) {
                        alarmId = "22,23";
                    }

                    Map<String, Object> param = new HashMap<>();
                    param.put("alarmId", alarmId);
                    // The id string travels in a map under the key "alarmId".
                    EventBus.getDefault().post(new IEvent(34, param));
                    // Closes the host activity right after posting, so the event is handled
                    // outside this screen.
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param offLessOfDay  <1d
     * @param offMoreOfMax  >7d
     * @param offLessOfWeek 1~7d
     */
    private void showOfflineChart(int offLessOfDay, int offLessOfWeek, int offMoreOfMax, int devOffCount) {
        ((RingChartView) findView(R.id.rcv_dev_sum_offline)).setOfflineStats(offLessOfDay, offLessOfWeek, offMoreOfMax, devOffCount);
        // Legend entries follow the same order as the values passed to the offline ring chart.
        HomeDevTjBean hd1 = new HomeDevTjBean("<1D", (offLessOfDay), Color.parseColor("#FFFFD500"));
        HomeDevTjBean hd2 = new HomeDevTjBean("<7D", (offLessOfWeek), Color.parseColor("#FFFF8A00"));
        HomeDevTjBean hd3 = new HomeDevTjBean("≥7D", (offMoreOfMax), Color.parseColor("#FFFF3333"));

        List<HomeDevTjBean> list = new ArrayList<>();
        list.add(hd1);
        list.add(hd2);
        list.add(hd3);

        GridView gridView = findView(R.id.gv_dev_count_offline);
        HomeListBean homeListBean = new HomeListBean();
        homeListBean.resId = R.layout.home_dev_count_item;
        homeListBean.list = list;
        gridView.setAdapter(new HomeListAdapter(homeListBean));
    }

    /**
     * Sets the online ring chart and a three-entry legend grid with localized labels.
     */
    private void showOnlineChart(int onlineAndStatic, int onlineAndSleep, int onlineAndMove) {
        ((RingChartView) findView(R.id.rcv_dev_sum_online)).setOnlineStats(onlineAndStatic, onlineAndSleep, onlineAndMove);
        HomeDevTjBean hd1 = new HomeDevTjBean(getResString(R.string.status_not_changing), (onlineAndStatic), Color.parseColor("#3D93FB"));
        HomeDevTjBean hd2 = new HomeDevTjBean(getResString(R.string.status_dormancy), (onlineAndSleep), Color.parseColor("#FFFFC841"));
        HomeDevTjBean hd3 = new HomeDevTjBean(getResString(R.string.status_moving), (onlineAndMove), Color.parseColor("#1DD751"));

        List<HomeDevTjBean> list = new ArrayList<>();
        list.add(hd1);
        list.add(hd2);
        list.add(hd3);

        GridView gridView = findView(R.id.gv_dev_count_online);
        HomeListBean homeListBean = new HomeListBean();
        homeListBean.resId = R.layout.home_dev_count_item;
        homeListBean.list = list;
        gridView.setAdapter(new HomeListAdapter(homeListBean));
    }

    /**
     * Public, unlike the other chart methods; builds a two-entry legend matching the ring's wired
     * and wireless values.
     */
    public void showWiredChart(int wiredCount, int wirelessCount) {
        ((RingChartView) findView(R.id.rcv_dev_sum)).setTotalDeviceCount(wiredCount, wirelessCount);

        HomeDevTjBean hd1 = new HomeDevTjBean(getResString(R.string.wired_equipment), (wiredCount), Color.parseColor("#3D93FB"));
        HomeDevTjBean hd2 = new HomeDevTjBean(getResString(R.string.wireless_equipment), (wirelessCount), Color.parseColor("#FFC841"));

        List<HomeDevTjBean> list = new ArrayList<>();
        list.add(hd1);
        list.add(hd2);

        GridView gridView = findView(R.id.gv_dev_count);
        HomeListBean homeListBean = new HomeListBean();
        homeListBean.resId = R.layout.home_dev_count_item;
        homeListBean.list = list;
        gridView.setAdapter(new HomeListAdapter(homeListBean));
    }

    /**
     * Choosing a filter shows the loading state and reloads the full statistics through the stored
     * presenter.
     */
    private void initFilterDialog() {
        this.filterDialogHelper = new AlarmFilterDialogHelper(getContext());
        this.filterDialogHelper.setCallback(new AlarmFilterDialogHelper.AlarmFilterCallback() {
            @Override
            public void onFilter(String alarmId) {
                showLoading();
                presenter.loadHomeStatistics();
            }
        });
    }

    /**
     * Clicks reach this method through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.home_header, R.id.ll_dev_sum, R.id.ll_online_sum})
    void divOnClick(View v) {
        // Ids are compared with switch on R.id values, which needs them to be compile-time
        // constants.
        switch (v.getId()) {
            case R.id.ll_online_sum:

                break;
            case R.id.ll_dev_sum:

                break;
            case R.id.home_header:

                break;
        }
    }

    @Override
    public void loadData() {
        // Stores the presenter so the filter callback can reuse it later.
        this.presenter = getPresenter();
        showLoading();
        this.presenter.loadHomeStatistics();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Must run first: it fills alarmSetting, which setupAlarmSetting dereferences.
        ButterKnife.bind(this, getContentView());
        StatusBarUtils.setStatusBarColor(getActivity(), getResColor(R.color.white));
        Toolbar toolbar = findView( R.id.toolbar);
        ToolbarHelper helper = new ToolbarHelper(getActivity(), toolbar);
        helper.setBackEnabled(true);
        helper.setTitle(getString(R.string.rs10069));
        // Creates the dialog helper before setupAlarmSetting installs the listener that opens it.
        initFilterDialog();
        setupAlarmSetting();
    }

    private void setupAlarmSetting() {
        alarmSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the filter dialog with the code 1002.
                filterDialogHelper.showDialog(1002);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * One adapter type serves the alarm grid and the count grids; the bean's resId picks each cell
     * layout.
     */
    class HomeListAdapter extends BaseListAdapter<HomeListBean, HomeDevTjBean> {

        HomeListAdapter(HomeListBean bean) {
            super(bean);
        }

        @Override
        public AdapterItem createItem(int position) {
            // Each item gets its position and the layout id stored in the bean.
            return new HomeListItem(position, getBean().resId);
        }
    }
}
