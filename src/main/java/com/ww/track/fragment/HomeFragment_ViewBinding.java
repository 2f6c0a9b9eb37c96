/*
 * Connects HomeFragment's view fields and click handling to an inflated view tree. The constructor
 * looks up each required view by id and casts it to the field's type. For the header and the two
 * summary layouts it installs a debouncing listener that forwards clicks to divOnClick. unbind
 * undoes all of this and may run only once.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Kept so unbind can remove the click listeners it installed.
     */
    private View viewHomeHeader;
    private View viewDevSum;
    private View viewOnlineSum;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the text names the field and method in that
        // error.
        view = Utils.findRequiredView(source, R.id.home_header, "field 'home_header' and method 'divOnClick'");
        target.home_header = Utils.castView(view, R.id.home_header, "field 'home_header'", RelativeLayout.class);
        viewHomeHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.divOnClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dev_sum, "field 'll_dev_sum' and method 'divOnClick'");
        target.ll_dev_sum = Utils.castView(view, R.id.ll_dev_sum, "field 'll_dev_sum'", LinearLayout.class);
        viewDevSum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.divOnClick(view);
            }
        });
        // Plain View field, so no cast and no listener here; the fragment attaches its own.
        target.alarmSetting = Utils.findRequiredView(source, R.id.setting, "field 'alarmSetting'");
        view = Utils.findRequiredView(source, R.id.ll_online_sum, "field 'll_online_sum' and method 'divOnClick'");
        target.ll_online_sum = Utils.castView(view, R.id.ll_online_sum, "field 'll_online_sum'", LinearLayout.class);
        viewOnlineSum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.divOnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_header = null;
        target.ll_dev_sum = null;
        target.alarmSetting = null;
        target.ll_online_sum = null;

        // Removing listeners drops the anonymous listeners' references to the fragment.
        viewHomeHeader.setOnClickListener(null);
        viewHomeHeader = null;
        viewDevSum.setOnClickListener(null);
        viewDevSum = null;
        viewOnlineSum.setOnClickListener(null);
        viewOnlineSum = null;
    }
}
