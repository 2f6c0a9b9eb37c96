/*
 * Checks the splash screen's routing at start: without a stored login it opens Login and finishes
 * itself, and with isLogin 1 it opens Main. It also checks that the runner created the app's own
 * App class as the Application.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.ww.track.App;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import common.PreferenceManager;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    @Test
    public void appStartsAndSplashOpensLoginWhenLoggedOut() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        // The splash can finish some time after starting Login, so the finish is waited for rather
        // than asserted at once.
        Wait.until(() -> controller.get().isFinishing());
    }

    @Test
    public void splashOpensMainWhenLoggedIn() throws Exception {
        // 1 is the same logged-in value a successful login stores, so no platform call is needed
        // to reach Main.
        PreferenceManager.getInstance().put("isLogin", 1);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
    }
}
