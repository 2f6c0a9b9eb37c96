/*
 * Binds the single name TextView of DeviceTypeAdapter.ViewHolder from a row view and nulls it in
 * unbind. After the first unbind target is null, so a second call throws.
 */
package com.ww.track.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class DeviceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DeviceTypeAdapter.ViewHolder target;

  public DeviceTypeAdapter$ViewHolder_ViewBinding(DeviceTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
