package com.ww.track.activity;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import common.PreferenceManager;

@RunWith(AppTestRunner.class)
public class BindingTest {
    @Test
    public void bindDeviceScreenShowsItsTitle() {
        BindingDeviceActivity activity = Robolectric.buildActivity(BindingDeviceActivity.class).setup().get();
        assertEquals("Bind device", ((Toolbar) activity.findViewById(com.ww.TRACKINGBD.R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void linkingLogsTheAccountInOnThePlatformAndKeepsItsId() {
        JointBindingActivity activity = Robolectric.buildActivity(JointBindingActivity.class).setup().get();
        activity.userAccEt.setText("driver01");
        activity.userPwdEt.setText("drive456");
        activity.confirmBtn.performClick();
        Wait.until(() -> "1002".equals(PreferenceManager.getInstance().getString("band_account_id")));
        activity.registerLoginBtn.performClick();
        assertEquals(PersonalBindingActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
    }
}
