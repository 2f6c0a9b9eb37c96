/*
 * Opens the device settings screen for a single device that arrives as a sticky EventBus event. It
 * checks the rows shown for that device and follows several row actions through to the platform's
 * device record or to the screen they open. The platform's device map is live, so the test polls
 * it with Wait until the app's request has been applied.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.SwitchButton;

import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import common.PreferenceManager;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class SettingActivityTest {
    /**
     * IMEI of the device under test; the test treats the platform's first device as this one.
     */
    private static final String VAN = "860000000000011";

    @Test
    public void rowsFollowTheDeviceAndTheirJobsReachThePlatform() {
        Session.logIn("fleetadmin", "fleet123");
        // Posted sticky before the screen is built so the event is still delivered when the screen
        // registers; code 2 carries the IMEI in a map.
        EventBus.getDefault().postSticky(new IEvent(2, Collections.singletonMap("imei", VAN)));
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // commands, over speed, fence, SIM, icon, both door alarms (a GS03) and the data report
        Wait.until(() -> rows.getChildCount() == 8);
        // A live reference: later platform updates show up in this map without reloading it.
        Map<String, Object> van = PlatformServer.get().devices.get(0);

        // Row 3 opens a text dialog. Its positive button sends the number, which then appears as
        // the device's deviceMobile.
        rows.getChildAt(3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("13912345678");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "13912345678".equals(van.get("deviceMobile")));

        // Row 6 holds the door close alarm switch; one tap turns it off and the platform stores 0.
        SwitchButton doorClose = rows.getChildAt(6).findViewById(R.id.switchBtn);
        doorClose.performClick();
        Wait.until(() -> !doorClose.isChecked());
        assertEquals(0, van.get("doorCloseWarn"));

        // Row 4 opens the icon picker with the IMEI. Picking its sixth row stores icon 14 both in
        // preferences and on the device.
        rows.getChildAt(4).performClick();
        Intent icons = Wait.nextActivity();
        assertEquals(VAN, icons.getStringExtra("imei"));
        RecyclerView iconRows = Robolectric.buildActivity(SwitchIconActivity.class, icons).setup().get().findViewById(R.id.recyclerView);
        iconRows.getChildAt(5).performClick();
        Wait.until(() -> PreferenceManager.getInstance().getInt("switch_icon") == 14);
        assertEquals(14, van.get("icon"));

        // Row 7 opens the data report for the same IMEI.
        rows.getChildAt(7).performClick();
        Intent report = Wait.nextActivity();
        assertEquals(DataReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(VAN, report.getStringExtra("imei"));
    }
}
