package com.ww.track.activity;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.track.widget.BottomTabBar;
import com.ww.track.widget.NoScrollViewPager;

/** The main screen: the app's tabs in a pager that changes page from the bottom tab bar. */
public class MainActivity extends BaseActivity {
    /** When the tabs last loaded their data; 0 makes them load again. */
    public static long refreshTime = 0;

    public BottomTabBar bottomTabBar;
    public NoScrollViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
    }
}
