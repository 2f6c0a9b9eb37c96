package com.ww.track.activity;

import android.os.Bundle;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;

import config.AppConfig;

import helper.ToolbarHelper;

import statusbar.StatusBarUtils;

/**
 * Mine's alarm push settings: leads to the alarm types the account receives and to those that
 * sound a long tone, both for the logged-in account.
 */
public class AlarmSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, findViewById(R.id.toolbar));
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.alarm_push_setting));
        findViewById(R.id.receive_alarm_type).setOnClickListener(v -> openForAccount(ReceiveAlarmTypeActivity.class));
        findViewById(R.id.long_alarm_tone).setOnClickListener(v -> openForAccount(LongAlarmToneSettingActivity.class));
    }

    private void openForAccount(Class<?> page) {
        Bundle bundle = new Bundle();
        bundle.putString("accountId", AppConfig.getAccountId());
        openPageWithBundle(page, false, bundle);
    }
}
