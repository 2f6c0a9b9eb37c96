package com.ww.track.activity.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ww.TRACKINGBD.R;

import helper.ToolbarHelper;

/**
 * A device's settings: the platform's web page at the extra "url" (for the extra "imei"), titled
 * by the page, which tells through the bridge what going back does.
 */
public class WebDeviceSettingActivity extends BaseWebViewActivity {
    private Toolbar toolbar;
    private ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_device_setting;
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progress);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, toolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setOnNavigationClickListener(() -> {
            if (!handleBackPress()) {
                closeActivity();
            }
        });
    }

    @Override
    public WebView createWebView() {
        return findViewById(R.id.web_view);
    }

    @Override
    public void onWebSettingsReady(WebSettings settings) {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** 0 to 100 while the page loads; 101 once it has. */
    @Override
    public void updateProgress(int progress) {
        progressBar.setVisibility(progress > 100 ? View.GONE : View.VISIBLE);
        progressBar.setProgress(progress);
    }

    @Override
    public void onWebTitleChanged(@NonNull String title) {
        runOnUiThread(() -> toolbar.setTitle(title));
    }
}
