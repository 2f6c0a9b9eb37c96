/*
 * Binds InformationSettingActivity's toolbar and recycler view fields to the inflated layout; each
 * lookup throws if the view is missing or of another type. unbind clears those two fields and the
 * target, and a second call throws.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

import butterknife.internal.Utils;

public class InformationSettingActivity_ViewBinding implements Unbinder {

    public InformationSettingActivity target;

    public InformationSettingActivity_ViewBinding(final InformationSettingActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LFRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local lets the null check and the field clearing use one value
        // after this.target is nulled.
        InformationSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
