package com.ww.track.activity;

import com.ww.track.base.BaseMapActivity;
import com.ww.track.fragment.AlarmInfoGoogleFragment;

/**
 * One alarm on the map: from the alarm list (sticky IEvent 24), a push (IEvent 28), or the
 * extras deviceAlarmId and formNotification, which the detail reads as its arguments.
 */
public class AlarmInfoActivity extends BaseMapActivity {

    @Override
    public void initView() {
        AlarmInfoGoogleFragment fragment = new AlarmInfoGoogleFragment();
        fragment.setArguments(getIntent().getExtras());
        showMapFragment(fragment);
    }
}
