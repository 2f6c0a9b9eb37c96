/*
 * Binds ChooseLocationTypeActivity's toolbar into its mToolbar field and clears it again on
 * unbind.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class ChooseLocationTypeActivity_ViewBinding implements Unbinder {
  public ChooseLocationTypeActivity target;

  public ChooseLocationTypeActivity_ViewBinding(ChooseLocationTypeActivity target, View source) {
    this.target = target;

    // Throws if R.id.toolbar is missing from source or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChooseLocationTypeActivity target = this.target;
    // The target is nulled on the first unbind, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
