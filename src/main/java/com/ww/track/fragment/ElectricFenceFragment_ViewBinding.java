/*
 * Connects the fence fragment's views and click handlers to an inflated layout and removes those
 * links in unbind. The constructor finds each required view by id and assigns seven of them to
 * fields of the target. It routes clicks on the recall icon, the check-fence button and the save
 * button to handleEvent. The three clickable views are kept so unbind can detach their listeners
 * later, and unbind also clears the target's view fields.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ww.TRACKINGBD.R;

public class ElectricFenceFragment_ViewBinding implements Unbinder {
  public ElectricFenceFragment target;

  public View recallIvView;

  public View checkFenceBtnView;

  public View saveBtnView;

  public ElectricFenceFragment_ViewBinding(final ElectricFenceFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws, and the quoted text names the field in that
    // error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.radiusTv = Utils.findRequiredViewAsType(source, R.id.radius_tv, "field 'radiusTv'", TextView.class);
    target.circleTopLl = Utils.findRequiredViewAsType(source, R.id.circle_top_ll, "field 'circleTopLl'", LinearLayout.class);
    target.polygonTv = Utils.findRequiredViewAsType(source, R.id.polygon_tv, "field 'polygonTv'", TextView.class);
    // recall_iv is both a field and a click target, so it is found once, cast for the field, and
    // also kept for its listener.
    view = Utils.findRequiredView(source, R.id.recall_iv, "field 'recallIv' and method 'handleEvent'");
    target.recallIv = Utils.castView(view, R.id.recall_iv, "field 'recallIv'", ImageView.class);
    recallIvView = view;
    // The debouncing listener drops rapid repeated clicks before they reach handleEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_fence_btn, "method 'handleEvent'");
    checkFenceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleEvent(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'handleEvent'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleEvent(view);
      }
    });
  }

  @Override
  public void unbind() {
    ElectricFenceFragment target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mapView = null;
    target.mSeekBar = null;
    target.radiusTv = null;
    target.circleTopLl = null;
    target.polygonTv = null;
    target.recallIv = null;

    // The listeners are removed so these views can no longer call into the fragment after
    // unbinding.
    recallIvView.setOnClickListener(null);
    recallIvView = null;
    checkFenceBtnView.setOnClickListener(null);
    checkFenceBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
