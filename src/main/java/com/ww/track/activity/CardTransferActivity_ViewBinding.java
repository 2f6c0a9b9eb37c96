/*
 * Binds CardTransferActivity's layout views into the activity's fields, wires click handling, and
 * releases both on unbind. The constructor finds each view in source by id and stores a typed
 * reference on the target. Three views get debouncing click listeners: the two company value text
 * views and the save view. All three listeners call target.moveToAdd with the clicked view, so
 * that method has to tell the views apart itself. These three views are also kept in fields of
 * this class so unbind can later detach their listeners.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CardTransferActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public CardTransferActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, since the target has no field for
   * it.
   */
  public View viewSave;

  public View viewCompanyValueFrom;

  public View viewCompanyValue;

  public CardTransferActivity_ViewBinding(final CardTransferActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an IllegalStateException naming the field if the id is missing from
    // source or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the method, so an error for a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.tv_company_value, "field 'tvCompanyValue' and method 'moveToAdd'");
    target.tvCompanyValue = Utils.castView(view, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    viewCompanyValue = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // moveToAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moveToAdd(clickedView);
      }
    });
    // Uses the same handler as the company value view; moveToAdd receives this view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_company_value_from, "field 'tvCompanyValueFrom' and method 'moveToAdd'");
    target.tvCompanyValueFrom = Utils.castView(view, R.id.tv_company_value_from, "field 'tvCompanyValueFrom'", TextView.class);
    viewCompanyValueFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moveToAdd(clickedView);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvCompanyName'", TextView.class);
    target.ll_mouth = Utils.findRequiredViewAsType(source, R.id.ll_mouth, "field 'll_mouth'", LinearLayout.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.ll_life = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'll_life'", LinearLayout.class);
    target.tvMonthCard = Utils.findRequiredViewAsType(source, R.id.tv_month_card, "field 'tvMonthCard'", TextView.class);
    target.tvYearCard = Utils.findRequiredViewAsType(source, R.id.tv_year_card, "field 'tvYearCard'", TextView.class);
    target.tvLifeCard = Utils.findRequiredViewAsType(source, R.id.tv_life_card, "field 'tvLifeCard'", TextView.class);
    target.targetMonth = Utils.findRequiredViewAsType(source, R.id.target_month, "field 'targetMonth'", TextView.class);
    target.targetYear = Utils.findRequiredViewAsType(source, R.id.target_year, "field 'targetYear'", TextView.class);
    target.targetLife = Utils.findRequiredViewAsType(source, R.id.target_life, "field 'targetLife'", TextView.class);
    target.targetMonthInput = Utils.findRequiredViewAsType(source, R.id.target_month_input, "field 'targetMonthInput'", EditText.class);
    target.targetYearInput = Utils.findRequiredViewAsType(source, R.id.target_year_input, "field 'targetYearInput'", EditText.class);
    target.targetLifeInput = Utils.findRequiredViewAsType(source, R.id.target_life_input, "field 'targetLifeInput'", EditText.class);
    // The input layouts are bound as plain View with no cast, so any view type at these ids is
    // accepted.
    target.targetMonthInputLayout = Utils.findRequiredView(source, R.id.target_month_input_layout, "field 'targetMonthInputLayout'");
    target.targetYearInputLayout = Utils.findRequiredView(source, R.id.target_year_input_layout, "field 'targetYearInputLayout'");
    target.targetLifeInputLayout = Utils.findRequiredView(source, R.id.target_life_input_layout, "field 'targetLifeInputLayout'");
    // No target field exists for the save view; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'moveToAdd'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.moveToAdd(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CardTransferActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so any later call to unbind hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.tvCompanyValue = null;
    target.tvCompanyValueFrom = null;
    target.tvCompanyName = null;
    target.ll_mouth = null;
    target.ll_year = null;
    target.ll_life = null;
    target.tvMonthCard = null;
    target.tvYearCard = null;
    target.tvLifeCard = null;
    target.targetMonth = null;
    target.targetYear = null;
    target.targetLife = null;
    target.targetMonthInput = null;
    target.targetYearInput = null;
    target.targetLifeInput = null;
    target.targetMonthInputLayout = null;
    target.targetYearInputLayout = null;
    target.targetLifeInputLayout = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the activity alive.
    viewCompanyValue.setOnClickListener(null);
    viewCompanyValue = null;
    viewCompanyValueFrom.setOnClickListener(null);
    viewCompanyValueFrom = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
