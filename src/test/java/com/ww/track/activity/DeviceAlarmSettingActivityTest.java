/*
 * Switches on the over-speed alarm for one device through its limit dialog, then checks the
 * platform's device record and the screen's label. The switch appears only once the device's
 * settings have loaded, and the door open row stays hidden for this device.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.SwitchButton;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class DeviceAlarmSettingActivityTest {

    @Test
    public void speedLimitSetInTheDialogReachesThePlatform() {
        Session.logIn("fleetadmin", "fleet123");
        DeviceAlarmSettingActivity screen = Robolectric.buildActivity(DeviceAlarmSettingActivity.class,
                new Intent().putExtra("imei", "860000000000029")).setup().get();
        SwitchButton overSpeed = screen.findViewById(R.id.over_speed_btn);
        // Waits for the settings to load first, so the hidden door row is not just a screen that
        // is still loading.
        Wait.until(overSpeed::isShown);
        assertFalse(screen.findViewById(R.id.door_open_layout).isShown());

        overSpeed.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText limit = dialog.findViewById(android.R.id.edit);
        limit.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty limit is refused and the dialog stays open.
        assertTrue(dialog.isShowing());
        limit.setText("100");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Entry 1 of the platform's device list is read after the switch turns on.
        Map<String, Object> truck = PlatformServer.get().devices.get(1);
        Wait.until(() -> overSpeed.isChecked());
        // The limit is stored as the number 100 and overspeedWarn as 1.
        assertEquals(100, truck.get("speedLimit"));
        assertEquals(1, truck.get("overspeedWarn"));
        // The label shows the saved limit in km/h.
        assertEquals("Over-speed alarm(100km/h)", ((TextView) screen.findViewById(R.id.over_speed_txt)).getText().toString());
    }
}
