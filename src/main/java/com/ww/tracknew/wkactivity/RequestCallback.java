package com.ww.tracknew.wkactivity;

import app.network.ProgressSubscriber;

import util.Logger;

/**
 * Both outcomes call refreshResult, so an error does not stop the request chain.
 */
public final class RequestCallback extends ProgressSubscriber<String> {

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
    public void onResult(String str) {
        this.activity.refreshResult();
    }
}
