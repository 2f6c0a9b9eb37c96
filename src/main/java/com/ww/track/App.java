/*
 * Process-wide application object. It registers shared and app-only modules with the base class,
 * sets up SDKs, utilities, database, theme, preferences and locale in onCreate, and exposes the
 * context, main handler, process id and screen density through static getters filled there. A
 * static block gives every SmartRefreshLayout default header and footer factories. Push setup is
 * limited to the main process, with registration gated on the stored privacy flag. Module
 * initialization and the crash handler come before the base onCreate.
 */
package com.ww.track;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import config.AppConfig;
import app.config.LanguageCodes;
import config.Constants;
import app.core.MainApplication;
import app.crash.CrashHandler;
import app.handler.DefaultErrorHandler;
import app.init.ModuleInitializer;
import app.manager.AppManager;
import app.module.AppModule;
import app.module.BaseModule;
import app.module.CommonModule;
import app.module.NetworkModule;
import app.module.SupportModule;
import app.network.GlobalErrorHandler;
import app.process.ProcessChecker;
import app.push.PushManager;
import app.sdk.SdkInitializer;
import common.PreferenceManager;
import app.util.ResourceUtils;
import app.util.ThemeManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;
import com.ww.databaselibrary.database.DataBase;
import com.ww.track.utils.LocaleUtils;
import com.ww.tracknew.utils.AppContextHolder;
import com.ww.tracknew.utils.map.google.MapGoogleInitHelper;

import java.util.HashMap;

import androidx.multidex.MultiDex;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class App extends MainApplication {

    /**
     * These static fields stay null or zero until onCreate assigns them, so callers must run after
     * application start.
     */
    public static App instance;
    public static Context appContext;
    public static int processId;
    public static Handler mainHandler;
    public static int densityDpi;
    /**
     * Wall-clock milliseconds captured in onCreate; getStartTime returns 0 before that.
     */
    public long startTime = 0L;

    public AlertDialog.Builder globalDialog;

    static {
        // Registered in the static initializer so each refresh layout created later gets these
        // defaults without per-view setup.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> createHeader(context, layout));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> createFooter(context, layout));
    }


    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getProcessId() {
        return processId;
    }

    public static int getDensityDpi() {
        return densityDpi;
    }

    public static RefreshHeader createHeader(Context context, RefreshLayout layout) {
        // Transparent background with gray as accent color, set on the layout before the classic
        // header is created.
        layout.setPrimaryColorsId(android.R.color.transparent, R.color.gray);
        //指定为经典Header
        return new ClassicsHeader(context);
    }

    public static RefreshFooter createFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context).setDrawableSize(20.0F);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before onCreate runs and
        // code from secondary dex files is needed.
        MultiDex.install(this);
    }


    @Override
    public void initialize() {
        super.initialize();
        registerSharedInitializer(BaseModule.Companion.create());
        registerSharedInitializer(CommonModule.Companion.create());
        registerInitializer(AppModule.Companion.create());
        registerSharedInitializer(SupportModule.Companion.create());
        HashMap<String, Object> config = new HashMap<>();
        config.put("BASE_URL", Constants.BASE_URL);
        config.put("DEFAULT_TIME", 30L);  //网络请求超时时长
        // Same app type string that onCreate writes into AppConfig.appType.
        config.put("APP_TYPE", "55");
        registerSharedInitializer(NetworkModule.Companion.create(config));
    }

    public long getStartTime() {
        return startTime;
    }


    @Override
    public void onCreate() {
        AppConfig.appType = "55";
        SdkInitializer.init(this);
        SdkInitializer.setDebug(false);
        GlobalErrorHandler.setHandler(new DefaultErrorHandler(this)); // Initialize error handler
        // instance and appContext are set here, before densityDpi below reads resources through
        // appContext, which would throw a NullPointerException if it were still null.
        instance = this;
        appContext = this;
        MapGoogleInitHelper.init(this);
        AppContextHolder.init(this);
        AppManager.Companion.init();
        Utils.init(this);
        ToastUtils.getDefaultMaker().setGravity(Gravity.BOTTOM, 0, 400);
        DataBase.Companion.init(this);
        startTime = System.currentTimeMillis();
        processId = android.os.Process.myPid();
        // The no-argument Handler binds to the looper of the calling thread, here the main thread
        // running onCreate.
        mainHandler = new Handler();
        densityDpi = appContext.getResources().getDisplayMetrics().densityDpi;

        ThemeManager.getInstance().init(this);

        // Preferences are initialized before the locale is applied and before initPushIfAgreed
        // reads the privacy flag from them.
        PreferenceManager.getInstance().init(this);
        LocaleUtils.applyLocale();

        if (ProcessChecker.isMainProcess()) {
            // Initialize push manager only in main process
            PushManager.getInstance().init(this);
            initPushIfAgreed();
        }
        initLanguage();


        // Modularized initialization
        ModuleInitializer.init(this);
        // Installs CrashHandler as the default handler for uncaught exceptions on every thread,
        // replacing any earlier default.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        super.onCreate();

        // Prepare a global dialog instance
        globalDialog = new AlertDialog.Builder(this, R.style.AppTheme);
        // Title, message and an OK button are set on the builder kept in globalDialog.
        globalDialog.setTitle("Global Dialog")
                .setMessage("This is a global dialog.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        globalDialog.create();
    }

    public final void initPushIfAgreed() {
        // Check if user has agreed to privacy policy
        boolean agreed = PreferenceManager.getInstance().getBoolean("IS_AGREE_PRIVACY");
        if (agreed) {
            // Is main process
            if (PushManager.isMainProcess(this)) {
                // Registration runs on a new thread so onCreate does not wait for it; the thread
                // is neither joined nor tracked.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushManager.getInstance().register(App.this.getApplicationContext());
                    }
                }).start();
            }
        }
    }

    public final void initLanguage() {
        // Applies the primary and then the secondary language codes to this context through
        // ResourceUtils.
        ResourceUtils.apply(this, LanguageCodes.PRIMARY);
        ResourceUtils.apply(this, LanguageCodes.SECONDARY);
    }


}
