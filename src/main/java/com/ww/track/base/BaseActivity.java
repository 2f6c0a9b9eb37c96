/*
 * Base for the app's activities. onCreate sets orientation and theme, inflates the subclass layout
 * unless skipped, sets up the status bar for the current night mode, binds ButterKnife views and
 * finally calls initView. Each lifecycle override builds a JoinPoint from a static part prepared
 * in the static initializer and hands it to AspectManager.afterMethodExecution in a finally block.
 * The tag field keys visibility reports to PageTracker from onResume and onPause, and helper
 * methods open other activities, read resources and hide the keyboard.
 */
package com.ww.track.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ww.TRACKINGBD.R;
import com.ww.track.App;
import com.ww.track.utils.LocaleUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;
import util.ToastUtil;

import app.dialog.LoadingDialog;

import tracker.PageTracker;

import aspect.AspectManager;

/**
 * activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this inside onCreate; isDarkModeEnabled reads it, so it is null until onCreate
     * reaches that assignment.
     */
    public Context context;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    /**
     * Fixed from toString when the instance is built and used as the page key for every
     * PageTracker call here, so the visible and hidden reports of one instance match.
     */
    public String tag = toString();


    public abstract int getLayoutId();

    /**
     * Hook that keeps onCreate from calling setContentView with the id from getLayoutId;
     * ButterKnife binding and initView still run afterwards.
     */
    public boolean shouldSkipSetContentView(int layoutId) {
        return false;
    }

    public abstract void initView();

    /**
     * Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES gives true, so an undefined
     * night mode counts as day.
     */
    public static boolean isNightMode(Context context) {
        int nightModeFlags = context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO: {
                return false;
            }
            case Configuration.UI_MODE_NIGHT_UNDEFINED: {
                return false;
            }
        }
        return false;
    }

    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.createContext(newBase, LocaleUtils.getLanguage(), LocaleUtils.getCountry()));
    }

    public boolean isPortraitOnly() {
        return true;
    }

    @Override
    public App getApplicationContext() {
        return (App) super.getApplicationContext();
    }

    public boolean isTransparentStatusBar() {
        return true;
    }

    public int getColorValue(int id) {
        return getResources().getColor(id);
    }

    public Drawable loadDrawable(int id) {
        return getResources().getDrawable(id);
    }


    /**
     * Looks the platform dimension up by name; when it is absent getIdentifier returns 0 and
     * getDimensionPixelOffset then throws Resources.NotFoundException.
     */
    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        int resultId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelOffset(resultId);
    }

    public String getStringById(int id) {
        return getResources().getString(id);
    }


    @Deprecated
    public void dismissLoading() {
        if (null != loadingDialog) loadingDialog.dismissDialog();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the token of a focused window, so nothing happens without
        // a focused view; HIDE_NOT_ALWAYS leaves a keyboard the user explicitly opened.
        if (imm.isActive()) {
            //如果开启
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onStart() {
        // The JoinPoint is built before the body and passed to the aspect in finally, so
        // afterMethodExecution runs whether super.onStart returns or throws; the other lifecycle
        // overrides follow the same pattern.
        JoinPoint joinPoint = Factory.makeJP(onStartJoinPoint, this, this);
        try {
            super.onStart();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        try {
            super.onResume();
            // Visible is reported after super.onResume and hidden before super.onPause, so the
            // page counts as visible only while it is fully resumed.
            reportPageVisible(true);
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onPause() {
        JoinPoint joinPoint = Factory.makeJP(onPauseJoinPoint, this, this);
        try {
            reportPageVisible(false);
            super.onPause();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onStop() {
        JoinPoint joinPoint = Factory.makeJP(onStopJoinPoint, this, this);
        try {
            super.onStop();
            // Done after super.onStop, once the activity is no longer on screen, so a keyboard
            // left open does not carry over.
            hideKeyboard();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    public void trackPageStart() {
        PageTracker.getInstance().pageStart(tag);
    }

    public void trackPageResume() {
        PageTracker.getInstance().pageStop(this, tag);
    }

    @Deprecated
    public void resetLoading() {
        loadingDialog.showDefaultLoading();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The JoinPoint also carries savedInstanceState as its argument.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        try {
            // Orientation and theme are applied before super.onCreate so they are in place before
            // the window and views are built.
            if (isPortraitOnly()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setTheme(R.style.ActivityAnimTheme);
            super.onCreate(savedInstanceState);
            // Must precede updateStatusBar below, which reads context through isDarkModeEnabled.
            context = this;
            int layoutId = getLayoutId();
            if (!shouldSkipSetContentView(layoutId)) {
                setContentView(layoutId);
            }
            StatusBarUtils.setRootViewFitsSystemWindows(this, isTransparentStatusBar());
            // Created before initView so subclasses can already show loading from there.
            loadingDialog = new LoadingDialog(this);
            StatusBarUtils.setTranslucentStatus(this);
            updateStatusBar(isDarkModeEnabled());
            // Binding follows setContentView so the views exist, and initView runs last so
            // subclasses see bound fields.
            unbinder = ButterKnife.bind(this);
            initView();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    public boolean isDarkModeEnabled() {
        return isNightMode(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        JoinPoint joinPoint = Factory.makeJP(onConfigurationChangedJoinPoint, this, this, newConfig);
        try {
            super.onConfigurationChanged(newConfig);
            // Only the night bits of the new configuration matter; an undefined mode matches
            // neither case and leaves the status bar as it was. Both cases recompute the mode
            // through isDarkModeEnabled rather than from newConfig.
            int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    updateStatusBar(isDarkModeEnabled());
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    updateStatusBar(isDarkModeEnabled());
                    break;
            }
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    public void updateStatusBar(boolean isDarkModeEnabled) {
        // When setStatusBarDarkTheme reports failure, 0x55000000 gives black at alpha 0x55, about
        // a third opaque, so light status bar icons stay readable.
        if (!StatusBarUtils.setStatusBarDarkTheme(this, isDarkModeEnabled)) {
            // 不支持深色状态栏文字时，使用半透明黑色状态栏
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        try {
            super.onDestroy();
            // unbinder stays null if onCreate threw before binding, hence the check.
            if (null != unbinder) unbinder.unbind();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    /**
     * 设置状态栏的高度
     */
    public void setStatusBarPadding(View view) {
        // Example: a 24 px status bar and a 100 px tall view give 24 px more top padding and a
        // height of 124, keeping 100 px for content. Negative heights such as MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) are left unchanged because those modes already make room for padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view != null) {
            int offset = getStatusBarHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int startHeight = params.height;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset, view.getPaddingRight(), view.getPaddingBottom());
            if (startHeight >= 0) params.height = startHeight + offset;
            view.setLayoutParams(params);
        }
    }

    public void openPage(Class<?> cls) {
        openPageWithFinish(cls, false);

    }

    /**
     * finish runs after startActivity, so the new page is launched from this one before it closes.
     */
    public void openPageWithFinish(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) finish();
    }

    public void openPageWithBundle(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        if (finish) finish();
    }


    public void openPageForResult(Class<?> cls, boolean finish, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
        if (finish) finish();
    }

    public void openPageNewTask(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        //启动activity在新的task
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void reportPageVisible(boolean visible) {
        PageTracker.getInstance().setPageVisible(tag, visible);
    }


    // AOP 切面织入的生命周期连接点
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onStartJoinPoint;
    public static JoinPoint.StaticPart onResumeJoinPoint;
    public static JoinPoint.StaticPart onPauseJoinPoint;
    public static JoinPoint.StaticPart onStopJoinPoint;
    public static JoinPoint.StaticPart onDestroyJoinPoint;
    public static JoinPoint.StaticPart onConfigurationChangedJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Called once from the static initializer when the class loads, so every static part exists
     * before any lifecycle override passes it to Factory.makeJP.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.ww.track.base.BaseActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 67);
        onStartJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onStart", "com.ww.track.base.BaseActivity", "", "", "", "void"), 358);
        onResumeJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onResume", "com.ww.track.base.BaseActivity", "", "", "", "void"), 363);
        onPauseJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onPause", "com.ww.track.base.BaseActivity", "", "", "", "void"), 369);
        onStopJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onStop", "com.ww.track.base.BaseActivity", "", "", "", "void"), 379);
        onDestroyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onDestroy", "com.ww.track.base.BaseActivity", "", "", "", "void"), 386);
        onConfigurationChangedJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onConfigurationChanged", "com.ww.track.base.BaseActivity", "android.content.res.Configuration", "newConfig", "", "void"), 417);
    }
}
