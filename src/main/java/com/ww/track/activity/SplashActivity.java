/*
 * Startup screen that localizes its context, records privacy agreement, themes itself for day or
 * night, and starts data loading and statistics. Navigation runs at most once per instance: a pool
 * thread waits until 1.5 s after app start, then opens MainActivity (forwarding the launch extras)
 * or LoginActivity, depending on the stored isLogin value, and finishes this screen. onCreate,
 * onConfigurationChanged and onDestroy each build an AspectJ join point and call AspectManager's
 * after-execution hook in a finally block, using descriptors created once in the static
 * initializer.
 */
package com.ww.track.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;
import com.ww.track.App;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.TextViewSpace;
import com.ww.tracknew.utils.HomeListRepository;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import privacy.PrivacyHelper;

import stats.StatisticsManager;

import util.Logger;
import common.PreferenceManager;
import common.ThreadPool;

import aspect.AspectManager;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; it stays null if onCreate
     * fails before binding.
     */
    public Unbinder unbinder;
    /**
     * Created in onCreate before runStartup uses it, so calling runStartup earlier would find it
     * null.
     */
    public HomeListRepository startupHelper;
    /**
     * Once-per-instance guard for navigation, so repeated agreement calls never queue a second
     * screen launch.
     */
    private boolean navigationStarted;

    static {
        // Fills the join point fields before any lifecycle method reads them; those fields are
        // declared later without initializers, so these assignments are not overwritten.
        initJoinPoints();
    }

    // Builds the AspectJ join point descriptors for the woven lifecycle methods.
    public static void initJoinPoints() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.ww.track.activity.SplashActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 73);
        onConfigurationChangedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onConfigurationChanged", "com.ww.track.activity.SplashActivity", "android.content.res.Configuration", "newConfig", "", "void"), 235);
        onDestroyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.SplashActivity", "", "", "", "void"), 275);
    }

    /**
     * The flag is set before navigateToNext runs, so a later call on the same instance returns at
     * once even while the pool thread is still waiting.
     */
    public final void proceed() {
        if (navigationStarted) {
            return;
        }
        navigationStarted = true;
        navigateToNext();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language and country before onCreate, so every
        // resource this activity loads resolves in that locale.
        String language = LocaleUtils.getLanguage();
        String country = LocaleUtils.getCountry();
        Logger.info("language = " + language);
        super.attachBaseContext(LocaleUtils.createContext(newBase, language, country));
    }

    /**
     * Stores the agreement flag before initialising the privacy helper, then starts navigation;
     * navigation starts only on the first call of this activity instance.
     */
    public final void onPrivacyAgreed() {
        PreferenceManager.getInstance().put("IS_AGREE_PRIVACY", Boolean.TRUE);
        PrivacyHelper.init();
        proceed();
    }

    public final void runStartup() {
        // Starts the repository's data loading from onCreate.
        startupHelper.loadData();
    }

    // Keeps the splash visible for at least 1.5 s since app start, then opens the next screen.
    public final void navigateToNext() {
        // Read once on the calling thread and captured for the runnable; -1 sends the user to
        // LoginActivity, and any other value, including 0, sends them to MainActivity.
        final int loginStatus = PreferenceManager.getInstance().getInt("isLogin");
        Logger.info("isLogin = " + loginStatus);
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Example: if the app started 400 ms ago, the thread sleeps 1100 ms; at 1500 ms or
                // more it does not sleep. An interrupt only prints the trace, and navigation then
                // continues at once.
                long elapsed = System.currentTimeMillis() - App.getInstance().getStartTime();
                if (elapsed < 1500) {
                    try {
                        Thread.sleep(1500 - elapsed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent;
                if (loginStatus != -1) {
                    intent = new Intent(SplashActivity.this, MainActivity.class);
                    // Copies the launch intent's extras so MainActivity receives whatever data
                    // started the app.
                    if (SplashActivity.this.getIntent().getExtras() != null) {
                        intent.putExtras(SplashActivity.this.getIntent().getExtras());
                    }
                    SplashActivity.this.startActivity(intent);
                } else {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                // Finishing removes the splash from the back stack, so pressing Back on the next
                // screen does not return here.
                SplashActivity.this.finish();
            }
        });
    }

    public static JoinPoint.StaticPart onConfigurationChangedPoint;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // Built before the body runs, so the finally hook receives this call's configuration
            // argument.
            JoinPoint makeJoinPoint = Factory.makeJP(onConfigurationChangedPoint, this, this, newConfig);
            try {
                super.onConfigurationChanged(newConfig);
                // The mask 48 keeps only the night-mode bits: 16 is day, 32 is night. Either
                // explicit mode repeats the agreement steps, but navigation runs only once; an
                // undefined mode does nothing.
                switch (newConfig.uiMode & 48) {
                    case 16:
                        onPrivacyAgreed();
                        return;
                    case 32:
                        onPrivacyAgreed();
                        return;
                    default:
                        return;
                }
            } finally {
                // Being in finally, the hook also runs after the early returns in the switch and
                // when the body throws.
                AspectManager.aspectOf().afterMethodExecution(makeJoinPoint);
            }
        } catch (Throwable thrown) {
            // Passes any throwable, checked or not, to the caller unchanged.
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart onCreatePoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint makeJoinPoint = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            try {
                super.onCreate(savedInstanceState);
                // The content view must be set before ButterKnife.bind, which looks up the bound
                // views in it.
                setContentView(R.layout.activity_splash);
                unbinder = ButterKnife.bind(this);
                startupHelper = new HomeListRepository(this);
                try {
                    // Runs on every creation, so the agreement flag is stored and navigation
                    // starts without any user prompt. Any exception from this call or from the
                    // theming below is swallowed, so runStartup and statistics still start.
                    onPrivacyAgreed();
                    if (BaseActivity.isNightMode(this)) {
                        // Night mode gets a black background with white text; the else branch uses
                        // the reverse.
                        findViewById(R.id.bg).setBackgroundColor(getResources().getColor(R.color.black));
                        ((TextView) findViewById(R.id.app_name_tv)).setTextColor(getResources().getColor(R.color.white));
                        ((TextViewSpace) findViewById(R.id.app_name_zh_tv)).setTextColor(getResources().getColor(R.color.white));
                    } else {
                        findViewById(R.id.bg).setBackgroundColor(getResources().getColor(R.color.white));
                        ((TextView) findViewById(R.id.app_name_tv)).setTextColor(getResources().getColor(R.color.black));
                        ((TextViewSpace) findViewById(R.id.app_name_zh_tv)).setTextColor(getResources().getColor(R.color.black));
                    }
                } catch (Exception e) {
                }
                runStartup();
                StatisticsManager.getInstance().start();
            } finally {
                AspectManager.aspectOf().afterMethodExecution(makeJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart onDestroyPoint;

    @Override
    public void onDestroy() {
        try {
            JoinPoint makeJoinPoint = Factory.makeJP(onDestroyPoint, this, this);
            try {
                super.onDestroy();
                // The null check covers a creation that failed before bind assigned the unbinder.
                if (unbinder != null) {
                    unbinder.unbind();
                }
            } finally {
                AspectManager.aspectOf().afterMethodExecution(makeJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates; the
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
