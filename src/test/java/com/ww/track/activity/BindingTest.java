/*
 * Checks the bind device screen's title and the joint binding screen. Linking driver01 must store
 * that account's id 1002 under band_account_id, while the app's own session stays with fleetadmin.
 * The register button must open the personal binding screen.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import app.network.RetrofitClient;
import common.PreferenceManager;

@RunWith(AppTestRunner.class)
public class BindingTest {
    @Test
    public void bindDeviceScreenShowsItsTitle() {
        BindingDeviceActivity activity = Robolectric.buildActivity(BindingDeviceActivity.class).setup().get();
        assertEquals("Bind device", ((Toolbar) activity.findViewById(com.ww.TRACKINGBD.R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void linkingLogsTheAccountInOnThePlatformAndKeepsItsIdAndTheAppsSession() {
        // The app is logged in first, so the link is made alongside an existing session.
        Session.logIn("fleetadmin", "fleet123");
        JointBindingActivity activity = Robolectric.buildActivity(JointBindingActivity.class).setup().get();
        activity.userAccEt.setText("driver01");
        activity.userPwdEt.setText("drive456");
        activity.confirmBtn.performClick();
        // The link is done once band_account_id reads 1002.
        Wait.until(() -> "1002".equals(PreferenceManager.getInstance().getString("band_account_id")));
        // The app is still fleetadmin, whose users driver01 may not see.
        assertEquals("fleetadmin", RetrofitClient.getService().getAccountUsers(Map.of("organizationId", "1001")).blockingFirst().getData().get(0).getUserName());
        // The register button opens the personal binding screen.
        activity.registerLoginBtn.performClick();
        assertEquals(PersonalBindingActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
    }
}
