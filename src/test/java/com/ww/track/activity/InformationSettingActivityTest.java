/*
 * Checks the account's information settings screen: four switch rows loaded from the platform, a
 * toggle saved back to the account, and the saved state shown when the screen opens again.
 * MainActivity.refreshTime is first set to a non-zero value and then serves as the signal that the
 * save finished, because the test waits for it to drop to 0.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.SwitchButton;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class InformationSettingActivityTest {

    /** Opens the screen and waits for its four switches from the stand-in. */
    private RecyclerView open() {
        InformationSettingActivity activity = Robolectric.buildActivity(InformationSettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Rows are awaited by child count, and all four are laid out at once.
        Wait.until(() -> list.getChildCount() == 4);
        return list;
    }

    private SwitchButton switchAt(RecyclerView list, int position) {
        // Only bound rows have a view holder, so a position with no bound row would give null
        // here.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switchBtn);
    }

    @Test
    public void showsTheAccountsSwitchesAndSavesAToggle() throws Exception {
        Session.logIn("fleetadmin", "fleet123");
        // Any non-zero value works here; the wait below watches for the save to reset it to 0.
        MainActivity.refreshTime = 5;
        RecyclerView list = open();
        TextView title = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title_tv);
        assertEquals("Battery voltage", title.getText().toString());
        assertTrue(switchAt(list, 0).isChecked());
        // Row 2, Battery voltage, starts off for this account.
        assertFalse(switchAt(list, 2).isChecked());

        switchAt(list, 2).performClick();
        Map<String, Object> admin = PlatformServer.get().account("userName", "fleetadmin");
        Wait.until(() -> MainActivity.refreshTime == 0);
        // The platform stores the switched row as value 1.
        assertEquals(1, ((List<Map<String, Object>>) admin.get("informationSettings")).get(2).get("value"));
        // A freshly opened screen loads the saved state.
        assertTrue(switchAt(open(), 2).isChecked());
    }
}
