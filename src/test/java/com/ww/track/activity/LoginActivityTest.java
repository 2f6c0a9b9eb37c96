/*
 * Drives the login screen under Robolectric against the test platform and checks what each login
 * leaves behind: the next activity started, the stored session preferences, toasts, the login
 * button's clickable state, a forced return to login when the same account signs in elsewhere, and
 * survival of a recreation while the notification prompt is open. Each test builds its own
 * activity. loginAs only types and taps, so the caller waits for the outcome through Wait, either
 * on the started intent or on the latest toast.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.UserInfo;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;
import com.ww.track.widget.InputEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.network.BaseSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import common.PreferenceManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    /**
     * Builds a fresh, fully set up login screen, fills both fields and taps login, then returns at
     * once without waiting for the platform's answer. Waiting for the login button first keeps the
     * casts and setText calls from running before the views exist.
     */
    private LoginActivity loginAs(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.until(() -> activity.findViewById(R.id.login_btn) != null);
        ((InputEditText) activity.findViewById(R.id.user_acc_et)).setText(account);
        ((InputEditText) activity.findViewById(R.id.user_pwd_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void goodAccountReachesMainWithTheSessionStored() {
        LoginActivity activity = loginAs("fleetadmin", "fleet123");
        // A good login starts Main and finishes the login screen, so back does not return to it.
        assertEquals(MainActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        PreferenceManager preferences = PreferenceManager.getInstance();
        // The stored session: isLogin 1, the account id and name, account type 2, and a cookie
        // beginning "SESSION=" for later requests.
        assertEquals(1, (int) preferences.getInt("isLogin"));
        assertEquals("1001", preferences.getString("accountId"));
        assertEquals("Harbor Logistics", preferences.getString("accountName"));
        assertEquals(2, (int) preferences.getInt("band_account_type"));
        assertTrue(preferences.getString("loginCookie").startsWith("SESSION="));
        // The next login screen offers the account, but not its password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Wait.until(() -> again.findViewById(R.id.user_acc_et) != null);
        assertEquals("fleetadmin", ((InputEditText) again.findViewById(R.id.user_acc_et)).getText());
        // The password field reads as an empty string, not null, on the new screen.
        assertEquals("", ((InputEditText) again.findViewById(R.id.user_pwd_et)).getText());
    }

    @Test
    public void wrongPasswordShowsThePlatformsMessageAndStays() {
        LoginActivity activity = loginAs("fleetadmin", "nope");
        // The toast shows the platform's own message text, so the assertion compares it word for
        // word.
        Wait.until(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // -1 is the logged-out value these tests read back from isLogin, so a refused login stores
        // no session.
        assertEquals(-1, (int) PreferenceManager.getInstance().getInt("isLogin"));
    }

    @Test
    public void personalLoginButtonIsClickableOnlyWithBothFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to login type 1 before reading the views; the test waits for the
        // register button before looking them up.
        activity.mLoginTitleTab.setLoginType(1);
        Wait.until(() -> activity.findViewById(R.id.register_btn) != null);
        View button = activity.findViewById(R.id.login_btn);
        InputEditText account = activity.findViewById(R.id.user_acc_et);
        InputEditText password = activity.findViewById(R.id.user_pwd_et);
        // Traced: password only gives false; both fields give true; editing the password keeps
        // true; clearing the password gives false again.
        assertFalse(button.isClickable());
        password.setText("fleet123");
        assertFalse(button.isClickable());
        account.setText("fleetadmin");
        assertTrue(button.isClickable());
        password.setText("fleet1234");
        assertTrue(button.isClickable());
        password.setText("");
        assertFalse(button.isClickable());
    }

    @Test
    public void loginElsewhereSendsTheUserBackToLogin() throws Exception {
        LoginActivity activity = loginAs("fleetadmin", "fleet123");
        // Takes the Main start off the queue so the next nextActivity returns the intent caused by
        // the second login.
        Wait.nextActivity();
        // The same account logs in on another phone.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("track.baseUrl") + "login")
                .post(new FormBody.Builder().add("userName", "fleetadmin").add("password", PlatformServer.md5("fleet123")).build())
                .build()).execute().close();
        // Any authenticated request now shows the effect. The callbacks are empty because the
        // outcome is checked through the started activity, the preferences and the toast.
        RetrofitClient.getService().getUserInfo().compose(RxHelper.contextTransformer(activity))
                .subscribe(new BaseSubscriber<BaseBean<UserInfo>>() {
                    @Override
                    public void onResult(BaseBean<UserInfo> bean) {
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
        // Expected effects: Login is started again, isLogin is reset to -1, and the toast shows
        // logout_unique_login.
        assertEquals(LoginActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        assertEquals(-1, (int) PreferenceManager.getInstance().getInt("isLogin"));
        assertEquals(activity.getString(R.string.logout_unique_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedWithTheNotificationPromptOpenCarriesOn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // Setup asks for a permission; its request code is read before recreation so the later
        // answer uses the code of the original request.
        int request = shadowOf(controller.get()).getLastRequestedPermission().requestCode;
        // Destroys the activity and builds a new one from its saved state, as a configuration
        // change would.
        controller.recreate();
        // The answer to the prompt reaches the restored request fragment.
        controller.get().onRequestPermissionsResult(request, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the work posted by the permission answer before checking that the new activity has
        // not finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
    }
}
