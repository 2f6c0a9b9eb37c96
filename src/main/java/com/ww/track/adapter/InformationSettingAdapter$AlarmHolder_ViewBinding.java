/*
 * Binds the title TextView, the divider View and the SwitchButton of an InformationSettingAdapter
 * row to its holder, and nulls them in unbind, which can run once. A missing id, or a title or
 * switch view of the wrong type, makes the lookup throw.
 */
package com.ww.track.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.SwitchButton;

import butterknife.internal.Utils;

public class InformationSettingAdapter$AlarmHolder_ViewBinding implements Unbinder {
  public InformationSettingAdapter.AlarmHolder target;

  public InformationSettingAdapter$AlarmHolder_ViewBinding(InformationSettingAdapter.AlarmHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The divider needs no cast because its field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    InformationSettingAdapter.AlarmHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.line = null;
    target.switchButton = null;
  }
}
