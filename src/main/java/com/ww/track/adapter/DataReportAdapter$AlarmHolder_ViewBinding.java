/*
 * Wires each view of a data report row to the matching field of DataReportAdapter.AlarmHolder, and
 * clears those fields again. The constructor looks up every id in the row view and assigns the
 * result to the holder. unbind nulls the same fields and drops the holder reference, so it can run
 * only once per binding. AlarmHolder's constructor reaches this class through ButterKnife.bind, so
 * the field list here has to match the annotated fields there one for one.
 */
package com.ww.track.adapter;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.Utils;

public class DataReportAdapter$AlarmHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
   */
  public DataReportAdapter.AlarmHolder target;

  /**
   * Each lookup searches source for the id and throws an exception naming the field if the view is
   * absent or is not the stated type. A layout missing any of these ids therefore breaks holder
   * creation instead of leaving a null field.
   */
  public DataReportAdapter$AlarmHolder_ViewBinding(DataReportAdapter.AlarmHolder target, View source) {
    this.target = target;

    // The four TableLayouts are the report sections whose visibility DataReportAdapter switches by
    // reportType. The fifth section, layout_oil, is bound further down as a plain View.
    target.layout_mile = Utils.findRequiredViewAsType(source, R.id.layout_mile, "field 'layout_mile'", TableLayout.class);
    target.layout_daily = Utils.findRequiredViewAsType(source, R.id.layout_daily, "field 'layout_daily'", TableLayout.class);
    target.layout_stay = Utils.findRequiredViewAsType(source, R.id.layout_stay, "field 'layout_stay'", TableLayout.class);
    target.layout_acc = Utils.findRequiredViewAsType(source, R.id.layout_acc, "field 'layout_acc'", TableLayout.class);
    target.mile_date = Utils.findRequiredViewAsType(source, R.id.mile_date, "field 'mile_date'", TextView.class);
    target.mile_mile = Utils.findRequiredViewAsType(source, R.id.mile_mile, "field 'mile_mile'", TextView.class);
    target.mile_overspeed_num = Utils.findRequiredViewAsType(source, R.id.mile_overspeed_num, "field 'mile_overspeed_num'", TextView.class);
    target.mile_stay_num = Utils.findRequiredViewAsType(source, R.id.mile_stay_num, "field 'mile_stay_num'", TextView.class);
    target.location_time_daily = Utils.findRequiredViewAsType(source, R.id.location_time_daily, "field 'location_time_daily'", TextView.class);
    target.sign_time_daily = Utils.findRequiredViewAsType(source, R.id.sign_time_daily, "field 'sign_time_daily'", TextView.class);
    target.mile_daily = Utils.findRequiredViewAsType(source, R.id.mile_daily, "field 'mile_daily'", TextView.class);
    target.during_daily = Utils.findRequiredViewAsType(source, R.id.during_daily, "field 'during_daily'", TextView.class);
    target.acc_daily = Utils.findRequiredViewAsType(source, R.id.acc_daily, "field 'acc_daily'", TextView.class);
    target.address_daily = Utils.findRequiredViewAsType(source, R.id.address_daily, "field 'address_daily'", TextView.class);
    target.stay_start_time = Utils.findRequiredViewAsType(source, R.id.stay_start_time, "field 'stay_start_time'", TextView.class);
    target.stay_end_time = Utils.findRequiredViewAsType(source, R.id.stay_end_time, "field 'stay_end_time'", TextView.class);
    target.stay_during_time = Utils.findRequiredViewAsType(source, R.id.stay_during_time, "field 'stay_during_time'", TextView.class);
    target.stay_address = Utils.findRequiredViewAsType(source, R.id.stay_address, "field 'stay_address'", TextView.class);
    target.acc_status = Utils.findRequiredViewAsType(source, R.id.acc_status, "field 'acc_status'", TextView.class);
    target.acc_start_time = Utils.findRequiredViewAsType(source, R.id.acc_start_time, "field 'acc_start_time'", TextView.class);
    target.acc_end_time = Utils.findRequiredViewAsType(source, R.id.acc_end_time, "field 'acc_end_time'", TextView.class);
    target.acc_during = Utils.findRequiredViewAsType(source, R.id.acc_during, "field 'acc_during'", TextView.class);
    target.oil_status = Utils.findRequiredViewAsType(source, R.id.oil_status, "field 'oil_status'", TextView.class);
    // This is the only lookup without a type check, matching the View-typed layout_oil field. It
    // still throws if the id is missing.
    target.layout_oil = Utils.findRequiredView(source, R.id.layout_oil, "field 'layout_oil'");
    target.oil_change = Utils.findRequiredViewAsType(source, R.id.oil_change, "field 'oil_change'", TextView.class);
    target.oil_start_time = Utils.findRequiredViewAsType(source, R.id.oil_start_time, "field 'oil_start_time'", TextView.class);
    target.oil_end_time = Utils.findRequiredViewAsType(source, R.id.oil_end_time, "field 'oil_end_time'", TextView.class);
    target.oil_address = Utils.findRequiredViewAsType(source, R.id.oil_address, "field 'oil_address'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets the fields below be nulled after this.target has
    // already been cleared.
    DataReportAdapter.AlarmHolder target = this.target;
    // The first call nulls target, so any later call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, which releases the holder's references
    // to the row views.
    target.layout_mile = null;
    target.layout_daily = null;
    target.layout_stay = null;
    target.layout_acc = null;
    target.mile_date = null;
    target.mile_mile = null;
    target.mile_overspeed_num = null;
    target.mile_stay_num = null;
    target.location_time_daily = null;
    target.sign_time_daily = null;
    target.mile_daily = null;
    target.during_daily = null;
    target.acc_daily = null;
    target.address_daily = null;
    target.stay_start_time = null;
    target.stay_end_time = null;
    target.stay_during_time = null;
    target.stay_address = null;
    target.acc_status = null;
    target.acc_start_time = null;
    target.acc_end_time = null;
    target.acc_during = null;
    target.oil_status = null;
    target.layout_oil = null;
    target.oil_change = null;
    target.oil_start_time = null;
    target.oil_end_time = null;
    target.oil_address = null;
  }
}
