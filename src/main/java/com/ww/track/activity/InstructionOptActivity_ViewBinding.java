/*
 * Binds the five views that InstructionOptActivity needs from its inflated layout into the
 * activity's fields, and unbind clears them again.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.ClearEditText;

import butterknife.internal.Utils;

public class InstructionOptActivity_ViewBinding implements Unbinder {
  public InstructionOptActivity target;

  /**
   * Each lookup is a required find, so a layout missing one of these ids, or holding a view of
   * another type, fails here rather than at first use; the quoted text names the field in that
   * error.
   */
  public InstructionOptActivity_ViewBinding(InstructionOptActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.msg_tips_tv, "field 'mTipsTv'", TextView.class);
    target.controlLL = Utils.findRequiredViewAsType(source, R.id.control_ll, "field 'controlLL'", LinearLayout.class);
    target.controlEt = Utils.findRequiredViewAsType(source, R.id.control_et, "field 'controlEt'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    InstructionOptActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once; target is nulled first so the binding drops its own reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mTipsTv = null;
    target.controlLL = null;
    target.controlEt = null;
  }
}
