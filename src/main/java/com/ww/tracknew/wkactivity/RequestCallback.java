/*
 * Receives the alarm list response started by TestNetActivity.requestNetwork. On success or
 * failure alike it calls back into refreshResult, so the test run can send its next request;
 * failures are logged first.
 */
package com.ww.tracknew.wkactivity;

import app.network.ProgressSubscriber;

import com.ww.appcore.bean.AlarmInfo;

import java.util.List;

import util.Logger;

public final class RequestCallback extends ProgressSubscriber<List<AlarmInfo>> {

    public final TestNetActivity activity;

    public RequestCallback(TestNetActivity testNetActivity) {
        super(testNetActivity, Boolean.FALSE);
        this.activity = testNetActivity;
    }

    @Override
    public void onFailure(String errorMsg) {
        Logger.error("getAlarmInfo ==>" + errorMsg);
        this.activity.refreshResult();
    }

    @Override
    public void onResult(List<AlarmInfo> alarms) {
        this.activity.refreshResult();
    }
}
