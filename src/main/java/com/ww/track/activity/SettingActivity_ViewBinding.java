/*
 * Binds a SettingActivity's toolbar and recycler view from a root view when constructed, and
 * clears both fields on unbind. Utils.findRequiredViewAsType looks up each id and casts it to the
 * stated class, so the layout must contain both ids with matching view types.
 */
package com.ww.track.activity;

import android.view.View;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", androidx.appcompat.widget.Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind on the same binding fails here, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
    }
}
