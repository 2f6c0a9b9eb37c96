/*
 * Menu screen for account security with two entries: changing the password and cancelling the
 * account. Password change opens its screen directly. Cancellation first shows a non-cancelable
 * warning dialog; its confirm button opens AccountCancellationActivity and its cancel button just
 * closes it. The cancellation entry is hidden when the stored is_device_login flag is set.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;

import app.dialog.CommonDialog;

import helper.ToolbarHelper;

import common.PreferenceManager;
import statusbar.StatusBarUtils;

/**
 * 账号安全
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * Held in a field so the dialog's own button handlers, created before the dialog exists, can
     * dismiss it once build has assigned it.
     */
    public CommonDialog dialog = null;
    public boolean isDeviceLogin = false;

    @OnClick({R.id.layout_account_cancellation, R.id.layout_modify_pwd})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.layout_account_cancellation) {
            dialog = new CommonDialog.DialogBuilder(AccountSecurityActivity.this)
                    .setLayout(R.layout.dialog_account_cancellation_tip)
                    .setCancelable(false)
                    .setOnClickListener(R.id.sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The next screen is opened before the dialog is dismissed; both
                            // happen in the same click.
                            openPageWithFinish(AccountCancellationActivity.class, false);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.show();
        } else if (id == R.id.layout_modify_pwd) {
            openPageWithFinish(ModifyPasswordActivity.class, false);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue( R.color.white));

        ToolbarHelper tbh = new ToolbarHelper(this, mToolbar);
        tbh.setBackEnabled(true);
        tbh.setTitle(getStringById(R.string.rs10274));
        isDeviceLogin = PreferenceManager.getInstance().getBoolean("is_device_login");
        // Hiding the row removes its only entry point here, so a device-login session cannot reach
        // the cancellation flow from this screen.
        if (isDeviceLogin) {
            findViewById(R.id.layout_account_cancellation).setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }
}
