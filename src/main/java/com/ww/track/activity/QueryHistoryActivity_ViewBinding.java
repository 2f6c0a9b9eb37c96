/*
 * Binds QueryHistoryActivity's toolbar and LFRecyclerView fields to views found by id under a
 * source view, and nulls them on unbind. The first unbind clears the target reference, so any
 * later call throws IllegalStateException. A missing or mistyped view makes the constructor throw.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

import butterknife.internal.Utils;

public class QueryHistoryActivity_ViewBinding implements Unbinder {

    public QueryHistoryActivity target;

    public QueryHistoryActivity_ViewBinding(QueryHistoryActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LFRecyclerView.class);
    }

    @Override
    public void unbind() {
        QueryHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
