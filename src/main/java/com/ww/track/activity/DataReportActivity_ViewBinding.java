/*
 * Binds the report screen's views into DataReportActivity's fields and sends taps on the date,
 * type and send views to its click method through debouncing listeners. The constructor finds each
 * view by id, failing if a view is missing or has the wrong type. It keeps the three clickable
 * views so unbind can detach their listeners. unbind clears every bound field and works only once.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DataReportActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
     */
    public DataReportActivity target;
    public View date;
    public View type;
    public View send;

    public DataReportActivity_ViewBinding(final DataReportActivity activity, View view) {
        this.target = activity;

        activity.mToolbar = Utils.findRequiredViewAsType(view,R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view,R.id.recyclerView, "field 'mRecyclerView'", LFRecyclerView.class);

        View allTime;
        // The description string is used in the error if the view is missing. The raw view is kept
        // in this.date so unbind can remove its listener.
        allTime=Utils.findRequiredView(view,R.id.date, "field 'date' and method 'click'");
        activity.date= Utils.castView(allTime,R.id.date, "field 'date'", TextView.class);
        this.date=allTime;
        allTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });

        View type;
        type=Utils.findRequiredView(view,R.id.type, "field 'type' and method 'click'");
        activity.type= Utils.castView(type,R.id.type, "field 'type'", TextView.class);
        this.type=type;
        type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.click(view);
            }
        });

        activity.total_mileage= Utils.findRequiredViewAsType(view,R.id.total_mileage, "field 'total_mileage'", TextView.class);
        activity.total_during= Utils.findRequiredViewAsType(view,R.id.total_during, "field 'total_during'", TextView.class);
        activity.over_speed= Utils.findRequiredViewAsType(view,R.id.over_speed, "field 'over_speed'", TextView.class);
        activity.stay_mileage= Utils.findRequiredViewAsType(view,R.id.stay_mileage, "field 'stay_mileage'", TextView.class);
        activity.acc_on_during= Utils.findRequiredViewAsType(view,R.id.acc_on_during, "field 'acc_on_during'", TextView.class);
        activity.acc_off_during= Utils.findRequiredViewAsType(view,R.id.acc_off_during, "field 'acc_off_during'", TextView.class);
        // Bound as a plain View because the activity only toggles its visibility.
        activity.layoutTotal = Utils.findRequiredView(view, R.id.layout_total, "field 'layoutTotal'");

        // The send view has no activity field; it is looked up only to route its taps to click.
        View send = Utils.findRequiredView(view, R.id.send, "method 'click'");
        this.send = send;
        send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        DataReportActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;

        target.date = null;
        target.type = null;

        target.total_mileage=null;
        target.total_during=null;
        target.over_speed=null;
        target.stay_mileage=null;
        target.acc_on_during=null;
        target.acc_off_during=null;

        target.layoutTotal=null;

        // Removes each listener before dropping the stored view, so the views no longer call into
        // the activity.
        date.setOnClickListener(null);
        date = null;

        type.setOnClickListener(null);
        type = null;

        send.setOnClickListener(null);
        send = null;
    }
}
