/*
 * Connects ShareLocationTimeDialog to its inflated layout. The constructor looks up eight views by
 * id in source, stores six of them in the dialog's TextView fields, and gives all eight a
 * DebouncingOnClickListener that forwards to handleEvent, so rapid repeat taps are dropped. Each
 * view is also kept here, so unbind can remove its listener; unbind then nulls everything and
 * refuses a second call.
 */
package com.ww.track.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareLocationTimeDialog_ViewBinding implements Unbinder {
  public ShareLocationTimeDialog target;

  /**
   * Each held view exists only so unbind can clear its click listener.
   */
  public View time1View;

  public View time2View;

  public View time3View;

  public View time4View;

  public View shareWxView;

  public View shareQqView;

  public View cancelView;

  public View shareLineView;

  public ShareLocationTimeDialog_ViewBinding(ShareLocationTimeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.time1_tv, "field 'time1Tv' and method 'handleEvent'");
    target.time1Tv = Utils.castView(view, R.id.time1_tv, "field 'time1Tv'", TextView.class);
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time2_tv, "field 'time2Tv' and method 'handleEvent'");
    target.time2Tv = Utils.castView(view, R.id.time2_tv, "field 'time2Tv'", TextView.class);
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time3_tv, "field 'time3Tv' and method 'handleEvent'");
    target.time3Tv = Utils.castView(view, R.id.time3_tv, "field 'time3Tv'", TextView.class);
    time3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time4_tv, "field 'time4Tv' and method 'handleEvent'");
    target.time4Tv = Utils.castView(view, R.id.time4_tv, "field 'time4Tv'", TextView.class);
    time4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_tv, "field 'shareWxTv' and method 'handleEvent'");
    target.shareWxTv = Utils.castView(view, R.id.share_wx_tv, "field 'shareWxTv'", TextView.class);
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_tv, "field 'shareQQTv' and method 'handleEvent'");
    target.shareQQTv = Utils.castView(view, R.id.share_qq_tv, "field 'shareQQTv'", TextView.class);
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    // The cancel and Line views get only a click listener; the dialog has no field for them.
    view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'handleEvent'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_line_tv, "method 'handleEvent'");
    shareLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
  }

  /**
   * target is nulled first, so a second unbind throws IllegalStateException instead of touching
   * the already-cleared views.
   */
  @Override
  public void unbind() {
    ShareLocationTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time1Tv = null;
    target.time2Tv = null;
    target.time3Tv = null;
    target.time4Tv = null;
    target.shareWxTv = null;
    target.shareQQTv = null;

    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    time3View.setOnClickListener(null);
    time3View = null;
    time4View.setOnClickListener(null);
    time4View = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareLineView.setOnClickListener(null);
    shareLineView = null;
  }
}
