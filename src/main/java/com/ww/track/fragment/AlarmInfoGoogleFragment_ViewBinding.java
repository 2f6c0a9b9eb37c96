/*
 * Binds the fragment's view fields to views looked up by id in the inflated layout, and routes
 * clicks on the traffic and satellite buttons to deviceClick; unbind undoes all of it. The
 * constructor must run on the inflated view, and unbind may be called only once.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlarmInfoGoogleFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    public AlarmInfoGoogleFragment target;

    public AlarmInfoGoogleFragment_ViewBinding(AlarmInfoGoogleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTv'", TextView.class);
        target.loactionTv = Utils.findRequiredViewAsType(source, R.id.loaction, "field 'loactionTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
        // Bound as a plain View because the fragment only changes its visibility.
        target.layoutOil = Utils.findRequiredView(source, R.id.layout_oil, "field 'layoutOil'");
        target.oil = Utils.findRequiredViewAsType(source, R.id.oil, "field 'oil'", TextView.class);
        target.tv_over_speed = Utils.findRequiredViewAsType(source, R.id.tv_over_speed, "field 'tv_over_speed'", TextView.class);
        target.fenceNameTv = Utils.findRequiredViewAsType(source, R.id.fence_name_tv, "field 'fenceNameTv'", TextView.class);
        target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.device_traffic_iv, "method 'deviceClick'");
        // The click views are kept so that unbind can detach their listeners.
        trafficView = view;
        // DebouncingOnClickListener ignores clicks in rapid succession, so a double tap does not
        // toggle traffic twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deviceClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_satellite_iv, "method 'deviceClick'");
        satelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deviceClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmInfoGoogleFragment target = this.target;
        // A second unbind throws instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.mToolbar = null;
        target.titleTv = null;
        target.typeTv = null;
        target.distanceTv = null;
        target.loactionTv = null;
        target.timeTv = null;
        target.layoutOil = null;
        target.oil = null;
        target.tv_over_speed = null;
        target.fenceNameTv = null;
        target.owner = null;

        // Removing the listeners stops the views from referencing this binding and its target.
        trafficView.setOnClickListener(null);
        trafficView = null;
        satelliteView.setOnClickListener(null);
        satelliteView = null;
    }

    /**
     * Set only in the constructor and cleared in unbind.
     */
    public View trafficView;
    public View satelliteView;
}
