/*
 * Looks up each view the batch renewal screen needs in the inflated source view and stores it in
 * the matching field of the target activity. It also wires the card value and save views so that a
 * click on either calls target.moveToAdd. The constructor must run after the layout exists,
 * because each required lookup fails when its id is absent. unbind reverses the work: it nulls
 * every field it set, detaches both click listeners and can run only once per binding.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

public class BatchRenewalActivity_ViewBinding implements Unbinder {
  public BatchRenewalActivity target;

  /**
   * Kept only so unbind can detach the listener set on the card value view; saveView below serves
   * the same purpose for the save view.
   */
  public View cardValueView;

  public View saveView;

  public BatchRenewalActivity_ViewBinding(final BatchRenewalActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_mouth = Utils.findRequiredViewAsType(source, R.id.ll_mouth, "field 'll_mouth'", LinearLayout.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.ll_life = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'll_life'", LinearLayout.class);
    target.tvMonthCard = Utils.findRequiredViewAsType(source, R.id.tv_month_card, "field 'tvMonthCard'", TextView.class);
    target.tvYearCard = Utils.findRequiredViewAsType(source, R.id.tv_year_card, "field 'tvYearCard'", TextView.class);
    target.tvLifeCard = Utils.findRequiredViewAsType(source, R.id.tv_life_card, "field 'tvLifeCard'", TextView.class);
    target.rlCountYear = Utils.findRequiredViewAsType(source, R.id.rl_count_year, "field 'rlCountYear'", RelativeLayout.class);
    target.cardNoticeBtn = Utils.findRequiredView(source, R.id.car_type, "field 'cardNoticeBtn'");
    // One lookup serves both the tvCardValue field and the click wiring, so the view is found once
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_card_value, "field 'tvCardValue' and method 'moveToAdd'");
    target.tvCardValue = Utils.castView(view, R.id.tv_card_value, "field 'tvCardValue'", TextView.class);
    cardValueView = view;
    // Both wired views call the same moveToAdd with the clicked view, so the view passed in is the
    // only thing that tells the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToAdd(v);
      }
    });
    target.deviceInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'deviceInput'", QuicklyAddDeviceEditTextView.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // The save view gets no target field; it is looked up only to attach the click handler and is
    // remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'moveToAdd'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToAdd(v);
      }
    });
  }

  @Override
  public void unbind() {
    BatchRenewalActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tv_name = null;
    target.ll_mouth = null;
    target.ll_year = null;
    target.ll_life = null;
    target.tvMonthCard = null;
    target.tvYearCard = null;
    target.tvLifeCard = null;
    target.rlCountYear = null;
    target.cardNoticeBtn = null;
    target.tvCardValue = null;
    target.deviceInput = null;
    target.etYear = null;
    target.tips = null;

    cardValueView.setOnClickListener(null);
    cardValueView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
