/*
 * Shows a personal login form whose button is clickable only while both the account and password
 * fields are non-empty, and hands the entered values to CompanyLoginFragment.login.
 */
package com.ww.track.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseFragment;
import com.ww.track.widget.InputEditText;

/**
 * 个人用户登陆
 */
public class PersonalLoginFragment extends BaseFragment {

    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.user_acc_et)
    InputEditText userAccEditText;
    @BindView(R.id.user_pwd_et)
    InputEditText userPwdEditText;

    /**
     * Overwritten with the account field's text on every change to either field.
     */
    private String account;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_login;
    }

    /**
     * The login button starts unclickable. It is re-evaluated whenever the password or account text
     * changes, using the account text read at that moment.
     */
    @Override
    public void initView() {
        userAccEditText.focusInput();
        loginBtn.setClickable(false);
        userAccEditText.focusInput();

        final InputEditText.OnTextChangedListener pwdListener = new InputEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(String password) {
                account = userAccEditText.getText();
                if (!TextUtils.isEmpty(account)
                        && !TextUtils.isEmpty(password)) {// 判断用户名和密码是否同时存在
                    // The background is swapped together with clickability, so the button's look
                    // always matches whether a tap is accepted.
                    loginBtn.setClickable(true);
                    loginBtn.setBackground(getResDrawable(R.drawable.app_shape_login_btn_selected));
                } else {
                    loginBtn.setClickable(false);
                    loginBtn.setBackground(getResDrawable(R.drawable.app_shape_login_btn_unselected));
                }
            }
        };
        userPwdEditText.setOnTextChanged(pwdListener);
        userAccEditText.setOnTextChanged(new InputEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(String acc) {
                // The acc argument goes unused; the password listener rereads the account from the
                // field itself.
                pwdListener.onTextChanged(userPwdEditText.getText());
            }
        });
    }

    @OnClick(R.id.forget_pwd_btn)
    public void forgetPwdEvent() {

    }

    @OnClick(R.id.register_btn)
    public void registerEvent() {

    }

    @OnClick(R.id.login_btn)
    public void login(View view) {
        // No check is made here; the field texts are passed as read, along with this fragment.
        CompanyLoginFragment.login(this, userAccEditText.getText(), userPwdEditText.getText());
    }

}
