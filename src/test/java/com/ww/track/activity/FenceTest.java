/*
 * Exercises the electric-fence screens on both map libraries: the editor that draws and saves
 * circle and polygon fences, the viewer that pages through and deletes them, and the regional
 * fence page. openEditor reaches the editor as a user does, through the device's marker and sheet
 * on the monitor tab, then points the shared map field at the editor's own map. save() waits out
 * the app's repeat-click guard, fills the save dialog and confirms it. The result is read from the
 * platform's fence list, which holds three fences before any test adds one. The Baidu test builds
 * the editor directly, hands it the device by sticky event and swaps in the Baidu map fragments.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polygon;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.fragment.CheckFenceFragment;
import com.ww.track.fragment.ElectricFenceFragment;
import com.ww.tracknew.wkfragement.ItrVehicleMapFragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import common.PreferenceManager;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class FenceTest {
    /**
     * IMEIs of the two platform devices used here; the van already has two fences and the truck
     * has none.
     */
    private static final String TRUCK = "860000000000029";
    private static final String VAN = "860000000000011";
    /**
     * Holds whichever map is current: the monitor map during openEditor, then the editor's or
     * viewer's; it is reset to null before each switch so that a wait cannot pass on the old map.
     */
    private GoogleMap map;

    /** The fence editor of a device, opened from its sheet on the monitor tab, once its map shows the device. */
    private ElectricFenceActivity openEditor(String imei) {
        Session.logIn("fleetadmin", "fleet123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ItrVehicleMapFragment tab = (ItrVehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map = m);
        // The platform's record gives the device's latitude, and its marker is picked by exact
        // match on that latitude.
        Map<String, Object> device = PlatformServer.get().devices.stream().filter(d -> d.get("imei").equals(imei)).findFirst().get();
        Wait.until(() -> map != null && map.getMarkers().stream().anyMatch(m -> m.getPosition().latitude == (Double) device.get("lat")));
        map.tap(map.getMarkers().stream().filter(m -> m.getPosition().latitude == (Double) device.get("lat")).findFirst().get());
        // The sheet shows the IMEI once it belongs to this device.
        Wait.until(() -> imei.contentEquals(tab.binding().layoutBase.deviceCodeTv.getText()));
        tab.binding().fence.performClick();
        // The fence button's intent builds the editor.
        ElectricFenceActivity editor = Robolectric.buildActivity(ElectricFenceActivity.class, Wait.nextActivity()).setup().get();
        map = null;
        mapOf(editor).getMapAsync(m -> map = m);
        // The editor starts with one circle drawn, the sign that its map is ready.
        Wait.until(() -> map != null && map.getCircles().size() == 1);
        return editor;
    }

    /**
     * Finds the Google map inside the page fragment of a fence screen; both the editor and the
     * viewer use these ids.
     */
    private static SupportMapFragment mapOf(FragmentActivity screen) {
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.map_container);
        return (SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.google_map);
    }

    /** Saves what is drawn: name, trigger (a radio button of the dialog), once switched as given. */
    private static void save(ElectricFenceActivity editor, String name, int trigger, boolean switchOnce) {
        // Waits out the repeat-click guard, so the save click is not dropped.
        pause();
        editor.findViewById(R.id.save_btn).performClick();
        // Runs the posted work, so the save dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.fence_name_et)).setText(name);
        // A trigger of 0 leaves the dialog's radio buttons untouched.
        if (trigger != 0) {
            dialog.findViewById(trigger).performClick();
        }
        // An untouched switch is stored as oneTime 1, and one click turns it to 0.
        if (switchOnce) {
            dialog.findViewById(R.id.switch_btn).performClick();
        }
        dialog.findViewById(R.id.sure_btn).performClick();
        // Runs the work the confirm posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the toolbar title to open the mode menu, then calls its listener directly with the
     * second item, which switches the editor to polygons.
     */
    private static void polygonMode(ElectricFenceActivity editor) {
        ((TextView) ((Toolbar) editor.findViewById(R.id.toolbar)).getChildAt(0)).performClick();
        PopupMenu modes = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(modes).getOnMenuItemClickListener().onMenuItemClick(modes.getMenu().getItem(1));
    }

    /** Past the app's repeat-click guard (half a second, on the real clock). */
    private static void pause() {
        // Sleeps 600 ms of real time, past the half-second guard; an interrupt fails the test.
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The fence saved last; it throws when the platform holds none.
     */
    private static Map<String, Object> lastFence() {
        return PlatformServer.get().fences.get(PlatformServer.get().fences.size() - 1);
    }

    @Test
    public void aCircleAndAPolygonDrawnInTheEditorAreSavedOnThePlatform() {
        ElectricFenceActivity editor = openEditor(TRUCK);
        ((SeekBar) editor.findViewById(R.id.seekBar)).setProgress(5);
        // With the slider at 5, the tap draws a circle of radius 440 at the tapped point.
        map.tap(new LatLng(31.23, 121.48));
        assertEquals(440, map.getCircles().get(0).getRadius(), 0);
        save(editor, "Yard", R.id.alarm_type_1, false);
        // Three fences existed, so this save makes four.
        Wait.until(() -> PlatformServer.get().fences.size() == 4);
        // A circle is stored as "longitude latitude radius", so the tap at 31.23, 121.48 gives
        // "121.48 31.23 440".
        assertEquals("121.48 31.23 440", lastFence().get("setting"));
        // Stored as Google map type "0" and circle type 2, with the first trigger button as
        // triggerType 2 and the untouched once switch as 1.
        assertEquals(List.of(TRUCK, "0", "Yard", 2, 2, 1), List.of(lastFence().get("imei"), lastFence().get("mapType"),
                lastFence().get("fenceName"), lastFence().get("type"), lastFence().get("triggerType"), lastFence().get("oneTime")));

        polygonMode(editor);
        map.tap(new LatLng(31.0, 121.0));
        map.tap(new LatLng(31.0, 121.1));
        map.tap(new LatLng(31.1, 121.1));
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        save(editor, "Triangle", R.id.alarm_type_3, true);
        Wait.until(() -> PlatformServer.get().fences.size() == 5);
        // Corners are stored longitude first, in tap order, and closed by repeating the first one,
        // so three taps give four pairs.
        assertEquals("121.0 31.0,121.1 31.0,121.1 31.1,121.0 31.0", lastFence().get("setting"));
        // Polygon type 3; the third trigger button is stored as 3 and the switched once flag as 0.
        assertEquals(List.of(3, 3, 0), List.of(lastFence().get("type"), lastFence().get("triggerType"), lastFence().get("oneTime")));
        assertEquals("Fence saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFenceWithoutNameTriggerOrThreeCornersIsNotSavedAndNoneIsNoViewer() {
        ElectricFenceActivity editor = openEditor(TRUCK);
        // The truck has no fences, so the viewer does not open and only a toast shows.
        editor.findViewById(R.id.check_fence_btn).performClick();
        Wait.until(() -> "No fences！".equals(ShadowToast.getTextOfLatestToast()));
        // Checks run in this order: trigger, then name, then corner count, and each failure stops
        // the save with a toast.
        save(editor, "Yard", 0, false);
        assertEquals("Choose when to alarm", ShadowToast.getTextOfLatestToast());
        // A name of one space counts as empty.
        save(editor, " ", R.id.alarm_type_2, false);
        assertEquals("Enter the fence name", ShadowToast.getTextOfLatestToast());
        polygonMode(editor);
        map.tap(new LatLng(31.0, 121.0));
        map.tap(new LatLng(31.0, 121.1));
        // Two corners are too few for a polygon.
        save(editor, "Pair", R.id.alarm_type_2, false);
        assertEquals("A polygon needs at least 3 points", ShadowToast.getTextOfLatestToast());
        // Runs any leftover posted work, so a request, if one had been made, would land before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Still the three fences the platform started with.
        assertEquals(3, PlatformServer.get().fences.size());
    }

    @Test
    public void theViewerPagesThroughTheCircleAndPolygonFencesAndDeletesOne() {
        ElectricFenceActivity editor = openEditor(VAN);
        editor.findViewById(R.id.check_fence_btn).performClick();
        CheckFenceActivity viewer = Robolectric.buildActivity(CheckFenceActivity.class, Wait.nextActivity()).setup().get();
        TextView pager = viewer.findViewById(R.id.pager_marker_tv);
        // The pager reads current/total, and the van has two fences.
        Wait.until(() -> "1/2".contentEquals(pager.getText()));
        map = null;
        mapOf(viewer).getMapAsync(m -> map = m);
        Wait.until(() -> map != null);
        assertEquals("Fence name:Depot", ((TextView) viewer.findViewById(R.id.title_tv)).getText().toString());
        // The first fence is the Depot circle with radius 500.
        assertEquals(500, map.getCircles().get(0).getRadius(), 0);
        // The right arrow moves to the second fence, the polygon.
        viewer.findViewById(R.id.fence_right_btn).performClick();
        assertEquals("2/2", pager.getText().toString());
        assertEquals("Alarm on entering and leaving | Alarm once", ((TextView) viewer.findViewById(R.id.message_tv)).getText().toString());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());
        // Each fence is drawn alone with the device marker.
        assertEquals(List.of(1, 0), List.of(map.getMarkers().size(), map.getCircles().size()));

        viewer.findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the shown fence, and the pager drops to one.
        Wait.until(() -> "1/1".contentEquals(pager.getText()));
        // Fences 1 and 2 remain on the platform.
        assertEquals(List.of(1, 2), PlatformServer.get().fences.stream().map(f -> ((Number) f.get("fenceId")).intValue()).collect(Collectors.toList()));
        viewer.findViewById(R.id.quit_btn).performClick();
        // Quit closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theBaiduEditorAndViewerSaveShowAndDeleteAFenceOnTheBaiduMap() {
        Session.logIn("fleetadmin", "fleet123");
        // The editor is built without an intent, so the device comes from this sticky event
        // carrying the truck's IMEI.
        EventBus.getDefault().postSticky(new IEvent(4, Collections.singletonMap("imei", TRUCK)));
        ElectricFenceActivity editor = Robolectric.buildActivity(ElectricFenceActivity.class).setup().get();
        // Swaps in the Baidu editor fragment in place of the Google one.
        editor.showMapFragment(new ElectricFenceFragment());
        shadowOf(Looper.getMainLooper()).idle();
        BaiduMap baidu = ((MapView) editor.findViewById(R.id.mapView)).getMap();
        // The Baidu editor is ready once it has drawn a circle.
        Wait.until(() -> baidu.getOverlays().stream().anyMatch(o -> o instanceof Circle));
        // With the slider untouched, the saved radius is 200.
        baidu.tap(new com.baidu.mapapi.model.LatLng(31.23, 121.48));
        save(editor, "Gate", R.id.alarm_type_2, false);
        Wait.until(() -> PlatformServer.get().fences.size() == 4);
        // Baidu fences are stored with map type "1", and the second trigger button is stored as 1.
        assertEquals(List.of("1", "121.48 31.23 200", 1), List.of(lastFence().get("mapType"), lastFence().get("setting"), lastFence().get("triggerType")));

        // The check-fence click follows the save click, so the guard is waited out again.
        pause();
        editor.findViewById(R.id.check_fence_btn).performClick();
        CheckFenceActivity viewer = Robolectric.buildActivity(CheckFenceActivity.class, Wait.nextActivity()).setup().get();
        viewer.showMapFragment(new CheckFenceFragment());
        Wait.until(() -> "1/1".contentEquals(((TextView) viewer.findViewById(R.id.pager_marker_tv)).getText()));
        BaiduMap shown = ((MapView) viewer.findViewById(R.id.mapView)).getMap();
        // The viewer's circle shows the saved radius of 200.
        assertEquals(200, shown.getOverlays().stream().filter(o -> o instanceof Circle).map(o -> ((Circle) o).getRadius()).findFirst().get().intValue());
        pause();
        viewer.findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the only fence closes the viewer, and the platform is back to its three fences.
        Wait.until(viewer::isFinishing);
        assertEquals(3, PlatformServer.get().fences.size());
    }

    @Test
    public void theRegionalFenceShowsTheCityOfTheDeviceOnTheMap() {
        Session.logIn("fleetadmin", "fleet123");
        // The regional fence row is reached with the app's language preference set to zh.
        PreferenceManager.getInstance().put("language", "zh");
        DeviceAlarmSettingActivity settings = Robolectric.buildActivity(DeviceAlarmSettingActivity.class,
                new Intent().putExtra("imei", TRUCK)).setup().get();
        // The area row shows only after the settings have loaded.
        Wait.until(() -> settings.findViewById(R.id.area_layout).isShown());
        settings.findViewById(R.id.area_layout).performClick();
        RegionalFenceActivity screen = Robolectric.buildActivity(RegionalFenceActivity.class, Wait.nextActivity()).setup().get();
        // The city of the truck's position appears once it has been looked up.
        Wait.until(() -> "Port City".contentEquals(((TextView) screen.findViewById(R.id.city_tv)).getText()));
        Polygon outline = (Polygon) ((MapView) screen.findViewById(R.id.mapView)).getMap().getOverlays().get(0);
        // The city outline is the map's first overlay, a polygon of five points.
        assertEquals(5, outline.getPoints().size());
    }
}
