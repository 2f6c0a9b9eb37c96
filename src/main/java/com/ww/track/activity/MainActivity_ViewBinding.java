/*
 * Assigns MainActivity's BottomTabBar and NoScrollViewPager from the inflated view, and nulls both
 * on unbind.
 */
package com.ww.track.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.BottomTabBar;
import com.ww.track.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so the layout must
    // hold both views.
    target.bottomTabBar = Utils.findRequiredViewAsType(source, R.id.bottomTabBar, "field 'bottomTabBar'", BottomTabBar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bottomTabBar = null;
    target.mViewPager = null;
  }
}
