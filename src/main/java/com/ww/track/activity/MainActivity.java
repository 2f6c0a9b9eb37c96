package com.ww.track.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wanway.utils.common.Acache;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.track.base.BaseActivity;
import com.ww.track.fragment.MineFragment;
import com.ww.track.widget.BottomTabBar;
import com.ww.track.widget.NoScrollViewPager;
import com.ww.tracknew.wkfragement.ItrVehicleMapFragment;
import com.ww.tracknew.wkfragement.IterManagerFragmentV2;

import event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/** The main screen: the app's tabs in a pager that changes page from the bottom tab bar. */
public class MainActivity extends BaseActivity {
    /**
     * When the tabs last loaded their data; screens that change what the tabs show (language,
     * information settings) reset it to 0, and the shown tab then loads again.
     */
    public static long refreshTime = 0;

    public BottomTabBar bottomTabBar;
    public NoScrollViewPager mViewPager;
    private final List<Fragment> tabs = new ArrayList<>();
    private final ItrVehicleMapFragment monitor = new ItrVehicleMapFragment();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabs.add(monitor);
        bottomTabBar.addTab(R.drawable.ic_tab_monitor, R.string.tab_monitor);
        tabs.add(new IterManagerFragmentV2());
        bottomTabBar.addTab(R.drawable.ic_tab_manager, R.string.tab_manager);
        tabs.add(new MineFragment());
        bottomTabBar.addTab(R.drawable.ic_tab_mine, R.string.tab_mine);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        mViewPager.setOffscreenPageLimit(tabs.size());
        // Each page hears through setUserVisibleHint when it is shown or hidden, once it is added.
        bottomTabBar.setOnTabSelectedListener(position -> {
            mViewPager.setCurrentItem(position, false);
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).isAdded()) {
                    tabs.get(i).setUserVisibleHint(i == position);
                }
            }
        });
        // The management tab opens first when its "default home page" switch is on.
        bottomTabBar.select(Acache.get().getBoolean("SETTING_MANAGE_PAGE_FIRST") ? 1 : 0);
        refreshTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        // The extras of a tapped alarm notification, forwarded by the splash, open that alarm.
        if (getIntent().hasExtra("deviceAlarmId")) {
            openPageWithBundle(AlarmInfoActivity.class, false, getIntent().getExtras());
        }
    }

    /** 32: the own password was changed; the login screen replaces this one and the session ends, as a logout's does. */
    @Subscribe
    public void onEvent(IEvent event) {
        if (event.getType() == 32) {
            AppConfig.clearSession();
            finish();
        }
    }

    /** A device chosen in a list (100002), or an account's devices (100006), open on the monitor tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event<Object> event) {
        if (event.getCode() == 100002) {
            bottomTabBar.select(tabs.indexOf(monitor));
            monitor.refreshDelayed(String.valueOf(event.getData()));
        } else if (event.getCode() == 100006) {
            bottomTabBar.select(tabs.indexOf(monitor));
            monitor.setAccountId(String.valueOf(((Bundle) event.getData()).getInt("accountId")));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshTime == 0) {
            refreshTime = System.currentTimeMillis();
            Fragment shown = tabs.get(mViewPager.getCurrentItem());
            shown.setUserVisibleHint(false);
            shown.setUserVisibleHint(true);
        }
    }
}
