/*
 * Hosts the home statistics fragment after adding an over-speed alarm of type 12 for one device.
 * It then checks the device and organisation counts, the online ring, the device type grid and the
 * alarm grid against the platform. A second alarm followed by the filter dialog's confirm reloads
 * the alarm grid, which then counts 2.
 */
package com.ww.track.fragment;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.HomeDevTjBean;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.RingChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import platform.PlatformServer;

/** The home statistics (nothing in the app opens them): counts, rings and the last week's alarms, reloaded by the filter. */
@RunWith(AppTestRunner.class)
public class HomeFragmentTest {
    @Test
    public void theStatisticsShowTheAccountsDevicesAndAlarms() {
        // Added before login and before the fragment loads, so the first load includes it. The
        // current time puts it inside the last week.
        PlatformServer.get().alarms.add(PlatformServer.map("imei", "860000000000029", "type", 12.0, "time", System.currentTimeMillis()));
        Session.logIn("fleetadmin", "fleet123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        GridView alarms = host.findViewById(R.id.gv_alarm);
        // The alarm grid gets its adapter only once the data has arrived, so this wait covers the
        // whole first load.
        Wait.until(() -> alarms.getAdapter() != null);
        assertEquals("3", ((TextView) host.findViewById(R.id.tv_total_dev_count)).getText().toString());
        assertEquals("3", ((TextView) host.findViewById(R.id.tv_total_org_count)).getText().toString());
        assertEquals("2", ((RingChartView) host.findViewById(R.id.rcv_dev_sum_online)).subText);
        // The first device type cell counts the one alarm added above.
        HomeDevTjBean wired = (HomeDevTjBean) ((GridView) host.findViewById(R.id.gv_dev_count)).getAdapter().getItem(0);
        assertEquals(1, wired.alarmCount);
        HomeDevTjBean overSpeed = (HomeDevTjBean) alarms.getAdapter().getItem(0);
        assertEquals("Over speed 1", overSpeed.name + " " + overSpeed.alarmCount);

        // Added after the first load, this alarm shows only once confirming the filter dialog
        // reloads the data.
        PlatformServer.get().alarms.add(PlatformServer.map("imei", "860000000000011", "type", 12.0, "time", System.currentTimeMillis()));
        host.findViewById(R.id.setting).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> ((HomeDevTjBean) alarms.getAdapter().getItem(0)).alarmCount == 2);
    }
}
