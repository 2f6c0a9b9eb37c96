/*
 * Connects TriggerAlarmDialog to its inflated layout. The constructor fills six fields by id and
 * type, and gives cancel_btn and sure_btn debouncing click listeners that forward to handleEvent.
 * unbind nulls the fields and clears both listeners; a second call throws IllegalStateException.
 */
package com.ww.track.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TriggerAlarmDialog_ViewBinding implements Unbinder {
  public TriggerAlarmDialog target;

  public View cancelView;

  public View sureView;

  public TriggerAlarmDialog_ViewBinding(TriggerAlarmDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // string names the field in that message.
    target.alarmTypeGroup = Utils.findRequiredViewAsType(source, R.id.alarm_type_group, "field 'alarmTypeGroup'", RadioGroup.class);
    target.alarmType1 = Utils.findRequiredViewAsType(source, R.id.alarm_type_1, "field 'alarmType1'", RadioButton.class);
    target.alarmType2 = Utils.findRequiredViewAsType(source, R.id.alarm_type_2, "field 'alarmType2'", RadioButton.class);
    target.alarmType3 = Utils.findRequiredViewAsType(source, R.id.alarm_type_3, "field 'alarmType3'", RadioButton.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
    target.fenceNameEt = Utils.findRequiredViewAsType(source, R.id.fence_name_et, "field 'fenceNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancle_btn, "method 'handleEvent'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'handleEvent'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    TriggerAlarmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmTypeGroup = null;
    target.alarmType1 = null;
    target.alarmType2 = null;
    target.alarmType3 = null;
    target.switchButton = null;
    target.fenceNameEt = null;

    // Listeners are removed before the held views are dropped, so they stop forwarding to the
    // dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
