/*
 * Fills the eight TextView fields of HistoryInstructionAdapter.HistoryHolder from a history row
 * and nulls them again in unbind. Each lookup throws an exception naming the field if its id is
 * absent or the view isn't a TextView. unbind works once, because it clears target first and a
 * second call then throws.
 */
package com.ww.track.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class HistoryInstructionAdapter$HistoryHolder_ViewBinding implements Unbinder {
  public HistoryInstructionAdapter.HistoryHolder target;

  public HistoryInstructionAdapter$HistoryHolder_ViewBinding(HistoryInstructionAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // Field names differ from the ids they come from, so nameIv is read from R.id.name. The quoted
    // strings carry the field name into error messages.
    target.nameIv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameIv'", TextView.class);
    target.imeiTv = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imeiTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    target.styleTv = Utils.findRequiredViewAsType(source, R.id.style, "field 'styleTv'", TextView.class);
    target.responseMsgTv = Utils.findRequiredViewAsType(source, R.id.response_msg, "field 'responseMsgTv'", TextView.class);
    target.responseTimeTv = Utils.findRequiredViewAsType(source, R.id.response_time, "field 'responseTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryInstructionAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameIv = null;
    target.imeiTv = null;
    target.timeTv = null;
    target.sendTv = null;
    target.statusTv = null;
    target.styleTv = null;
    target.responseMsgTv = null;
    target.responseTimeTv = null;
  }
}
