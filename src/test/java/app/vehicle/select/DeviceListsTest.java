/*
 * Hosts each device list fragment in a bare activity while logged in to an account whose data
 * gives three devices. show adds a fragment and waits for a given row count, because rows arrive
 * asynchronously. The tests cover the expiring tab's select-all and renewal, the more menu's alarm
 * entry for a live and an expired device, and the single and multi pickers' results.
 */
package app.vehicle.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.AlarmActivity;
import com.ww.track.activity.BatchRenewalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The device lists that nothing in the app opens yet: the renewal list and the two pickers. */
@RunWith(AppTestRunner.class)
public class DeviceListsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh host.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Before
    public void logIn() {
        // Runs before each test, so every fragment loads the same three devices.
        Session.logIn("fleetadmin", "fleet123");
    }

    /**
     * commitNow adds the fragment at once, so the recycler view can be found right away; the wait
     * then covers the rows that load later.
     */
    private RecyclerView show(Fragment list, int rows) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView view = host.findViewById(R.id.recycler_view);
        Wait.until(() -> Rows.of(view).size() == rows);
        return view;
    }

    @Test
    public void theExpiringTabSelectsAllItsDevicesAndRenewsThemInOneGo() {
        DeviceListFragment list = new DeviceListFragment();
        RecyclerView rows = show(list, 3);
        View bar = host.findViewById(R.id.layout_recharge);
        // The renewal bar stays hidden until the tab below is chosen.
        assertEquals(View.GONE, bar.getVisibility());
        // After this click one row remains, the expired forklift, and the bar shows.
        host.findViewById(4).performClick();
        Wait.until(() -> Rows.of(rows).size() == 1);
        assertTrue(Rows.text(Rows.of(rows).get(0)).startsWith("Forklift | 860000000000037 | Expired on 2025-01-15"));
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Select all ticks every row on the tab, which is one here, so the counter shows "1".
        host.findViewById(R.id.layout_select_all).performClick();
        Wait.until(() -> list.selectionManager.getSelected().size() == 1);
        assertEquals("1", Rows.text(host.findViewById(R.id.number)));
        assertTrue(host.findViewById(R.id.select_all).isActivated());
        // Renewing all opens the renewal screen with the IMEI and the account id.
        host.findViewById(R.id.recharge_all).performClick();
        Intent renewal = Wait.nextActivity();
        assertEquals(BatchRenewalActivity.class.getName(), renewal.getComponent().getClassName());
        assertEquals("860000000000037", renewal.getStringExtra("imei"));
        assertEquals("1001", renewal.getStringExtra("accountId"));
    }

    @Test
    public void theMoreMenuOpensADevicesScreenOnlyWhileItsServiceLasts() {
        RecyclerView rows = show(new DeviceListFragment(), 3);
        // The first row's alarm entry opens the alarm screen directly.
        Rows.of(rows).get(0).findViewById(R.id.layout_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
        assertEquals(AlarmActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        // The third row's device, with the expired IMEI, first shows a dialog; confirming it opens
        // renewal instead of alarms.
        Rows.of(rows).get(2).findViewById(R.id.layout_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alarm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Intent renewal = Wait.nextActivity();
        assertEquals(BatchRenewalActivity.class.getName(), renewal.getComponent().getClassName());
        assertEquals("860000000000037", renewal.getStringExtra("imei"));
    }

    @Test
    public void thePickersReturnTheTappedAndTheTickedDevices() {
        // A tap in the single picker sets the result and finishes the host.
        RecyclerView rows = show(new VehicleSingleSelectFragment(), 3);
        Rows.of(rows).get(1).performClick();
        Intent picked = shadowOf(host).getResultIntent();
        assertEquals("860000000000029", picked.getStringExtra("imei"));
        assertEquals("Truck 7", picked.getStringExtra("gpsDevName"));
        assertTrue(host.isFinishing());

        // A new host is needed because the first one is finishing.
        AppCompatActivity multi = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        multi.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VehicleSelectFragment()).commitNow();
        RecyclerView list = multi.findViewById(R.id.recycler_view);
        Wait.until(() -> Rows.of(list).size() == 3);
        // Ticks the third row and then the first; the result lists their IMEIs in that order.
        Rows.of(list).get(2).performClick();
        Rows.of(list).get(0).performClick();
        assertEquals("2", Rows.text(multi.findViewById(R.id.number)));
        multi.findViewById(R.id.recharge_all).performClick();
        assertEquals(List.of("860000000000037", "860000000000011"), shadowOf(multi).getResultIntent().getSerializableExtra("data"));
    }
}
