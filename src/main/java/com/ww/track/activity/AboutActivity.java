package com.ww.track.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;

import util.Logger;

import helper.ToolbarHelper;

import java.util.Calendar;

import debug.DebugHelper;

import com.blankj.utilcode.util.AppUtils;
import common.PreferenceManager;
import statusbar.StatusBarUtils;

import com.blankj.utilcode.util.ClipboardUtils;

import config.Constants;

/**
 * 关于软件
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.app_version_tv)
    public TextView versionTv;
    @BindView(R.id.announce_tv)
    public TextView announceTv;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.user_agree)
    public View user_agree;

    @OnClick(R.id.app_version_tv)
    public void clickVersion() {
        // Builds one string from both stored tokens, the current time in milliseconds and the
        // saved log, in the shape token=>a token1=>b time=><millis> log=>..., and puts it on the
        // clipboard.
        String log = PreferenceManager.getInstance().getString("log");
        long time = System.currentTimeMillis();
        String token = PreferenceManager.getInstance().getString("deviceToken_fcm");
        String result = "token=>" + PreferenceManager.getInstance().getString("deviceToken") + " token1=>"
                + token + " time=>" + time + " log=>" + log;
        ClipboardUtils.copyText(result);
        ToastUtils.showShort("log copy successful");
    }

    @OnClick(R.id.announce_tv)
    public void moveToPrivacyProtocol() {
        openPageWithFinish(PrivacyProtocolActivity.class, false);
    }

    @OnClick(R.id.user_agree)
    public void moveToUserAgree() {
        Intent intent = new Intent(this, PrivacyProtocolActivity.class);
        // The agreement URL is filled from a format with three arguments: a fixed app code, the
        // localized app name and a host. The title extra is fixed Chinese text.
        intent.putExtra("url", String.format(Constants.USER_AGREEMENT_URL_FORMAT, "TRACKINGBD", getStringById(R.string.fk_app_name), "www.vendor.example"));
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue( R.color.white));

        ToolbarHelper tbh = new ToolbarHelper(this, mToolbar);
        tbh.setBackEnabled(true);
        tbh.setTitle(getStringById(R.string.about));
        String version = AppUtils.getAppVersionName();
        // No space is added between the parts: a resource text "Version" and version name 1.2.3
        // give "VersionV1.2.3".
        versionTv.setText(getStringById(R.string.version) + "V" + version);
        LocaleUtils.applyLocale();
        user_agree.setVisibility(View.GONE);
        findViewById(R.id.about_iv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the plain click listener set below
                // does not also fire for the same touch.
                Boolean isLogOpen = PreferenceManager.getInstance().getBoolean("IS_OPEN_LOG");
                PreferenceManager.getInstance().put("IS_OPEN_LOG", !isLogOpen);
                ToastUtils.showShort(!isLogOpen ? "log open" : "log close");
                return true;
            }
        });

        findViewById(R.id.about_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain tap flips Logger.debugEnabled, which lives only in memory, then applies
                // it through DebugHelper. setup gets the context and refresh follows, each on a
                // new helper instance.
                Logger.debugEnabled = !Logger.debugEnabled;
                ToastUtils.showShort(Logger.debugEnabled?"已开启":"已关闭");
                new DebugHelper().setup(context);
                new DebugHelper().refresh();
            }
        });
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ((TextView)findViewById(R.id.announce_content_tv)).setText(String.format("Copyright©%s All rights reserved.", currentYear));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
