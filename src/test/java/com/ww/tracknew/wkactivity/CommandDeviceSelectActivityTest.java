/*
 * Checks the device picker in two modes. Multi-select is reached from the command task screen's
 * quick input; single select is opened directly with isSingleSelect. Both read the picker's answer
 * from the result intent Robolectric keeps. The first test hands that answer back to the task
 * screen with receiveResult, since the system never starts the picker.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class CommandDeviceSelectActivityTest {
    @Before
    public void logIn() {
        Session.logIn("fleetadmin", "fleet123");
    }

    @Test
    public void theQuickInputTakesTheDevicesTickedInThePicker() {
        CommandTaskAddActivity add = Robolectric.buildActivity(CommandTaskAddActivity.class).setup().get();
        EditText input = add.findViewById(R.id.custom_input);
        input.setText("860000000000029");
        add.findViewById(R.id.custom_add_device).performClick();
        // The intent the add button started is built into the picker and used again when the
        // result is delivered.
        Intent request = Wait.nextActivity();
        CommandDeviceSelectActivity picker = Robolectric.buildActivity(CommandDeviceSelectActivity.class, request).setup().get();
        CommandTaskTest.row(picker.findViewById(R.id.recycler_view), "Blue Van").performClick();
        picker.findViewById(R.id.sure).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // The result lists the typed IMEI first and the ticked Blue Van, 860000000000011, after
        // it. Once delivered, the field shows both one per line, with 860000000000011 first.
        assertEquals(List.of("860000000000029", "860000000000011"), result.getSerializableExtra("data"));
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("860000000000011\n860000000000029", input.getText().toString());
    }

    @Test
    public void singleSelectReturnsTheDeviceTappedAfterASearch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommandDeviceSelectActivity.class).putExtra("isSingleSelect", true);
        CommandDeviceSelectActivity picker = Robolectric.buildActivity(CommandDeviceSelectActivity.class, intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        Wait.until(() -> Rows.texts(rows).size() == 3);
        ((EditText) picker.findViewById(R.id.input)).setText("truck");
        Wait.until(() -> Rows.texts(rows).equals(List.of("Truck 7 | 860000000000029")));
        // In single-select mode a tap returns the device at once, with dataType 1, its IMEI, name
        // and icon type, and the picker finishes without sure being tapped.
        Rows.of(rows).get(0).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(1, result.getIntExtra("dataType", 0));
        assertEquals("860000000000029", result.getStringExtra("imei"));
        assertEquals("Truck 7", result.getStringExtra("gpsDevName"));
        assertEquals("1", result.getStringExtra("iconType"));
        assertTrue(picker.isFinishing());
    }
}
