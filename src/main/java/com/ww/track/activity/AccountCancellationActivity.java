/*
 * Lets a signed-in user cancel their account by entering an email and a password. One click
 * handler dispatches by view id: the password toggle shows or hides the password, and the confirm
 * button sends both values to the cancelAccount call. A reply code of 0 opens a non-cancelable
 * dialog whose button closes this screen. Any other code shows the server's message, and a failure
 * shows the error text.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;
import com.ww.track.widget.InputEditText;

import app.dialog.CommonDialog;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import helper.PasswordUtils;
import helper.ToolbarHelper;

import java.util.HashMap;

import util.Logger;
import statusbar.StatusBarUtils;

/**
 * 注销账号
 */
public class AccountCancellationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.pwd)
    public InputEditText pwd;
    @BindView(R.id.email)
    public InputEditText email;

    public CommonDialog dialog = null;

    /**
     * Taps on the two input fields also reach this method but match no branch, so they do nothing
     * here.
     */
    @OnClick({R.id.pwd, R.id.email, R.id.pwd_btn, R.id.sure})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.pwd_btn) {
            togglePasswordVisibility(v);
        } else if (id == R.id.sure) {
            submitCancellation();
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue( R.color.white));
        ToolbarHelper tbh = new ToolbarHelper(this, mToolbar);
        tbh.setBackEnabled(true);
        tbh.setTitle(getStringById(R.string.rs10273));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancellation;
    }

    /**
     * Sends the email as typed and the password only after PasswordUtils.encode. Nothing here
     * checks for empty input before sending.
     */
    public final void submitCancellation() {
        String pwdStr = pwd.getText();
        String emailStr = email.getText();
        // The loading indicator is reset before the request, and each callback dismisses it first.
        resetLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", emailStr);
        params.put("password", PasswordUtils.encode(pwdStr));

        // Success is decided by the reply code, not by which callback runs, so onResult can still
        // carry a refusal.
        RetrofitClient.getService().cancelAccount(params)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<MessageResult>() {
                    @Override
                    public void onFailure(String msg) {
                        dismissLoading();
                        ToastUtils.showShort(msg);
                        Logger.log("getShareLink ==>" + msg);
                    }

                    @Override
                    public void onResult(MessageResult data) {
                        dismissLoading();
                        if (data.getCode() == 0) {
                            showSuccessDialog();
                        } else {
                            // A non-zero code without a result bean shows nothing: the loader is
                            // gone but no message appears.
                            if (data.getResultBean() != null) {
                                ToastUtils.showShort(data.getResultBean().getResult());
                            }
                        }
                    }
                });
    }

    public final void showSuccessDialog() {
        // The dialog cannot be dismissed by back or an outside tap, so its button, which finishes
        // the activity, is the only way to close it.
        dialog = new CommonDialog.DialogBuilder(AccountCancellationActivity.this)
                .setLayout(R.layout.dialog_account_cancellation_tip_succ)
                .setCancelable(false)
                .setOnClickListener(R.id.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Only an ImageButton is toggled; any other view passed in is ignored.
     */
    public final void togglePasswordVisibility(View v) {
        if (v instanceof ImageButton) {
            ImageButton passwordToggle = (ImageButton) v;
            // Activated means shown: the field follows the toggle's new state.
            boolean isActivited = passwordToggle.isActivated();
            passwordToggle.setActivated(!isActivited);
            pwd.setPasswordVisible(!isActivited);
        }
    }
}
