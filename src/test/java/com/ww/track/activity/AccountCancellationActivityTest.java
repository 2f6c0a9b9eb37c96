/*
 * Covers the account cancellation screen: submit logs in as fleetadmin, builds the screen, fills
 * email and password and presses sure. With the right pair a CommonDialog appears whose sure
 * button finishes the screen, after which fleetadmin can no longer log in. A wrong password leaves
 * the screen open and the account working. The last test toggles the password's visibility with
 * the eye button.
 */
package com.ww.track.activity;

import static com.ww.track.Session.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.CommonDialog;

@RunWith(AppTestRunner.class)
public class AccountCancellationActivityTest {

    private static AccountCancellationActivity submit(String email, String password) {
        logIn("fleetadmin", "fleet123");
        AccountCancellationActivity activity = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // Set through the screen's own email and pwd fields rather than looked up by view id.
        activity.email.setText(email);
        activity.pwd.setText(password);
        activity.findViewById(R.id.sure).performClick();
        return activity;
    }

    @Test
    public void rightEmailAndPasswordCancelTheAccount() {
        AccountCancellationActivity activity = submit("dana@harbor.example", "fleet123");
        // The confirmation dialog appears only after the platform answers, so the wait needs a
        // showing CommonDialog that already has its sure view.
        Wait.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof CommonDialog && dialog.isShowing() && ((CommonDialog) dialog).getView(R.id.sure) != null;
        });
        ((CommonDialog) ShadowDialog.getLatestDialog()).getView(R.id.sure).performClick();
        assertTrue(activity.isFinishing());
        // A nonzero code shows the platform no longer accepts fleetadmin.
        assertNotEquals(0, logIn("fleetadmin", "fleet123"));
    }

    @Test
    public void wrongPasswordShowsThePlatformsMessageAndKeepsTheAccount() {
        AccountCancellationActivity activity = submit("dana@harbor.example", "fleet124");
        // The app's toasts of this screen come from blankj ToastUtils, which shows its own view.
        Wait.until(() -> ShadowToast.getLatestToast() != null && "Wrong email or password".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString()));
        // The screen stays open and the same login still returns 0.
        assertFalse(activity.isFinishing());
        assertEquals(0, logIn("fleetadmin", "fleet123"));
    }

    @Test
    public void eyeButtonShowsThenHidesThePassword() {
        AccountCancellationActivity activity = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // The password text box is the first child of the pwd view.
        EditText input = (EditText) activity.pwd.getChildAt(0);
        activity.findViewById(R.id.pwd_btn).performClick();
        assertFalse(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Idling re-arms ButterKnife's click debounce, which the first press disarmed; without it
        // the second press would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.pwd_btn).performClick();
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
