/*
 * Hosts a WebView inside an activity and bridges it to native back handling and logout. onCreate
 * sets the status bar from the night-mode flag, inflates the subclass layout, and takes the
 * WebView from createWebView. It then calls initView and setupWebView, which configures the
 * settings, registers this activity as the script object "android", and installs clients that
 * forward load progress to updateProgress. Finally it passes the settings to onWebSettingsReady.
 * The backType field is shared by the back key and page scripts and picks one of three actions:
 * going back in web history, logging out, or closing the page. Logout calls the server and then
 * always opens the login screen with local session data cleared.
 */
package com.ww.track.activity.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import okhttp3.ResponseBody;

import com.ww.track.activity.LoginActivity;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import flavor.AppFlavor;

import com.ww.track.utils.AuthManager;
import url.UrlBuilder;

import util.Logger;
import common.PreferenceManager;
import statusbar.StatusBarUtils;
import config.AppConfig;

/**
 * WebView 通用基类，封装 WebSettings 初始化、加载进度、JsBridge 注入及返回逻辑等可复用逻辑。
 * <p>
 * 子类只需提供布局 id 以及具体页面所需的自定义逻辑即可。
 */
public abstract class BaseWebViewActivity extends AppCompatActivity {

    /**
     * May be null because createWebView is nullable, so every use in this class checks it first.
     */
    public WebView webView;
    public Context context;
    public WebSettings webSettings;
    /**
     * 当前页面的返回行为
     * 0：执行 web 页面后退逻辑
     * 1：执行退出登录逻辑
     * 2：执行关闭页面逻辑
     */
    public int backType;

    /**
     * 提供布局 id，由子类决定使用哪个布局文件。
     */
    public abstract int getLayoutId();

    /**
     * 是否启用暗黑模式（默认跟随系统）。
     */
    public boolean isDarkModeActive() {
        // onCreate assigns context just before calling this method, so a call made earlier would
        // pass null to isDarkMode.
        return isDarkMode(context);
    }

    /**
     * 初始化除 WebSettings 以外的控件。
     */
    public abstract void initView();

    /**
     * 创建并返回当前页面使用的 WebView。
     */
    @Nullable
    public abstract WebView createWebView();

    /**
     * WebSettings 已初始化完成，可按需调整（例如自定义 UA）。
     */
    public void onWebSettingsReady(@Nullable WebSettings settings) {
    }

    /**
     * Receives 0–100 from the chrome client, 0 again when a page starts, and 101 when a page
     * finishes, so 101 marks the end of a load as distinct from a plain 100.
     */
    public void updateProgress(int progress) {
        // 子类根据需要展示或忽略
    }

    /**
     * Reached only through getWebTitle from page script, which runs on the bridge thread rather
     * than the UI thread, so overrides that touch views must post to the UI thread.
     */
    public void onWebTitleChanged(@NonNull String title) {
        // 子类根据需要更新标题
    }

    /**
     * Page script calls this as android.getWebTitle(title), because of the interface name
     * registered in setupWebView.
     */
    @JavascriptInterface
    public final void getWebTitle(@NonNull String title) {
        onWebTitleChanged(title);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public final void setupWebView() {
        // When there is no WebView, every settings step is skipped and onWebSettingsReady later
        // receives null.
        webSettings = webView != null ? webView.getSettings() : null;
        if (webSettings != null) {
            // Makes each load come from the network instead of the HTTP cache.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        if (webSettings != null) {
            webSettings.setSupportZoom(true);
        }
        if (webSettings != null) {
            webSettings.setBuiltInZoomControls(true);
        }
        if (webSettings != null) {
            webSettings.setDomStorageEnabled(true);
        }
        if (webSettings != null) {
            webSettings.setDatabaseEnabled(true);
        }
        if (webSettings != null) {
            webSettings.setDisplayZoomControls(false);// 不显示缩放按钮
        }
        // 支持JS
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        if (webView != null) {
            // Exposes this activity to page script as "android"; only methods marked
            // @JavascriptInterface, such as nativeBackType, can be called from it.
            webView.addJavascriptInterface(this, "android");
        }
        //API LEVEL高于20，才进行混合内容的配置。http || https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (webSettings != null) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }

        // 初始化 WebChromeClient 和 WebViewClient
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                    builder.setMessage(message)
                            .setPositiveButton("确定", null);
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Confirming at once lets the script's alert() return without waiting for the
                    // button, and returning true stops WebView from showing its own dialog.
                    jsResult.confirm();
                    return true;
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    updateProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });
        }

        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 101 is outside the normal 0–100 range and signals that the page has finished
                    // loading.
                    updateProgress(101);
                }

                @Override
                public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                    updateProgress(0);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    // Defers to the default, which lets the WebView load the link itself.
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
        }
    }

    public boolean isDarkMode(Context context) {
        // Keeps only the night bits of uiMode, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED give false.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * WebView 调用此方法设置当前页面的返回行为 backType
     *
     * @param backType <p>
     *                 backType 取值说明：
     *                 0：执行 web 页面后退逻辑
     *                 1：执行退出登录逻辑
     *                 2：执行关闭页面逻辑
     */
    @JavascriptInterface
    public final void nativeBackType(int backType) {
        // Only stores the value; it takes effect on the next back key. Values other than 0–2 make
        // handleBackPress return false, so the system default back action runs.
        this.backType = backType;
    }

    /**
     * WebView 调用此方法设置当前页面的返回行为 backType，并立即执行返回逻辑
     * The bridge calls this on its own thread, and the back logic runs on the UI thread, the only
     * thread where the WebView may be used.
     *
     * @param backType 取值同 nativeBackType
     */
    @JavascriptInterface
    public final void nativeBackTypeImmediately(int backType) {
        this.backType = backType;
        // The back logic may call WebView methods, so it is posted to the UI thread.
        runOnUiThread(this::handleBackPress);
    }

    /**
     * 根据 backType 执行相应的返回逻辑，并返回是否已处理返回事件
     *
     * @return true：已处理返回事件；false：不处理返回事件
     */
    public boolean handleBackPress() {
        // backType is 0 unless a script has set it. Example: with 0 and two pages of history, the
        // back key calls goBack; on the first page it closes the activity.
        switch (backType) {
            case 0:
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    closeActivity();
                }
                return true;
            case 1:
                // 执行退出登录逻辑
                requestLogout();
                return true;
            case 2:
                closeActivity();
                return true;
            default:
                return false;
        }
    }

    public final void requestLogout() {
        // Domestic builds send the stored "deviceToken" value and other builds send
        // "deviceToken_fcm"; the chosen value goes into the logout query.
        String deviceToken = PreferenceManager.getInstance().getString("deviceToken");
        String fcmToken = PreferenceManager.getInstance().getString("deviceToken_fcm");
        String token = AppFlavor.isDomestic() ? deviceToken : fcmToken;
        String url = UrlBuilder.build("/rest/auth/logout?token=" + token + "&appType=55");
        // The failure and success paths both call navigateToLogin, so the user is signed out
        // locally even when the server request fails.
        RetrofitClient.getService().fetchRawUrl(url)
                .compose(RxHelper.contextTransformer(context))
                .subscribe(new BaseSubscriber<ResponseBody>() {

                    @Override
                    public void onFailure(String errorMsg) {
                        navigateToLogin();
                        Logger.error(errorMsg);
                    }

                    @Override
                    public void onResult(ResponseBody rawResponse) {
                        navigateToLogin();
                    }
                });
    }

    /**
     * Removes the session, stored auth for both share platforms, the login cache and the cached
     * alarm filter before the login screen starts.
     */
    public final void navigateToLogin() {
        // 清除本地缓存
        AppConfig.clearSession();
        AuthManager.deleteAuth(this, SHARE_MEDIA.WEIXIN);
        AuthManager.deleteAuth(this, SHARE_MEDIA.FACEBOOK);
        AuthManager.quitLoginCache();
        PreferenceManager.getInstance().remove("alarm_filter_cache");

        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TASK 只有与 FLAG_ACTIVITY_NEW_TASK 同时使用才生效
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, LoginActivity.class);

        // No finish() is needed, because CLEAR_TASK removes this activity along with the rest of
        // its task.
        startActivity(intent);
    }

    /**
     * Overridable hook that handleBackPress calls for backType 0 with no history and for backType
     * 2.
     */
    public void closeActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because isDarkModeActive, navigateToLogin and requestLogout all read it.
        context = this;
        setStatusBarStyle(isDarkModeActive()); // 设置状态栏样式
        setContentView(getLayoutId());
        StatusBarUtils.setTranslucentStatus(this); // 设置状态栏透明
        // createWebView runs after setContentView so subclasses can find the view in the layout.
        // onWebSettingsReady runs last so subclass changes are applied after the defaults in
        // setupWebView.
        webView = createWebView();
        initView();
        setupWebView();
        onWebSettingsReady(webSettings);
    }

    public void setStatusBarStyle(boolean isDarkMode) {
        // A false return means the status bar text colour could not be switched.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, isDarkMode)) {
            // 无法切换状态栏文字颜色时，改用半透明黑色状态栏
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#55000000"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key is intercepted; when handleBackPress returns false the default
            // handling runs.
            if (handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final WebView getWebView() {
        return webView;
    }

    public final Context getContext() {
        return context;
    }

    public final int getBackType() {
        return backType;
    }
}
