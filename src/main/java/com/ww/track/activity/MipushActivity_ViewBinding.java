/*
 * Assigns MipushActivity's two TextViewSpace titles and two plain TextViews from the inflated
 * view, then nulls all four on unbind.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.TextViewSpace;

public class MipushActivity_ViewBinding implements Unbinder {
  public MipushActivity target;

  public MipushActivity_ViewBinding(MipushActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class, so the layout must
    // hold all four, whichever pair the locale ends up showing.
    target.chinaAppNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_zh_tv, "field 'chinaAppNameTv'", TextViewSpace.class);
    target.chinaAppTipsTv = Utils.findRequiredViewAsType(source, R.id.app_tips_zh_tv, "field 'chinaAppTipsTv'", TextViewSpace.class);
    target.appNameTv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'appNameTv'", TextView.class);
    target.appTipsTv = Utils.findRequiredViewAsType(source, R.id.app_tips_tv, "field 'appTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MipushActivity target = this.target;
    // Calling unbind again throws, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chinaAppNameTv = null;
    target.chinaAppTipsTv = null;
    target.appNameTv = null;
    target.appTipsTv = null;
  }
}
