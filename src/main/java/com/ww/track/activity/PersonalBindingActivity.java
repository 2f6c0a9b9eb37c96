/*
 * Sets up a screen with account and password input fields under a back-enabled toolbar titled from
 * rs10071, and on start loads a string from PreferenceManager into wxOpenId. The confirm button is
 * wired to confirmClick through ButterKnife.
 */
package com.ww.track.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.track.widget.InputEditText;

import helper.ToolbarHelper;

import common.PreferenceManager;
import statusbar.StatusBarUtils;

public class PersonalBindingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.user_acc_et)
    public InputEditText userAccEt;
    @BindView(R.id.user_pwd_et)
    public InputEditText userPwdEt;
    /**
     * Filled once, in initView, from the shared PreferenceManager instance.
     */
    public String wxOpenId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_binding;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10071));
        wxOpenId = PreferenceManager.getInstance().getString("wx_openid ");
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {

    }
}
