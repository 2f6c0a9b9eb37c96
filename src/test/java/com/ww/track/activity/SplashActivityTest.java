package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ww.track.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent nextScreen(ActivityController<SplashActivity> controller) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("splash opened no screen");
    }

    @Test
    public void appStartsAndSplashOpensLoginWhenLoggedOut() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen(controller).getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashOpensMainWhenLoggedIn() throws Exception {
        PreferenceManager.getInstance().put("isLogin", 1);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen(controller).getComponent().getClassName());
    }
}
