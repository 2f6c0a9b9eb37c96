package com.ww.track.activity;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseMapActivity;
import com.ww.track.fragment.CheckFenceFragment;
import com.ww.track.fragment.CheckFenceGoogleFragment;

import flavor.AppFlavor;
import common.PreferenceManager;
import statusbar.StatusBarUtils;

public class CheckFenceActivity extends BaseMapActivity {

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));

        Boolean isGoogle = PreferenceManager.getInstance().getBoolean("map_switch");
        // The Google fragment is used outside mainland China (a domestic build serves it), or inside
        // it when map_switch is set; otherwise the other fragment is used.
        boolean isInternational = !AppFlavor.isDomestic() || isGoogle;

        if (isInternational) {
            showMapFragment(new CheckFenceGoogleFragment());
        } else {
            showMapFragment(new CheckFenceFragment());
        }
    }
}
