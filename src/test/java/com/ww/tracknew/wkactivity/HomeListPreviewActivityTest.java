/*
 * Tests the settings that choose which fields show on each line of a home-list card: picking a
 * field in the single-select screen, ticking one in the multi-select screen, and turning the
 * status switch off. Each test checks that the choice reached the account's homeListLines on
 * PlatformServer, stored as lists of field ids per line. It also checks that the preview or
 * HomeListStore reflects the change.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.SwitchButton;
import com.ww.tracknew.utils.HomeListRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import platform.PlatformServer;
import store.HomeListStore;

@RunWith(AppTestRunner.class)
public class HomeListPreviewActivityTest {
    @Test
    public void aFieldChosenForALineIsSavedAndShowsInThePreview() {
        Session.logIn("fleetadmin", "fleet123");
        ActivityController<HomeListPreviewActivity> controller = Robolectric.buildActivity(HomeListPreviewActivity.class).setup();
        TextView main = controller.get().findViewById(R.id.content_main_title);
        // The main title line shows its field's name only once the preview has loaded its
        // settings.
        Wait.until(() -> main.getText().toString().equals("Device name"));
        main.performClick();
        HomeListSettingSingleSearchSelectActivity select =
                Robolectric.buildActivity(HomeListSettingSingleSearchSelectActivity.class, Wait.nextActivity()).setup().get();
        // shown lists the field already chosen for the line, and more lists the fields the search
        // matches.
        RecyclerView shown = select.findViewById(R.id.recycler_view), more = select.findViewById(R.id.recycler_view_2);
        ((EditText) select.findViewById(R.id.input)).setText("spe");
        // Typing "spe" narrows the matches to Speed alone.
        Wait.until(() -> Rows.texts(more).equals(List.of("Speed")));
        Rows.of(more).get(0).performClick();
        // Clicking a match replaces the shown choice, because this screen holds one field per
        // line.
        assertEquals(List.of("Speed"), Rows.texts(shown));
        select.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The platform is checked only after the back key has finished the screen.
        Wait.until(select::isFinishing);
        Map<?, ?> lines = (Map<?, ?>) PlatformServer.get().account("userName", "fleetadmin").get("homeListLines");
        // After the choice, the main title line holds a single-element list of ids.
        assertEquals(List.of("13"), lines.get("mainTitleLine"));
        // Pausing and resuming the preview makes it show the new field, with Speed as the title
        // and 60 as its value.
        controller.pause().resume();
        Wait.until(() -> main.getText().toString().equals("Speed"));
        assertEquals("60", ((TextView) controller.get().findViewById(R.id.main_title)).getText().toString());
    }

    @Test
    public void theStartLoadsTheSettingsAndTheMultiSelectTicksAFieldAtOnce() {
        Session.logIn("fleetadmin", "fleet123");
        // Loads the settings through the repository before the multi-select screen opens; at this
        // point travelLine holds one field.
        new HomeListRepository(RuntimeEnvironment.getApplication()).loadData();
        Wait.until(() -> HomeListStore.getLineSettings("travelLine").size() == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeListSettingMultiSearchSelectActivity.class).putExtra("tag", "travelLine");
        RecyclerView fields = Robolectric.buildActivity(HomeListSettingMultiSearchSelectActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
        // Ticking row 5 saves at once, with no back or save step, and its id is appended after the
        // one already on the line.
        Rows.of(fields).get(5).performClick();
        Wait.until(() -> HomeListStore.getLineSettings("travelLine").size() == 2);
        Map<?, ?> lines = (Map<?, ?>) PlatformServer.get().account("userName", "fleetadmin").get("homeListLines");
        assertEquals(List.of("13", "10"), lines.get("travelLine"));
        // The ticked row is shown as activated.
        assertEquals(true, Rows.of(fields).get(5).isActivated());
    }

    @Test
    public void theStatusSwitchTakesTheStatusOffTheCard() {
        Session.logIn("fleetadmin", "fleet123");
        HomeListPreviewActivity preview = Robolectric.buildActivity(HomeListPreviewActivity.class).setup().get();
        SwitchButton status = preview.findViewById(R.id.switch_realtime_status);
        // Waits until the fields are loaded, so the switch acts on loaded settings.
        Wait.until(() -> HomeListStore.getFields().size() > 0);
        status.performClick();
        Wait.until(() -> !status.isChecked());
        Map<?, ?> lines = (Map<?, ?>) PlatformServer.get().account("userName", "fleetadmin").get("homeListLines");
        // Switching status off leaves statusLine an empty list and hides the status text on the
        // preview card.
        assertEquals(List.of(), lines.get("statusLine"));
        assertEquals(View.GONE, preview.findViewById(R.id.status_text).getVisibility());
    }
}
