/*
 * Shows a web page in a WebView under a toolbar with a back button. initView reads optional url
 * and title extras, turns off caching and turns on JavaScript. With no url it builds a localized
 * privacy page address from a template. Otherwise it loads the given url with a dark-mode flag
 * appended. Either path installs a client that loads followed links into the same WebView.
 */
package com.ww.track.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.ww.TRACKINGBD.R;
import com.ww.track.HttpUrl;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;

import helper.ToolbarHelper;

import statusbar.StatusBarUtils;

public class PrivacyProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.wv_xy)
    public WebView mWv_xy;

    /**
     * Both stay null when the intent carries no extras; an empty or null url selects the default
     * page.
     */
    public String url, title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_protocol;
    }


    @Override
    public void initView() {
        // Extras are optional, so the null checks let the activity open with no arguments at all.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
        // set statusBar
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        //set Toolbar
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        // Default title, replaced by the passed title only when a url is given.
        toolbarHelper.setTitle(getStringById(R.string.rs10144));
        //设置WebView属性，能够执行Javascript脚本
        WebSettings setting = mWv_xy.getSettings();
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        setting.setJavaScriptEnabled(true);

        if (TextUtils.isEmpty(url)) {
            loadDefaultPage();
        } else {
            toolbarHelper.setTitle(title);
            loadUrlWithParams();
        }
    }

    //默认加载隐私协议
    public final void loadDefaultPage() {
        String url;
        // Picks the Chinese or English page by the current locale; both templates have the same
        // three query slots.
        if (LocaleUtils.isChinese()) {
            url = HttpUrl.BASE_WEB_PATH + "privacy/privacy_zh.html?name=%s&isBlack=%s&appName=%s";
        } else {
            url = HttpUrl.BASE_WEB_PATH + "privacy/privacy_en.html?name=%s&isBlack=%s&appName=%s";
        }

        // The template has three %s slots: name, isBlack and appName. For example, dark mode fills
        // them as name=TRACKINGBD, isBlack=1 and the value of AppUtils.getAppName().
        if (isDarkModeEnabled()) {
            url = String.format(url, "TRACKINGBD", "1", AppUtils.getAppName());
        } else {
            url = String.format(url, "TRACKINGBD", "0", AppUtils.getAppName());
        }

        mWv_xy.loadUrl(url);
        Log.e("TAG", "loadWebPage: " + url);
        // The client calls loadUrl itself and returns true, so links tapped inside the page open
        // in this view rather than leaving the app.
        mWv_xy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    //根据传入的请求参数加载页面
    public final void loadUrlWithParams() {
        try {
            // The isBlack value is appended directly, so '%' sequences already in the url are kept
            // as they are.
            if (isDarkModeEnabled()) {
                // Joined with '&', so a given url such as page?id=5 becomes page?id=5&isBlack=1 in
                // dark mode and page?id=5&isBlack=0 otherwise.
                url = url + "&isBlack=1";
            } else {
                url = url + "&isBlack=0";
            }
        } catch (Exception e) {
        }

        Log.e("TAG", "loadWebPage: " + url);
        mWv_xy.loadUrl(url);
        mWv_xy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


}
