/*
 * Butter Knife binding for the login screen. The constructor fills mLoginTitleTab from the
 * inflated view by id and fails if it is missing or of another type. unbind clears it and throws
 * on a second call.
 */
package com.ww.track.activity;

import android.view.View;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.LoginTtitleTab;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mLoginTitleTab = Utils.findRequiredViewAsType(source, R.id.login_title_tab, "field 'mLoginTitleTab'", LoginTtitleTab.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginTitleTab = null;
  }
}
