/*
 * Exercises the Bluetooth tracker list with a fake radio. Setup logs in, stores account 1001 in
 * preferences, runs the home-list load and waits for its Bluetooth permission flag to read 1. It
 * then grants the scan, connect and location permissions, enables the shadow adapter and builds
 * the list. TrackerRadio.advertise puts a tracker in reach by address, IMEI and the password it
 * accepts, which is 654321 in every test here. Row, screen and dialog lookups reuse
 * CommandTaskTest's static helpers, and a connection shows up as the command screen being started.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.constans.Cache;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.TrackerRadio;
import com.ww.track.Wait;
import com.ww.tracknew.utils.HomeListRepository;
import com.ww.tracknew.utils.bluetooth.BluetoothManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import app.dialog.CommonDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import common.PreferenceManager;
import tracker.TrackerDevice;

@RunWith(AppTestRunner.class)
public class BlueToothListActivityTest {
    private BlueToothListActivity list;

    @Before
    public void openTheList() {
        Session.logIn("fleetadmin", "fleet123");
        PreferenceManager.getInstance().putString(Cache.ACCOUNT_ID, "1001");
        PreferenceManager.getInstance().putString(Cache.ACCOUNT_NAME, "Harbor Logistics");
        // The account's Bluetooth devices, as the app loads them at its start.
        new HomeListRepository(RuntimeEnvironment.getApplication()).loadData();
        Wait.until(() -> "1".equals(PreferenceManager.getInstance().getString(Cache.BLUETOOTH_PERMISSION)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(((android.bluetooth.BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        list = Robolectric.buildActivity(BlueToothListActivity.class).setup().get();
        // Advances the main looper's clock by three seconds and runs the tasks due in that span,
        // so the screen's start-up work is done before a test begins.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void aScannedTrackerConnectsAndItsReplyGoesToTheHistory() {
        TrackerRadio.advertise(new TrackerDevice("00:11:22:33:44:55", "860000000000011", "654321"));
        // Tapping 860000000000011 opens the command screen directly, while 860000000000029 below
        // first asks for a password.
        CommandTaskTest.row(list.findViewById(R.id.recycler_view), "860000000000011").performClick();
        BlueToothInstructActivity commands = CommandTaskTest.next(BlueToothInstructActivity.class);

        ViewGroup view = commands.findViewById(R.id.instruct_view);
        Wait.until(() -> view.getChildCount() > 0);
        assertEquals("Locate now", ((TextView) view.getChildAt(0)).getText().toString());
        ((Button) view.getChildAt(1)).performClick();
        // The second child is the first command's button, and its reply, ending OK:Locate now,
        // shows in the dialog that holds R.id.response.
        TextView response = (TextView) CommandTaskTest.dialog(R.id.response).getView(R.id.response);
        Wait.until(() -> response.getText().toString().endsWith("OK:Locate now"));

        ((Toolbar) list.findViewById(R.id.m_toolbar)).getMenu().performIdentifierAction(R.mipmap.icon_ww_bluetooth_instruct_history, 0);
        // The toolbar item with the R.mipmap.icon_ww_bluetooth_instruct_history id opens the
        // history. Its rows join their fields with " | ", and this one holds the command, the
        // IMEI, Replied and the reply.
        BlueToothInstructHistoryActivity history = CommandTaskTest.next(BlueToothInstructHistoryActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        View row = CommandTaskTest.row(history.findViewById(R.id.recycler_view), "Locate now | 860000000000011");
        assertTrue(Rows.text(row), Rows.text(row).contains("| Locate now | ") && Rows.text(row).contains("| Replied | OK:Locate now"));
    }

    /** Types the password into the dialog the tap on the tracker's row brings up. */
    private void connectWithPassword(RecyclerView rows, String password) {
        // Always taps the 860000000000029 row, whatever rows holds; the one-second idle runs the
        // main-looper tasks due soon after sure is tapped.
        CommandTaskTest.row(rows, "860000000000029").performClick();
        CommonDialog ask = CommandTaskTest.dialog(R.id.msg);
        ((EditText) ask.getView(R.id.msg)).setText(password);
        ask.getView(R.id.sure).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aTrackerTheAccountIsNotListedForNeedsItsRootPassword() {
        TrackerRadio.advertise(new TrackerDevice("00:11:22:33:44:66", "860000000000029", "654321"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A wrong password leaves the list as it was and starts no screen.
        connectWithPassword(rows, "123456");
        assertEquals(List.of("860000000000029"), Rows.texts(rows));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        connectWithPassword(rows, "654321");
        CommandTaskTest.next(BlueToothInstructActivity.class);
    }

    @Test
    public void aTrackerHiddenBySearchWhileAnotherConnectsIsConnectedAgainWhenTapped() {
        TrackerRadio.advertise(new TrackerDevice("00:11:22:33:44:55", "860000000000011", "654321"));
        TrackerRadio.advertise(new TrackerDevice("00:11:22:33:44:66", "860000000000029", "654321"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        CommandTaskTest.row(rows, "860000000000011").performClick();
        CommandTaskTest.next(BlueToothInstructActivity.class);
        EditText search = list.findViewById(R.id.input);
        // Searching by part of the address hides 860000000000011 while 860000000000029 gets
        // connected.
        search.setText("44:66");
        connectWithPassword(rows, "654321");
        CommandTaskTest.next(BlueToothInstructActivity.class);
        // Clearing the search shows the first tracker again; tapping it must reconnect to it, as
        // the current device's IMEI confirms.
        search.setText("");
        CommandTaskTest.row(rows, "860000000000011").performClick();
        CommandTaskTest.next(BlueToothInstructActivity.class);
        assertEquals("860000000000011", BluetoothManager.getInstance(list).getCurrentDevice().getImei());
    }
}
