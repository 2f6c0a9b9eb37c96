package com.ww.track.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import viewutil.ResourceHelper;

public class InformationSettingAdapter$AlarmHolder_ViewBinding implements Unbinder {
  public InformationSettingAdapter.AlarmHolder target;

  public InformationSettingAdapter$AlarmHolder_ViewBinding(InformationSettingAdapter.AlarmHolder target,
      View source) {
    this.target = target;

    target.titleTv = ResourceHelper.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Untyped lookup, because line is declared as a plain View.
    target.line = ResourceHelper.findRequiredView(source, R.id.line, "field 'line'");
    target.switchButton = ResourceHelper.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    InformationSettingAdapter.AlarmHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.line = null;
    target.switchButton = null;
  }
}
