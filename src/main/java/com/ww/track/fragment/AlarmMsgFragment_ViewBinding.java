/*
 * Binds AlarmMsgFragment's header, top area, search box and list from the inflated layout, and
 * sends clicks on the filter button to handleFilter. The constructor fills the fragment's fields,
 * and unbind undoes that work.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.MineEditText;

import me.leefeng.lfrecyclerview.LFRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlarmMsgFragment_ViewBinding implements Unbinder {
  public AlarmMsgFragment target;

  public View viewFilterTv;

  public AlarmMsgFragment_ViewBinding(final AlarmMsgFragment target, View source) {
    this.target = target;

    View view;
    target.headerLl = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerLl'", LinearLayout.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.filter_et, "field 'searchEt'", MineEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LFRecyclerView.class);
    // The filter button is not a field of the fragment. It is kept in viewFilterTv so that unbind
    // can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.filter_tv, "method 'handleFilter'");
    viewFilterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleFilter();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmMsgFragment target = this.target;
    // Clearing target first means a second unbind throws here, so each binding is cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerLl = null;
    target.top = null;
    target.searchEt = null;
    target.mRecyclerView = null;

    viewFilterTv.setOnClickListener(null);
    viewFilterTv = null;
  }
}
