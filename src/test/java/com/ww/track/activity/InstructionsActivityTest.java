/*
 * Covers the device command screens. They show commands grouped per device model, send a query and
 * list it in history with its reply, check a parameter against its rule before sending, and show a
 * reduced screen to an account that may not send. Every test runs logged in through the @Before
 * method. Screens are reached either from the device's sheet on the monitor tab through
 * fromTheSheet, or built directly with the IMEI extra. What reached the device is read back from
 * the platform's command list.
 */
package com.ww.track.activity;

import static com.ww.tracknew.wkactivity.CommandTaskTest.dialog;
import static com.ww.tracknew.wkactivity.CommandTaskTest.next;
import static com.ww.tracknew.wkactivity.CommandTaskTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.tracknew.wkfragement.ItrVehicleMapFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class InstructionsActivityTest {
    /**
     * IMEI of the van that most tests use.
     */
    private static final String VAN = "860000000000011";

    @Before
    public void logIn() {
        Session.logIn("fleetadmin", "fleet123");
    }

    private static InstructionsActivity open(String imei) {
        return Robolectric.buildActivity(InstructionsActivity.class, new Intent().putExtra("imei", imei)).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> sent() {
        // Commands recorded on the platform's first device; the list stays empty until one is
        // sent.
        return (List<Map<String, Object>>) PlatformServer.get().devices.get(0).getOrDefault("commands", List.of());
    }

    /** Taps the device's marker (at this latitude) on the map tab and Commands on its sheet. */
    private static InstructionsActivity fromTheSheet(String imei, double lat) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ItrVehicleMapFragment tab = (ItrVehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map[0] = m);
        // The marker is found by exact latitude, so the value passed must equal the device's
        // latitude on the platform.
        Wait.until(() -> map[0] != null && map[0].getMarkers().stream().anyMatch(m -> m.getPosition().latitude == lat));
        map[0].tap(map[0].getMarkers().stream().filter(m -> m.getPosition().latitude == lat).findFirst().get());
        Wait.until(() -> imei.contentEquals(tab.binding().layoutBase.deviceCodeTv.getText()));
        // The sheet's command button opens the command screen.
        tab.binding().layoutOperate.operateInstruct.performClick();
        InstructionsActivity commands = next(InstructionsActivity.class);
        row(commands.findViewById(R.id.control_instruction_rv), "Custom command");
        return commands;
    }

    @Test
    public void theSheetOpensTheDeviceTypesCommandsInTheirGroups() {
        // The van's model puts its commands into three groups.
        InstructionsActivity commands = fromTheSheet(VAN, 31.2304);
        assertEquals(List.of("Speed limit", "Restart", "SOS number"), Rows.texts(commands.findViewById(R.id.setting_instruction_rv)));
        assertEquals(List.of("Locate now"), Rows.texts(commands.findViewById(R.id.query_instruction_rv)));
        assertEquals(List.of("Relay", "Custom command"), Rows.texts(commands.findViewById(R.id.control_instruction_rv)));
    }

    @Test
    public void truck7sSheetOpensItsModelsCommands() {
        InstructionsActivity commands = fromTheSheet("860000000000029", 31.2245);
        // The truck's model adds a firmware query that the van's model lacks.
        assertEquals(List.of("Locate now", "Firmware version"), Rows.texts(commands.findViewById(R.id.query_instruction_rv)));
    }

    @Test
    public void aQueryShowsTheDevicesReplyAndThenAppearsInHistory() {
        InstructionsActivity commands = open(VAN);
        // Picking a query asks for confirmation before it is sent.
        row(commands.findViewById(R.id.query_instruction_rv), "Locate now").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView reply = (TextView) dialog(R.id.response).getView(R.id.response);
        // The reply dialog ends with the device's answer to the query.
        assertTrue(reply.getText().toString(), reply.getText().toString().endsWith("OK: Locate now"));

        commands.findViewById(R.id.query_history_rl).performClick();
        QueryHistoryActivity history = next(QueryHistoryActivity.class);
        // History rows read command, IMEI, account, status, command and reply, separated by " | ";
        // the rest of the row is not checked.
        String row = Rows.text(row(history.findViewById(R.id.recyclerView), "Locate now | " + VAN));
        assertTrue(row, row.contains("| fleetadmin | Replied | Locate now | OK: Locate now | "));
    }

    @Test
    public void aParameterOutsideItsRuleIsRefusedAndAGoodOneIsSent() {
        row(open(VAN).findViewById(R.id.setting_instruction_rv), "Speed limit").performClick();
        InstructionOptActivity speed = next(InstructionOptActivity.class);
        EditText value = row(speed.findViewById(R.id.recyclerView), "Speed limit").findViewById(R.id.value_et);
        // The field starts at the device's current value, 80.
        assertEquals("80", value.getText().toString());
        // 300 lies outside the rule's range of 1 to 199.
        value.setText("300");
        ((Toolbar) speed.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(android.R.drawable.ic_menu_send, 0);
        // The send menu item's id is android.R.drawable.ic_menu_send, and the refusal names the
        // rule's label and range.
        assertEquals("Speed limit (1-199 km/h): Enter a valid value", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the device while the value breaks the rule.
        assertTrue(sent().isEmpty());
        value.setText("120");
        ((Toolbar) speed.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(android.R.drawable.ic_menu_send, 0);
        // Waits for the response dialog of the accepted send.
        dialog(R.id.response);
        // The request joins the command name and the value with a comma.
        assertEquals("Speed limit,120", sent().get(0).get("request"));
    }

    @Test
    public void aDeviceThatMayNotSendGetsOnlyTheHistoryRow() {
        // As the device settings hand it over for an account without the send role.
        EventBus.getDefault().postSticky(new IEvent(3, Map.of("imei", VAN, "isSend", false)));
        // Built without an intent, so the device and its send flag come from the sticky event.
        InstructionsActivity commands = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
        // Removing the sticky event keeps it from reaching screens in later tests.
        EventBus.getDefault().removeStickyEvent(IEvent.class);
        // Without the right to send, only the history row shows, and the control group is hidden.
        assertEquals(View.VISIBLE, commands.mQueryHistoryWithoutRl.getVisibility());
        assertEquals(View.GONE, commands.mControlRl.getVisibility());
    }
}
