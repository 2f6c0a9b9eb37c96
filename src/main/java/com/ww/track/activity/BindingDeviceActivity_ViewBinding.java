/*
 * Fills the toolbar field of BindingDeviceActivity from the inflated source view and clears it
 * again on unbind; the required lookup fails when the layout lacks the toolbar id.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;

public class BindingDeviceActivity_ViewBinding implements Unbinder {
  public BindingDeviceActivity target;

  public BindingDeviceActivity_ViewBinding(BindingDeviceActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BindingDeviceActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
