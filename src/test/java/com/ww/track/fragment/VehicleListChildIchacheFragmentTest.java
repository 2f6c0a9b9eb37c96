/*
 * Hosts the group list fragment in a bare AppCompatActivity after logging in, points it at group
 * 1001 and drives it through its RecyclerView rows and its search field. The All, Online and
 * Offline tab titles are read straight from the fragment's radio fields. After each step the test
 * checks both the rows shown and the counts the tabs carry.
 */
package com.ww.track.fragment;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The device list by groups (nothing in the app opens it): a group opens to its devices, a search narrows. */
@RunWith(AppTestRunner.class)
public class VehicleListChildIchacheFragmentTest {

    @Test
    public void aGroupOpensToItsDevicesAndASearchShowsOnlyTheFoundOnes() {
        Session.logIn("fleetadmin", "fleet123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VehicleListChildIchacheFragment list = new VehicleListChildIchacheFragment();
        // commitNow adds the fragment synchronously, so its views are in the host's window before
        // setGroupId runs and before host.findViewById looks up the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        list.setGroupId("1001");
        RecyclerView rows = host.findViewById(R.id.myrecycleview);
        Wait.until(() -> Rows.of(rows).size() == 4);
        assertEquals("All(3)", list.allRadio.getText().toString());
        Rows.of(rows).get(0).performClick();
        // Tapping the first row adds one row, taking the count from four to five, and the new
        // second row is Forklift, so the opened group's device is listed right under it.
        Wait.until(() -> Rows.of(rows).size() == 5);
        assertEquals("Forklift", ((TextView) Rows.of(rows).get(1).findViewById(R.id.name)).getText().toString());

        list.searchEdit.setText("truck");
        list.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> Rows.of(rows).size() == 1);
        assertEquals("Truck 7", ((TextView) Rows.of(rows).get(0).findViewById(R.id.name)).getText().toString());
        // The tab titles follow the search result rather than the group: All(3) before the search,
        // All(1) once only Truck 7 is found.
        assertEquals("All(1) Online(1) Offline(0)", titles(list));

        // A search that finds nothing counts nothing on every tab.
        list.searchEdit.setText("nothing like it");
        list.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until(() -> titles(list).equals("All(0) Online(0) Offline(0)"));
        assertEquals(0, Rows.of(rows).size());
    }

    /**
     * Joins the three tab titles with single spaces, giving for example "All(1) Online(1)
     * Offline(0)".
     */
    private static String titles(VehicleListChildIchacheFragment list) {
        return list.allRadio.getText() + " " + list.onlineRadio.getText() + " " + list.offlineRadio.getText();
    }
}
