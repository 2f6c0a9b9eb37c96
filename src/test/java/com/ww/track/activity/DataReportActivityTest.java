/*
 * Runs one report for the device VAN from start to email. A range is chosen in the picker dialog,
 * the total mileage is checked, the list is switched to trips, and the report is sent to an
 * address. The test ends by checking the report task stored on the platform. Each step waits for
 * the platform's answer, and the main looper is idled before the next click so ButterKnife's click
 * debounce is armed again.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class DataReportActivityTest {
    private static final String VAN = "860000000000011";

    @Test
    public void reportOfASeededRangeShowsItsFiguresAndIsEmailed() {
        Session.logIn("fleetadmin", "fleet123");
        DataReportActivity report = Robolectric.buildActivity(DataReportActivity.class,
                new Intent().putExtra("imei", VAN)).setup().get();
        report.findViewById(R.id.date).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.start_time)).setText("2025-12-15 00:00");
        ((EditText) picker.findViewById(R.id.end_time)).setText("2025-12-18 00:00");
        // Accepting the range starts the report request; the mileage line must show 8.8 km for the
        // seeded data once figures come back.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView mileage = report.findViewById(R.id.total_mileage);
        Wait.until(() -> mileage.isShown() && mileage.getText().toString().equals("Total mileage:8.8km"));

        ShadowLooper.idleMainLooper();
        report.findViewById(R.id.type).performClick();
        // The type menu is a popup window, and its trip_type entry switches the list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.trip_type).performClick();
        RecyclerView rows = report.findViewById(R.id.recyclerView);
        // Three rows in the range, and the first row's stay section must be shown.
        Wait.until(() -> rows.getChildCount() == 3 && rows.getChildAt(0).findViewById(R.id.layout_stay).isShown());

        ShadowLooper.idleMainLooper();
        report.findViewById(R.id.send).performClick();
        // The send button starts SendEmailActivity, which is built here from the captured intent.
        SendEmailActivity email = Robolectric.buildActivity(SendEmailActivity.class, Wait.nextActivity()).setup().get();
        ((EditText) email.findViewById(R.id.input)).setText("ops@harbor");
        email.findViewById(R.id.send).performClick();
        // An address with no dot after the @ is refused: the is_email warning shows and the screen
        // stays.
        assertEquals(View.VISIBLE, email.findViewById(R.id.is_email).getVisibility());
        ShadowLooper.idleMainLooper();
        ((EditText) email.findViewById(R.id.input)).setText("ops@harbor.example");
        email.findViewById(R.id.send).performClick();
        // The email screen finishes after the platform takes the task.
        Wait.until(email::isFinishing);
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) PlatformServer.get().account("userName", "fleetadmin").get("reportTasks");
        // Exactly one task exists, so the refused address sent nothing. The task stores report
        // type as the string 4, and its device list names VAN.
        assertEquals(1, tasks.size());
        assertEquals("ops@harbor.example", tasks.get(0).get("sentTo"));
        assertEquals("4", tasks.get(0).get("reportType"));
        assertTrue(tasks.get(0).get("deviceList").toString().contains(VAN));
    }
}
