/*
 * Binds ReceiveAlarmTypeActivity's toolbar and RecyclerView fields to views found by id under a
 * source view, and sets them back to null on unbind. Clearing the target reference before the
 * fields means a repeated unbind throws IllegalStateException instead of repeating the work.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class ReceiveAlarmTypeActivity_ViewBinding implements Unbinder {

    public ReceiveAlarmTypeActivity target;

    public ReceiveAlarmTypeActivity_ViewBinding(ReceiveAlarmTypeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReceiveAlarmTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mCommonRv = null;
    }
}
