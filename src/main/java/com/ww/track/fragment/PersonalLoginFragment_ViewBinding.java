/*
 * Binds a PersonalLoginFragment to its layout: the constructor finds the two input fields and
 * three buttons in the source view, stores them on the fragment, and sends clicks to the
 * fragment's login, register and forgot-password handlers. unbind undoes this once by clearing
 * those fields and listeners.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.InputEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalLoginFragment_ViewBinding implements Unbinder {
  public PersonalLoginFragment target;

  /**
   * The three button views are kept here so unbind can detach their listeners.
   */
  public View loginBtnView;

  public View registerBtnView;

  public View forgetPwdBtnView;

  public PersonalLoginFragment_ViewBinding(final PersonalLoginFragment target, View source) {
    this.target = target;

    View view;
    target.userAccEditText = Utils.findRequiredViewAsType(source, R.id.user_acc_et, "field 'userAccEditText'", InputEditText.class);
    target.userPwdEditText = Utils.findRequiredViewAsType(source, R.id.user_pwd_et, "field 'userPwdEditText'", InputEditText.class);
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'registerEvent'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_btn, "method 'forgetPwdEvent'");
    forgetPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPwdEvent();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalLoginFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAccEditText = null;
    target.userPwdEditText = null;
    target.loginBtn = null;

    // Removing listeners stops later clicks from reaching the unbound fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    forgetPwdBtnView.setOnClickListener(null);
    forgetPwdBtnView = null;
  }
}
