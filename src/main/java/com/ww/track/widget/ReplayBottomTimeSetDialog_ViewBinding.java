/*
 * Fills the fourteen bound view fields of ReplayBottomTimeSetDialog from an inflated layout and
 * clears them again on unbind. The constructor looks each view up in source by id and expected
 * type through ViewFinder, passing a description that names the field. unbind nulls the same
 * fields and succeeds only once.
 */
package com.ww.track.widget;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import binding.ViewFinder;

public class ReplayBottomTimeSetDialog_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    public ReplayBottomTimeSetDialog target;

    public ReplayBottomTimeSetDialog_ViewBinding(ReplayBottomTimeSetDialog target, View source) {
        this.target = target;

        // Every @BindView field of the dialog is assigned here, so all views are in place before
        // the dialog's init code uses them; the text argument names the field for ViewFinder.
        target.rg_replay_shortcut_choice = ViewFinder.findRequiredViewAsType(source, R.id.rg_replay_shortcut_choice, "field 'rg_replay_shortcut_choice'", RadioGroup.class);
        target.rb_week = ViewFinder.findRequiredViewAsType(source, R.id.rb_week, "field 'rb_week'", RadioButton.class);
        target.rb_yesterday = ViewFinder.findRequiredViewAsType(source, R.id.rb_yesterday, "field 'rb_yesterday'", RadioButton.class);
        target.rb_today = ViewFinder.findRequiredViewAsType(source, R.id.rb_today, "field 'rb_today'", RadioButton.class);
        target.rb_near_hour = ViewFinder.findRequiredViewAsType(source, R.id.rb_near_hour, "field 'rb_near_hour'", RadioButton.class);
        target.rl_start_time_item = ViewFinder.findRequiredViewAsType(source, R.id.rl_start_time_item, "field 'rl_start_time_item'", RelativeLayout.class);
        target.tv_replay_start_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_replay_start_time, "field 'tv_replay_start_time'", TextView.class);
        target.rl_end_time_item = ViewFinder.findRequiredViewAsType(source, R.id.rl_end_time_item, "field 'rl_end_time_item'", RelativeLayout.class);
        target.tv_replay_end_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_replay_end_time, "field 'tv_replay_end_time'", TextView.class);
        target.btn_replay_time_cancel = ViewFinder.findRequiredViewAsType(source, R.id.btn_replay_time_cancel, "field 'btn_replay_time_cancel'", Button.class);
        target.btn_replay_time_confirm = ViewFinder.findRequiredViewAsType(source, R.id.btn_replay_time_confirm, "field 'btn_replay_time_confirm'", Button.class);
        target.rl_location_type = ViewFinder.findRequiredViewAsType(source, R.id.rl_location_type, "field 'rl_location_type'", RelativeLayout.class);
        target.tv_location_type = ViewFinder.findRequiredViewAsType(source, R.id.tv_location_type, "field 'tv_location_type'", TextView.class);
        target.tv_location_type_code = ViewFinder.findRequiredViewAsType(source, R.id.tv_location_type_code, "field 'tv_location_type_code'", TextView.class);
    }

    @Override
    public void unbind() {
        ReplayBottomTimeSetDialog target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference also drops this binder's hold on the dialog.
        this.target = null;

        // After this, any dialog method that touches these fields would hit a
        // NullPointerException.
        target.rg_replay_shortcut_choice = null;
        target.rb_week = null;
        target.rb_yesterday = null;
        target.rb_today = null;
        target.rb_near_hour = null;
        target.rl_start_time_item = null;
        target.tv_replay_start_time = null;
        target.rl_end_time_item = null;
        target.tv_replay_end_time = null;
        target.btn_replay_time_cancel = null;
        target.btn_replay_time_confirm = null;
        target.rl_location_type = null;
        target.tv_location_type = null;
        target.tv_location_type_code = null;

    }
}
