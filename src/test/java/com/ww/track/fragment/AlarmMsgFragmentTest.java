/*
 * Hosts the alarm list fragment in a plain activity after login. It checks that the platform's 20
 * alarms load, that choosing one type in the filter dialog narrows them to 5 and stores "16" as
 * alarm_filter_cache, and that an IMEI search narrows them to one alarm at the port gate fence.
 */
package com.ww.track.fragment;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import common.PreferenceManager;

/** The account's alarm list (nothing in the app opens it yet): filter by type and search by IMEI. */
@RunWith(AppTestRunner.class)
public class AlarmMsgFragmentTest {

    @Test
    public void theChosenAlarmTypesAndTheSearchedImeiNarrowTheList() {
        Session.logIn("fleetadmin", "fleet123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlarmMsgFragment alarms = new AlarmMsgFragment();
        // commitNow attaches the fragment synchronously, so its views exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, alarms).commitNow();
        Wait.until(() -> alarms.alarmList.size() == 20);
        assertEquals("Truck 7", alarms.alarmList.get(0).getDeviceName());

        host.findViewById(R.id.filter_tv).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView types = dialog.getListView();
        // Clicks the fourth type in the dialog's list (position and id both 3) before confirming.
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> alarms.alarmList.size() == 5);
        assertEquals("16", PreferenceManager.getInstance().getString("alarm_filter_cache"));

        alarms.searchEt.setText("860000000000029");
        // The search runs on the keyboard's search action; setting the text alone does not narrow
        // the list here.
        alarms.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> alarms.alarmList.size() == 1);
        assertEquals("Port gate", alarms.alarmList.get(0).getFenceName());
    }
}
