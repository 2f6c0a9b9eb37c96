package com.ww.track.activity;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.tracknew.wkfragement.IterManagerFragmentV2;

/** The management page as a screen of its own, from Mine's business entry; its exit closes it. */
public class ManagerActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_manager;
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction().replace(R.id.manager_container, new IterManagerFragmentV2(true)).commit();
    }
}
