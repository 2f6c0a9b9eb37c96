package com.ww.track.activity;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseMapActivity;
import com.ww.track.fragment.ElectricFenceFragment;
import com.ww.track.fragment.ElectricFenceGoogleFragment;

import flavor.AppFlavor;

import common.PreferenceManager;
import statusbar.StatusBarUtils;

public class ElectricFenceActivity extends BaseMapActivity {

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        // 返回真表示 使用谷歌地图
        boolean isGoogleMap = PreferenceManager.getInstance().getBoolean("map_switch");
        // The native fence fragment is used only where its map is served (a domestic build) and
        // "map_switch" is false. Otherwise the Google one is used.
        showMapFragment(AppFlavor.isDomestic() && !isGoogleMap
                ? new ElectricFenceFragment()
                : new ElectricFenceGoogleFragment());
    }
}
