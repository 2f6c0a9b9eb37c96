/*
 * Wires InstructionsActivity to its layout: it looks up nine required views into the activity's
 * fields and makes both history rows call checkHistory through debounced click listeners. The two
 * clickable views are also kept in fields so unbind can remove their listeners; unbind clears
 * everything and can run only once.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InstructionsActivity_ViewBinding implements Unbinder {
  public InstructionsActivity target;

  /**
   * Kept so unbind can detach the click listener from this row.
   */
  public View queryHistoryView;

  public View queryHistoryWithoutView;

  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSettingRl = Utils.findRequiredViewAsType(source, R.id.setting_instruction, "field 'mSettingRl'", RelativeLayout.class);
    target.mSettingRv = Utils.findRequiredViewAsType(source, R.id.setting_instruction_rv, "field 'mSettingRv'", RecyclerView.class);
    target.mQueryRl = Utils.findRequiredViewAsType(source, R.id.query_instruction, "field 'mQueryRl'", RelativeLayout.class);
    target.mQueryRv = Utils.findRequiredViewAsType(source, R.id.query_instruction_rv, "field 'mQueryRv'", RecyclerView.class);
    target.mControlRl = Utils.findRequiredViewAsType(source, R.id.control_instruction, "field 'mControlRl'", RelativeLayout.class);
    target.mControlRv = Utils.findRequiredViewAsType(source, R.id.control_instruction_rv, "field 'mControlRv'", RecyclerView.class);
    // Found as a plain View first, because the same view is both cast into the field and given the
    // click listener; the description names both uses for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.query_history_rl, "field 'mQueryHistoryRl' and method 'checkHistory'");
    target.mQueryHistoryRl = Utils.castView(view, R.id.query_history_rl, "field 'mQueryHistoryRl'", RelativeLayout.class);
    queryHistoryView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive while an earlier one is still
    // being handled, so a quick double tap does not run checkHistory twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.query_history_without_rl, "field 'mQueryHistoryWithoutRl' and method 'checkHistory'");
    target.mQueryHistoryWithoutRl = Utils.castView(view, R.id.query_history_without_rl, "field 'mQueryHistoryWithoutRl'", RelativeLayout.class);
    queryHistoryWithoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkHistory();
      }
    });
  }

  @Override
  public void unbind() {
    InstructionsActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSettingRl = null;
    target.mSettingRv = null;
    target.mQueryRl = null;
    target.mQueryRv = null;
    target.mControlRl = null;
    target.mControlRv = null;
    target.mQueryHistoryRl = null;
    target.mQueryHistoryWithoutRl = null;

    // Listeners are removed so these views no longer hold a listener that references the activity.
    queryHistoryView.setOnClickListener(null);
    queryHistoryView = null;
    queryHistoryWithoutView.setOnClickListener(null);
    queryHistoryWithoutView = null;
  }
}
