package com.ww.track.activity;

import com.ww.track.base.BaseMapActivity;
import com.ww.track.fragment.TracingGoogleMapFragment;

/** Live tracking of one device (sticky IEvent 21) on the map. */
public class TracingActivity extends BaseMapActivity {

    @Override
    public void initView() {
        showMapFragment(new TracingGoogleMapFragment());
    }
}
