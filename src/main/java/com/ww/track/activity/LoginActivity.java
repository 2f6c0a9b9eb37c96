/*
 * Hosts the login screen. initView shows either a logo header or the tab strip, depending on
 * whether the package id is in LOGO_APP_IDS. It then creates one company and one personal login
 * fragment and swaps them into login_container as the tab changes. The country label opens
 * SelectLanguageActivity; result code 1001 recreates the activity and refreshes the label. Startup
 * also asks for notification permission on Android 13 and later, initializes the service manager
 * and moves the label below the status bar.
 */
package com.ww.track.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.callbacks.SelectionCallbackBase;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.track.fragment.CompanyLoginFragment;
import com.ww.track.fragment.PersonalLoginFragment;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.LoginTtitleTab;

import config.UrlUtils;

import dispatch.ResultDispatcher;

import com.ww.tracknew.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionHelper;

import remind.PermissionRemindFactory;

import region.RegionState;

import service.ServiceManager;

import statusbar.StatusBarUtils;

public class LoginActivity extends BaseActivity {
    public CompanyLoginFragment companyLoginFragment;
    public PersonalLoginFragment personalLoginFragment;

    @BindView(R.id.login_title_tab)
    public LoginTtitleTab mLoginTitleTab;
    @Override
    public int getLayoutId() {
        getApplicationContext();
        return R.layout.activity_login;
    }

    @Override
    public boolean isTransparentStatusBar() {
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to the dispatcher first, so callers registered there get their results
        // whatever the check below decides.
        ResultDispatcher.with(this).onActivityResult(requestCode, resultCode, data);

        // Only the result code is tested, not the request code, so a 1001 result from any launched
        // screen triggers the rebuild.
        if (resultCode == 1001) {
            recreate();
            // The recreated instance calls updateCountryChoose again from initView; this call
            // updates the label on the current views.
            updateCountryChoose();
        }
    }

    @Override
    public void initView() {
        // Listed apps show the logo and keep the tab strip invisible but still laid out; other
        // apps drop the logo and show the tabs.
        if (UrlUtils.LOGO_APP_IDS.contains(com.blankj.utilcode.util.AppUtils.getAppPackageName())) {
            findViewById(R.id.login_logo).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.login_logo)).setImageResource(R.mipmap.ic_logo_login_show);
            findViewById(R.id.login_title_tab).setVisibility(View.INVISIBLE);
        }else {
            findViewById(R.id.login_logo).setVisibility(View.GONE);
            findViewById(R.id.login_title_tab).setVisibility(View.VISIBLE);
        }
        if (UrlUtils.showLoginBackground()){
            findViewById(R.id.login_bg).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.login_bg).setVisibility(View.GONE);
        }
        companyLoginFragment = new CompanyLoginFragment();
        personalLoginFragment = new PersonalLoginFragment();

        // The listener is attached before setLoginType, so the fragment can follow the first
        // selection; tab 0 maps to the company fragment.
        mLoginTitleTab.setOnChangeListener(new LoginTtitleTab.OnChangeListener() {
            @Override
            public void onChange(int tabPosition) {
                showLoginFragment(tabPosition);
            }
        });
        mLoginTitleTab.setLoginType(0);
        updateCountryChoose();
        setCountryChooseListener();

        AppContextHolder.init(getApplicationContext());
        try {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip
            // the request; any exception is printed and startup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ArrayList<String> checkPermissions = new ArrayList<>();
                checkPermissions.add(android.Manifest.permission.POST_NOTIFICATIONS);
                PermissionHelper.request(context, checkPermissions, PermissionRemindFactory.create(), new SelectionCallbackBase() {
                    @Override
                    public void onReset() {
                    }

                    @Override
                    public void onUpdate(int surplusNum, List<String> denyPermission) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceManager.Holder.getInstance().init();
        TextView view = (TextView) findViewById(R.id.country_choose);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Adds the status bar height to the layout's top margin, so 16 px plus a 24 px bar gives
        // 40 px. A recreated activity inflates fresh views, so the height is added once per
        // instance.
        param.setMargins(param.leftMargin, param.topMargin + StatusBarUtils.getStatusBarHeight(context), param.rightMargin, param.bottomMargin);
        view.setLayoutParams(param);
    }

    public final void setCountryChooseListener() {
        findViewById(R.id.country_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSelectIp", true);

                Intent intent = new Intent(context, SelectLanguageActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
            }
        });
    }

    public final void updateCountryChoose() {
        String localId = LocaleUtils.getLocaleName();
        // Hidden only when the region state returns Boolean.TRUE; the text is set to the locale
        // name either way.
        if(RegionState.Companion.getInstance().isCountryHidden() == Boolean.TRUE){
            ((TextView) findViewById(R.id.country_choose)).setVisibility(View.GONE);

        }
        ((TextView) findViewById(R.id.country_choose)).setText(localId);
    }

    public final void showLoginFragment(int tabPosition) {
        // Any non-zero position shows the personal fragment and 0 shows the company one; the same
        // two instances are reused on each change.
        if (tabPosition != 0) {
            getSupportFragmentManager().beginTransaction().replace(R.id.login_container, personalLoginFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.login_container, companyLoginFragment).commit();
        }
    }
}
