/*
 * Butter Knife view binding for TracingGoogleMapFragment: the constructor fills the five bound
 * fields from the root view, and unbind clears them once.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class TracingGoogleMapFragment_ViewBinding implements Unbinder {
    private TracingGoogleMapFragment target;

    public TracingGoogleMapFragment_ViewBinding(TracingGoogleMapFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each view by id in source and checks it has the expected
        // type.
        target.ib_trace_location = Utils.findRequiredViewAsType(source, R.id.ib_trace_location, "field 'ib_trace_location'", ImageButton.class);
        target.tv_trace_status = Utils.findRequiredViewAsType(source, R.id.tv_trace_status, "field 'tv_trace_status'", TextView.class);
        target.tv_trace_distance = Utils.findRequiredViewAsType(source, R.id.tv_trace_distance, "field 'tv_trace_distance'", TextView.class);
        target.tv_trace_address = Utils.findRequiredViewAsType(source, R.id.tv_trace_address, "field 'tv_trace_address'", TextView.class);
        target.tv_trace_time = Utils.findRequiredViewAsType(source, R.id.tv_trace_time, "field 'tv_trace_time'", TextView.class);
    }

    @Override
    public void unbind() {
        TracingGoogleMapFragment target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_trace_location = null;
        target.tv_trace_status = null;
        target.tv_trace_distance = null;
        target.tv_trace_address = null;
        target.tv_trace_time = null;
    }
}
