/*
 * Assigns PanoramaActivity's toolbar and PanoramaView from the inflated view, and nulls both on
 * unbind.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.ww.TRACKINGBD.R;

public class PanoramaActivity_ViewBinding implements Unbinder {
  public PanoramaActivity target;

  public PanoramaActivity_ViewBinding(PanoramaActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class, so the layout must
    // hold both views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPanoView = Utils.findRequiredViewAsType(source, R.id.panorama, "field 'mPanoView'", PanoramaView.class);
  }

  @Override
  public void unbind() {
    PanoramaActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mPanoView = null;
  }
}
