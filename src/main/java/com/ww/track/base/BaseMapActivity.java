/*
 * Base for map screens. onCreate sets orientation and theme and then always inflates
 * activity_base_map, and the setContentView override runs status bar setup, ButterKnife binding
 * and initView after each inflation. showMapFragment swaps a fragment into that layout's
 * map_container. Lifecycle overrides pass a JoinPoint to AspectManager.afterMethodExecution in
 * finally, like BaseActivity, but only for onCreate, onStart, onStop, onDestroy and
 * onConfigurationChanged.
 */
package com.ww.track.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ww.TRACKINGBD.R;
import com.ww.track.utils.LocaleUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import statusbar.StatusBarUtils;

import aspect.AspectManager;

/**
 * activity基类
 */
public abstract class BaseMapActivity extends RxAppCompatActivity {

    /**
     * Reassigned on every setContentView call and unbound in onDestroy.
     */
    public Unbinder unbinder;

    // AOP 切面织入的生命周期连接点
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onStartJoinPoint;
    public static JoinPoint.StaticPart onStopJoinPoint;
    public static JoinPoint.StaticPart onDestroyJoinPoint;
    public static JoinPoint.StaticPart onConfigurationChangedJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Runs once at class load, so the static parts exist before any lifecycle override builds a
     * JoinPoint from them.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("BaseMapActivity.java", BaseMapActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.ww.track.base.BaseMapActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 50);
        onStartJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onStart", "com.ww.track.base.BaseMapActivity", "", "", "", "void"), 284);
        onStopJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onStop", "com.ww.track.base.BaseMapActivity", "", "", "", "void"), 293);
        onDestroyJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onDestroy", "com.ww.track.base.BaseMapActivity", "", "", "", "void"), 300);
        onConfigurationChangedJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onConfigurationChanged", "com.ww.track.base.BaseMapActivity", "android.content.res.Configuration", "newConfig", "", "void"), 308);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.createContext(newBase, LocaleUtils.getLanguage(), LocaleUtils.getCountry()));
    }

    public boolean isPortraitOnly() {
        return true;
    }

    public int getColorValue(int id) {
        return getResources().getColor(id);
    }

    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        int resultId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelOffset(resultId);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            //如果开启
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 由子类决定，默认为true
     */
    public boolean shouldApplyStatusBar() {
        return true;
    }

    public boolean isDarkModeEnabled() {
        // Reads night mode from this activity's own resources, not from a stored context field.
        return BaseActivity.isNightMode(this);
    }

    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        try {
            // Orientation and theme are set before super.onCreate so they apply before the window
            // is built.
            if (isPortraitOnly()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setTheme(R.style.ActivityAnimTheme);
            super.onCreate(savedInstanceState);
            // Subclasses do not supply a layout id; they get the shared map layout and do their
            // setup in initView, which the override below calls.
            setContentView(R.layout.activity_base_map);
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onStart() {
        // afterMethodExecution is called in finally, so the aspect runs even if super.onStart
        // throws.
        JoinPoint joinPoint = Factory.makeJP(onStartJoinPoint, this, this);
        try {
            super.onStart();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    @Override
    public void onStop() {
        JoinPoint joinPoint = Factory.makeJP(onStopJoinPoint, this, this);
        try {
            super.onStop();
            // Hides any open keyboard once the map screen is no longer visible.
            hideKeyboard();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    public void showMapFragment(Fragment fragment) {
        // A null fragment is ignored; replace removes whatever fragment map_container holds, and
        // commit schedules the transaction rather than running it immediately.
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.map_container, fragment)
                    .commit();
        }
    }

    public void updateStatusBar(boolean isDarkModeEnabled) {
        if (!StatusBarUtils.setStatusBarDarkTheme(this, isDarkModeEnabled)) {
            // 不支持深色状态栏文字时，使用半透明黑色状态栏
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // All steps after super need the inflated views; each call binds afresh and runs initView
        // again, so a second setContentView call replaces unbinder and repeats initView.
        super.setContentView(layoutResID);
        StatusBarUtils.setRootViewFitsSystemWindows(this, shouldApplyStatusBar());
        StatusBarUtils.setTranslucentStatus(this);
        updateStatusBar(isDarkModeEnabled());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        JoinPoint joinPoint = Factory.makeJP(onConfigurationChangedJoinPoint, this, this, newConfig);
        try {
            super.onConfigurationChanged(newConfig);
            int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // An undefined night mode matches neither case and leaves the status bar unchanged.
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

    @Override
    public void onDestroy() {
        JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
        try {
            super.onDestroy();
            // unbinder is null if setContentView was never reached, hence the check.
            if (null != unbinder) unbinder.unbind();
        } finally {
            AspectManager.aspectOf().afterMethodExecution(joinPoint);
        }
    }

    /**
     * 设置状态栏的高度
     */
    public void setStatusBarPadding(View view) {
        // Same arithmetic as in BaseActivity: a 24 px offset turns a 100 px height into 124 and
        // adds 24 to the top padding, while MATCH_PARENT or WRAP_CONTENT heights stay as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view != null) {
            int offset = getStatusBarHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int startHeight = params.height;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + offset, view.getPaddingRight(), view.getPaddingBottom());
            if (startHeight >= 0) params.height = startHeight + offset;
            view.setLayoutParams(params);
        }
    }


}
