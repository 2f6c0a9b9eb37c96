/*
 * Binds CheckFenceFragment's toolbar, map and text views from the inflated layout and sends clicks
 * on the quit, delete, previous and next buttons to handleEvent, which tells them apart by view
 * id. Each button is held in a field so unbind can later detach its listener.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckFenceFragment_ViewBinding implements Unbinder {
  public CheckFenceFragment target;

  public View viewQuitBtn;

  public View viewDeleteBtn;

  public View viewFenceLeftBtn;

  public View viewFenceRightBtn;

  public CheckFenceFragment_ViewBinding(final CheckFenceFragment target, View source) {
    this.target = target;

    // view is reused for each button in turn, and the matching field captures it before the next
    // lookup overwrites it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.pagerMarkerTv = Utils.findRequiredViewAsType(source, R.id.pager_marker_tv, "field 'pagerMarkerTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subTv = Utils.findRequiredViewAsType(source, R.id.sub_tv, "field 'subTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.radiusTv = Utils.findRequiredViewAsType(source, R.id.radius_tv, "field 'radiusTv'", TextView.class);
    // A required lookup throws if the id is missing from the layout, so the layout must contain
    // all four buttons.
    view = Utils.findRequiredView(source, R.id.quit_btn, "method 'handleEvent'");
    viewQuitBtn = view;
    // The debouncing listener drops rapid repeat clicks, then passes the clicked view on so
    // handleEvent can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "method 'handleEvent'");
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_left_btn, "method 'handleEvent'");
    viewFenceLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_right_btn, "method 'handleEvent'");
    viewFenceRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckFenceFragment target = this.target;
    // Clearing target first means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mapView = null;
    target.pagerMarkerTv = null;
    target.titleTv = null;
    target.subTv = null;
    target.messageTv = null;
    target.radiusTv = null;

    // Listeners are removed before the fields are set to null, because these fields are this
    // binding's only handles to the button views.
    viewQuitBtn.setOnClickListener(null);
    viewQuitBtn = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewFenceLeftBtn.setOnClickListener(null);
    viewFenceLeftBtn = null;
    viewFenceRightBtn.setOnClickListener(null);
    viewFenceRightBtn = null;
  }
}
