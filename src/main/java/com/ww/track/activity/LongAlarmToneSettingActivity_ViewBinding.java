/*
 * Fills the alarm tone screen's toolbar and list fields from the inflated view by id, failing if
 * either is missing or of another type; unbind nulls both and may run once.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class LongAlarmToneSettingActivity_ViewBinding implements Unbinder {
  public LongAlarmToneSettingActivity target;

  public LongAlarmToneSettingActivity_ViewBinding(LongAlarmToneSettingActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LongAlarmToneSettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCommonRv = null;
  }
}
