/*
 * Exercises the password change screen against the platform. It covers the local checks on
 * strength and confirmation, the platform's refusal of a wrong old password, the forced logout
 * after a change, and a sub account change without the old password. submit fills the three fields
 * and taps confirm, and each check then waits for a toast or a started activity. A return of 0
 * from Session.logIn is used as proof that a pair of credentials logs in.
 */
package com.ww.track.activity;

import static com.ww.track.Session.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ModifyPasswordActivityTest {

    /**
     * ShadowToast.reset clears the last toast so waitForToast cannot match one left over from the
     * previous submit. This matters because pwd_tips is expected twice in a row.
     */
    private static void submit(ModifyPasswordActivity activity, String oldPwd, String newPwd, String confirm) throws InterruptedException {
        activity.oldPwdEt.setText(oldPwd);
        activity.newPwdEt.setText(newPwd);
        activity.newPwdEtSure.setText(confirm);
        ShadowToast.reset();
        // The repeat-click guard refuses a tap within half a second of the one before.
        Thread.sleep(600);
        activity.sureBtn.performClick();
    }

    private static void waitForToast(String text) {
        Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refusesWeakOrMismatchedNewPasswordsAndAWrongOldOne() throws Exception {
        logIn("fleetadmin", "fleet123");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // "abc" is too short and "abcdefgh" has only letters; both get pwd_tips. "abc12345"
        // against "abc12346" passes the strength check but fails the match and gets rs10209.
        submit(activity, "fleet123", "abc", "abc");
        waitForToast(activity.getString(R.string.pwd_tips));
        submit(activity, "fleet123", "abcdefgh", "abcdefgh");
        waitForToast(activity.getString(R.string.pwd_tips));
        submit(activity, "fleet123", "abc12345", "abc12346");
        waitForToast(activity.getString(R.string.rs10209));
        // Only a strong, matching pair reaches the platform, which answers that the old password
        // is wrong. The final login proves that none of the four attempts changed the password.
        submit(activity, "fleet999", "abc12345", "abc12345");
        waitForToast("The old password is wrong");
        assertEquals(0, logIn("fleetadmin", "fleet123"));
    }

    @Test
    public void changeEndsTheSessionAndOnlyTheNewPasswordLogsIn() throws Exception {
        logIn("fleetadmin", "fleet123");
        // Main is opened first so the test can check that a successful change finishes it too, not
        // just the password screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        submit(activity, "fleet123", "abc12345", "abc12345");
        assertEquals(LoginActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing() && main.isFinishing());
        // A cold start now opens Login, not Main.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        // Afterwards the old password is refused and only the new one logs in.
        assertNotEquals(0, logIn("fleetadmin", "fleet123"));
        assertEquals(0, logIn("fleetadmin", "abc12345"));
    }

    @Test
    public void subAccountPasswordChangesWithoutTheOldOne() throws Exception {
        logIn("fleetadmin", "fleet123");
        // isLoginAccount false together with realUserId targets another account. The old password
        // row is hidden, so an empty old password is submitted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class)
                .putExtra("isLoginAccount", false).putExtra("realUserId", "u1002");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.layoutOldPwd.getVisibility());
        submit(activity, "", "drive789", "drive789");
        Wait.until(activity::isFinishing);
        // The screen only finishes and starts nothing, since the logged-in session is kept. The
        // sub account takes the new password and the admin still logs in with the old one.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, logIn("driver01", "drive789"));
        assertEquals(0, logIn("fleetadmin", "fleet123"));
    }
}
