/*
 * Links an account to a third-party sign-in whose platform type and open id were saved in
 * preferences earlier. initView styles the status bar and toolbar. It then calls updateViews,
 * which picks the platform and applies the texts and visibility for the current mode. updateViews
 * also hooks both inputs so the confirm button follows their content. switchClick flips the mode
 * and refreshes. confirmClick checks the trimmed inputs, asks LoginHelper to bind, and on success
 * saves the returned account id.
 */
package com.ww.track.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.LoginBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.widget.InputEditText;

import helper.LoginHelper;
import helper.ToolbarHelper;

import request.RequestCallback;

import common.PreferenceManager;
import statusbar.StatusBarUtils;

public class JointBindingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    //账号输入
    @BindView(R.id.user_acc_et)
    public InputEditText userAccEt;
    //密码输入
    @BindView(R.id.user_pwd_et)
    public InputEditText userPwdEt;
    //注册区域
    @BindView(R.id.register_and_login_btn)
    public TextView registerLoginBtn;
    //说明
    @BindView(R.id.explain)
    public TextView explainTv;
    //用户登录
    @BindView(R.id.switch_btn)
    public TextView switchBtn;
    //确认按钮
    @BindView(R.id.confirm_btn)
    public TextView confirmBtn;

    //第三方类型  0是微信 1是 facebook
    public int thirdPlatformType;
    /**
     * Open id for the chosen platform, reloaded from preferences every time updateViews runs.
     */
    public String  thirdOpenId;
    //是否绑定登录
    public boolean isLoginMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_joint_binding;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper helper = new ToolbarHelper(this, mToolbar);
        helper.setBackEnabled(true);
        helper.setTitle(getStringById(R.string.rs10001));

        updateViews();
    }

    //生命周期切面织入的执行点
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void updateViews(){
        switchBtn.setVisibility(View.GONE);
        int third_platform_type = PreferenceManager.getInstance().getInt("third_platform_type");
        // Only 0 selects the first platform; every other stored value goes to the second branch
        // and becomes type 1, so 1 and 5 both give 1.
        if (third_platform_type == 0) {
            thirdPlatformType = 0;
            thirdOpenId = PreferenceManager.getInstance().getString("wx_openid ");
            if (isLoginMode) {
                explainTv.setText(getStringById(R.string.rs10002));
            } else {
                explainTv.setText(getStringById(R.string.rs10003));
            }
        } else {
            thirdPlatformType = 1;
            thirdOpenId = PreferenceManager.getInstance().getString("facebook_openid ");
            if (isLoginMode) {
                explainTv.setText(getStringById(R.string.rs10004));
            } else {
                explainTv.setText(getStringById(R.string.rs10005));
            }
        }
        // In login mode the register entry is gone; in the other mode it is shown so the user can
        // open the personal binding page instead.
        if (isLoginMode) {
            registerLoginBtn.setVisibility(View.GONE);
            switchBtn.setText(getStringById(R.string.rs10006));
        } else {
            registerLoginBtn.setVisibility(View.VISIBLE);
            switchBtn.setText(getStringById(R.string.rs10007));
        }

        // Both fields get the same check, so a change in either one re-evaluates the confirm
        // button from the text of both.
        bindButtonState(userAccEt, confirmBtn);
        bindButtonState(userPwdEt, confirmBtn);
    }

    @OnClick(R.id.register_and_login_btn)
    public void registerClick() {
        openPageWithFinish(PersonalBindingActivity.class,false);
    }

    @OnClick(R.id.switch_btn)
    public void switchClick(){
        // Flipping the flag alone changes nothing on screen; updateViews re-applies the texts and
        // visibility for the new mode.
        isLoginMode = !isLoginMode;
        updateViews();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {
        String userAcc = userAccEt.getText().toString().trim();
        String userPwd = userPwdEt.getText().toString().trim();

        // Inputs are trimmed first, so whitespace-only counts as empty. The account is checked
        // before the password, so with both empty only the account hint shows and no request is
        // sent.
        if (TextUtils.isEmpty(userAcc)) {
            showToast(getStringById(R.string.hint_user_acc));
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            showToast(getStringById(R.string.hint_user_pwd));
            return;
        }
         // Only the success path stores anything: the account id goes to preferences under
         // band_account_id.
         LoginHelper.bindLogin(this, userAcc, userPwd, new LoginHelper.OnSuccessListener<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                String realUserId = bean.getRealUserId();

                PreferenceManager.getInstance().put("band_account_id",bean.getAccountId());


            }
        }, new RequestCallback() {
            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onFinish(boolean isFinish, String message) {
            }
        });
    }

    /**
     * 绑定登录或者注册按钮的变化状态
     */
    public final void bindButtonState(InputEditText inputEditText, View view) {
        inputEditText.setOnTextChanged(new InputEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(String content) {
                // Reads both fields rather than the changed content, so the button is clickable
                // and activated only when both are non-empty after trimming; account "abc" with
                // password "  " leaves it disabled.
                String userAcc = userAccEt.getText().trim();
                String userPwd = userPwdEt.getText().trim();
                if (!TextUtils.isEmpty(userAcc) && !TextUtils.isEmpty(userPwd)) {
                    view.setClickable(true);
                    view.setActivated(true);
                } else {
                    view.setClickable(false);
                    view.setActivated(false);
                }
            }
        });
    }
}
