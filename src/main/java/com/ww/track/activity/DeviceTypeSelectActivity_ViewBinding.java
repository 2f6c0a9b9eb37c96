/*
 * Connects the activity's view fields to views in its layout and routes taps on check all, submit
 * and clear to moveToAdd. The constructor looks up each id as a required view. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind clears every bound field and
 * may run only once.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.ImgCenterEditText;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class DeviceTypeSelectActivity_ViewBinding implements Unbinder {
    public DeviceTypeSelectActivity target;
    /**
     * Kept only so unbind can remove this view's click listener.
     */
    public View checkAllView;
    public View submitView;
    public View clearViewView;

    public DeviceTypeSelectActivity_ViewBinding(DeviceTypeSelectActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LFRecyclerView.class);
        target.selectName = Utils.findRequiredViewAsType(source, R.id.selected_name, "field 'selectName'", TextView.class);
        // A single lookup serves both the checkAll field and the click handler.
        View checkAllView = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'moveToAdd'");
        target.checkAll = Utils.castView(checkAllView, R.id.check_all, "field 'checkAll'", TextView.class);
        this.checkAllView = checkAllView;
        // A press that passes the debounce reaches moveToAdd, which tells the three buttons apart
        // by view id.
        checkAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToAdd(p0);
            }
        });
        View submitView = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'moveToAdd'");
        target.submit = Utils.castView(submitView, R.id.submit, "field 'submit'", TextView.class);
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToAdd(p0);
            }
        });
        View clearViewView = Utils.findRequiredView(source, R.id.ib_clear, "field 'clearView' and method 'moveToAdd'");
        // Bound as a plain View, so no cast is needed.
        target.clearView = clearViewView;
        this.clearViewView = clearViewView;
        clearViewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToAdd(p0);
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'searchView'", ImgCenterEditText.class);
    }

    @Override
    public void unbind() {
        DeviceTypeSelectActivity target = this.target;
        // A second call throws instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.selectName = null;
        target.checkAll = null;
        target.submit = null;
        target.clearView = null;
        target.searchView = null;

        // The listeners capture target, so removing them stops these views from holding the
        // activity.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        clearViewView.setOnClickListener(null);
        clearViewView = null;
    }
}
