/*
 * Connects the joint binding screen to its inflated layout. The constructor finds each view by id
 * in source, checks its type and stores it in the activity's public fields. For the three buttons
 * it also keeps the view and attaches a debounced click listener that calls the matching handler.
 * unbind reverses this by nulling the fields and detaching the listeners, and it may run only
 * once.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.InputEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JointBindingActivity_ViewBinding implements Unbinder {
  public JointBindingActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored on the
   * activity.
   */
  public View registerLoginBtnView;

  public View switchBtnView;

  public View confirmBtnView;

  public JointBindingActivity_ViewBinding(final JointBindingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.userAccEt = Utils.findRequiredViewAsType(source, R.id.user_acc_et, "field 'userAccEt'", InputEditText.class);
    target.userPwdEt = Utils.findRequiredViewAsType(source, R.id.user_pwd_et, "field 'userPwdEt'", InputEditText.class);
    // One lookup serves both the field and the click handler, so the error message for a missing
    // view names both.
    view = Utils.findRequiredView(source, R.id.register_and_login_btn, "field 'registerLoginBtn' and method 'registerClick'");
    target.registerLoginBtn = Utils.castView(view, R.id.register_and_login_btn, "field 'registerLoginBtn'", TextView.class);
    registerLoginBtnView = view;
    // The debouncing base class ignores taps that arrive before the main thread runs again after a
    // click, so a fast double tap calls registerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain, "field 'explainTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'switchClick'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", TextView.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'confirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    JointBindingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.userAccEt = null;
    target.userPwdEt = null;
    target.registerLoginBtn = null;
    target.explainTv = null;
    target.switchBtn = null;
    target.confirmBtn = null;

    // Detaching the listeners stops the views from keeping this binding, and through it the
    // activity, reachable.
    registerLoginBtnView.setOnClickListener(null);
    registerLoginBtnView = null;
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
