/*
 * Checks the account security screen's rows: password change opens at once, while cancellation
 * first shows a warning dialog and opens only from its sure button. When is_device_login is true,
 * the cancellation row is hidden.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import common.PreferenceManager;

@RunWith(AppTestRunner.class)
public class AccountSecurityActivityTest {

    @Test
    public void rowsOpenPasswordChangeAndCancellationAfterItsWarning() {
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        activity.findViewById(R.id.layout_modify_pwd).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        activity.findViewById(R.id.layout_account_cancellation).performClick();
        // Nothing has started yet, because this row only shows the dialog.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.dialog.getView(R.id.sure).performClick();
        assertEquals(AccountCancellationActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        // Pressing sure also closes the dialog.
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void deviceLoginHasNoCancellationRow() {
        // Set before the screen is built, so it is already in place when the screen starts.
        PreferenceManager.getInstance().put("is_device_login", true);
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_account_cancellation).getVisibility());
    }
}
