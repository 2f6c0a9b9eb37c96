/*
 * Assigns ModifyPasswordActivity's toolbar, three password fields, confirm button and old-password
 * container from the inflated view, and routes confirm-button clicks to sureClick. unbind clears
 * every field and detaches the click listener; a second unbind throws because target is already
 * null.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ww.TRACKINGBD.R;
import com.ww.track.widget.MineEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  public ModifyPasswordActivity target;

  /**
   * Kept apart from target.sureBtn so unbind can still remove the listener after nulling the
   * activity's fields.
   */
  public View sureBtnView;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.old_pwd_et, "field 'oldPwdEt'", MineEditText.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'newPwdEt'", MineEditText.class);
    target.newPwdEtSure = Utils.findRequiredViewAsType(source, R.id.new_pwd_et_sure, "field 'newPwdEtSure'", MineEditText.class);
    // findRequiredView throws if sure_btn is missing, and its message names both the field and the
    // method.
    View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'sureClick'");
    target.sureBtn = view;
    sureBtnView = view;
    // DebouncingOnClickListener is a guard of its own, separate from the RepeatClickChecker that
    // sureClick consults.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View sure) {
        target.sureClick();
      }
    });
    target.layoutOldPwd = Utils.findRequiredView(source, R.id.old_pwd_layout, "field 'layoutOldPwd'");
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.newPwdEtSure = null;
    target.sureBtn = null;
    target.layoutOldPwd = null;

    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
