/*
 * Looks up AlarmActivity's toolbar and list in the source view and stores them on the activity's
 * fields. unbind clears those fields again.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

/** Binds AlarmActivity's toolbar and list. */
public class AlarmActivity_ViewBinding implements Unbinder {
    public AlarmActivity target;

    public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
        this.target = target;
        // Required lookups: a missing id or a view of the wrong type fails here, and the message
        // names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LFRecyclerView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mToolbar = null;
        target.mRecyclerView = null;
        target = null;
    }
}
