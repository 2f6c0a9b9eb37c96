package com.ww.track.activity;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseMapActivity;
import com.ww.track.fragment.ElectricFenceFragment;
import com.ww.track.fragment.ElectricFenceGoogleFragment;

import map.MapSupport;

import util.PreferenceManager;
import util.StatusBarUtils;

public class ElectricFenceActivity extends BaseMapActivity {

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, getColorValue(R.color.white));
        // 返回真表示 使用谷歌地图
        boolean isGoogleMap = PreferenceManager.getInstance().getBoolean("map_switch");
        // The native fence fragment is used only when MapSupport is available and "map_switch" is
        // false. Otherwise the Google one is used.
        showMapFragment(MapSupport.isAvailable() && !isGoogleMap
                ? new ElectricFenceFragment()
                : new ElectricFenceGoogleFragment());
    }
}
