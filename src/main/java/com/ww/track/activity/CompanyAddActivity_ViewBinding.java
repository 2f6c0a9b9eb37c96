/*
 * Connects a CompanyAddActivity to the views inside a given source view by assigning each of its
 * view fields. It also routes clicks on four views (company value, device value, card value and
 * save) to the activity's single moveToAdd handler. Every lookup is a required one, so the
 * constructor fails if the source view lacks any of the ids, and it must run only after the
 * activity's layout is in place. unbind reverses the work: it drops the target, nulls each
 * assigned field and detaches the four click listeners, and a second call throws.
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

public class CompanyAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  public CompanyAddActivity target;

  /**
   * The four clickable views are kept here as well as in the target's fields. unbind nulls the
   * target's fields first and still needs these references to remove the listeners.
   */
  public View companyValueView;

  public View devValueView;

  public View cardValueView;

  public View saveView;

  public CompanyAddActivity_ViewBinding(final CompanyAddActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    View view;
    // The view is looked up once and serves both as the field value and as the click source. The
    // message names both uses, so a missing id reports which field and method needed it.
    view = Utils.findRequiredView(source, R.id.tv_company_value, "field 'tvCompanyValue' and method 'moveToAdd'");
    target.tvCompanyValue = Utils.castView(view, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
    companyValueView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick. All
    // four listeners forward the tapped view, so moveToAdd tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToAdd(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMonthCard = Utils.findRequiredViewAsType(source, R.id.tv_month_card, "field 'tvMonthCard'", TextView.class);
    target.tvYearCard = Utils.findRequiredViewAsType(source, R.id.tv_year_card, "field 'tvYearCard'", TextView.class);
    target.tvLifeCard = Utils.findRequiredViewAsType(source, R.id.tv_life_card, "field 'tvLifeCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dev_value, "field 'tvDevValue' and method 'moveToAdd'");
    target.tvDevValue = Utils.castView(view, R.id.tv_dev_value, "field 'tvDevValue'", TextView.class);
    devValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_value, "field 'tvCardValue' and method 'moveToAdd'");
    target.tvCardValue = Utils.castView(view, R.id.tv_card_value, "field 'tvCardValue'", TextView.class);
    cardValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToAdd(p0);
      }
    });
    target.deviceInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'deviceInput'", QuicklyAddDeviceEditTextView.class);
    target.rlCountYear = Utils.findRequiredViewAsType(source, R.id.rl_count_year, "field 'rlCountYear'", RelativeLayout.class);
    target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
    // cardNoticeBtn and serverInformation are bound as plain View with no cast, so any view type
    // under those ids is accepted.
    target.cardNoticeBtn = Utils.findRequiredView(source, R.id.card_type, "field 'cardNoticeBtn'");
    target.ll_mouth = Utils.findRequiredViewAsType(source, R.id.ll_mouth, "field 'll_mouth'", LinearLayout.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.ll_life = Utils.findRequiredViewAsType(source, R.id.ll_life, "field 'll_life'", LinearLayout.class);
    target.serverInformation = Utils.findRequiredView(source, R.id.btn_server_information, "field 'serverInformation'");
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // tv_save has no target field. Only its click listener is wired, so saveView is the sole
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'moveToAdd'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvCompanyName = null;
    target.tvCompanyValue = null;
    target.tvName = null;
    target.tvMonthCard = null;
    target.tvYearCard = null;
    target.tvLifeCard = null;
    target.tvDevValue = null;
    target.tvCardValue = null;
    target.deviceInput = null;
    target.rlCountYear = null;
    target.etYear = null;
    target.cardNoticeBtn = null;
    target.ll_mouth = null;
    target.ll_year = null;
    target.ll_life = null;
    target.serverInformation = null;
    target.tips = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    companyValueView.setOnClickListener(null);
    companyValueView = null;
    devValueView.setOnClickListener(null);
    devValueView = null;
    cardValueView.setOnClickListener(null);
    cardValueView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
