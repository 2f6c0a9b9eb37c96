/*
 * Drives the report screen end to end under Robolectric, with a logged-in session and an IMEI
 * typed into the screen. From there it moves through the filter dialog, the report type picker and
 * the email screen, and builds each screen from the intent the one before it started. The first
 * test follows a report task from creation to its row on the records screen. The second checks
 * that a range picked with the quick buttons carries into the filter dialog. Results from picker
 * screens are handed back by hand with receiveResult.
 */
package com.ww.tracknew.wkactivity;

import static com.ww.tracknew.wkactivity.CommandTaskTest.dialog;
import static com.ww.tracknew.wkactivity.CommandTaskTest.next;
import static com.ww.tracknew.wkactivity.CommandTaskTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.SendEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.dialog.CommonDialog;

@RunWith(AppTestRunner.class)
public class ReportFormsActivityTest {
    @Test
    public void aReportTaskMadeOnTheReportScreenShowsInTheRecords() {
        Session.logIn("fleetadmin", "fleet123");
        ReportFormsActivity report = Robolectric.buildActivity(ReportFormsActivity.class).setup().get();
        ((EditText) report.findViewById(R.id.custom_input)).setText("860000000000011");
        report.findViewById(R.id.next).performClick();
        // The dialog is found by a view it contains, and the report type row inside it starts the
        // type picker.
        CommonDialog filter = dialog(R.id.layout_report_type);
        filter.getView(R.id.layout_report_type).performClick();
        Intent request = Wait.nextActivity();
        ReportTypeSelectActivity types = Robolectric.buildActivity(ReportTypeSelectActivity.class, request).setup().get();
        row(types.findViewById(R.id.myrecycleview_common), "Trips").performClick();
        // Gives the picker's result code and intent back to the report screen as if it had
        // returned, so the dialog holds the chosen type before it is confirmed.
        shadowOf(report).receiveResult(request, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        filter.getView(R.id.btn_sure).performClick();

        SendEmailActivity email = next(SendEmailActivity.class);
        ((EditText) email.findViewById(R.id.input)).setText("fleet@harbor.example");
        email.findViewById(R.id.send).performClick();
        // The records screen is opened only after the send has finished and the email screen is
        // closing.
        Wait.until(email::isFinishing);

        report.findViewById(R.id.quickly_add_notice).performClick();
        ReportFormsRecordActivity records = next(ReportFormsRecordActivity.class);
        // Only the type, IMEI, address, status and action are fixed in the row; the text before "
        // · Trips" and between the type and the IMEI is not checked.
        String task = Rows.text(row(records.findViewById(R.id.recycler_view), ""));
        assertTrue(task, task.contains(" · Trips | ") && task.endsWith("| 860000000000011 | fleet@harbor.example | Emailed | Send email"));
    }

    @Test
    public void theFilterOpensOnTheRangeChosenOnTheScreen() {
        Session.logIn("fleetadmin", "fleet123");
        ReportFormsActivity report = Robolectric.buildActivity(ReportFormsActivity.class).setup().get();
        ((EditText) report.findViewById(R.id.custom_input)).setText("860000000000011");
        ((ViewGroup) report.findViewById(R.id.quickly_add_button)).getChildAt(2).performClick();
        report.findViewById(R.id.next).performClick();
        CommonDialog filter = dialog(R.id.quick_time_select_view);
        assertEquals(((TextView) report.findViewById(R.id.quickly_add_month)).getText().toString(),
                ((TextView) filter.getView(R.id.quick_time_select_view)).getText().toString());
    }
}
