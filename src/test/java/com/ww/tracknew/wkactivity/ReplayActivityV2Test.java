/*
 * Tests the track replay screen on the Google map this build's helper hands out, with
 * PlatformServer serving the track. The open helpers log in, start ReplayActivityV2 with an IMEI
 * and name, and wait for the map fragment to hand over its GoogleMap, which device() then searches
 * for the device marker. The tests reach the replay from the vehicle map's sheet and use the
 * calendar that marks days with tracks. They also play and seek along the points in DAY, reload by
 * location type, hand in a Baidu map by reflection, pick another device, and export by email and
 * as a file.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.binding.DeviceItemBinding;
import app.binding.QuickSelectBinding;
import app.binding.ToolbarBinding;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.ChooseLocationTypeActivity;
import com.ww.track.activity.MainActivity;
import com.ww.tracknew.utils.map.bean.MarkerInfoBean;
import com.ww.tracknew.utils.map.interfaces.MapLoadedCallBack;
import com.ww.tracknew.wkfragement.ItrVehicleMapFragment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class ReplayActivityV2Test {
    /** The points of the van on 16 December 2025 that satellites fixed, as the replay plays them (each stop as one point). */
    private static final double[][] DAY = {{31.2304, 121.4737}, {31.2404, 121.4837}, {31.2504, 121.4937}, {31.2604, 121.5037},
            {31.2704, 121.5137}, {31.2804, 121.5237}, {31.2804, 121.5237}};
    /**
     * Set by open, or directly by the play test; each test builds its own.
     */
    private ReplayActivityV2 replay;
    /**
     * Filled by the map fragment's async callback; the play test fetches it only after playback
     * has started.
     */
    private GoogleMap map;

    private QuickSelectBinding binding() {
        return replay.binding();
    }

    private TextView toast() {
        // Returns the message view rather than its text, and null before any toast.
        return ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    }

    private LinearLayout rows() {
        // Holds one row per part of the track: the whole range first, then stops and trips in
        // turn, or a single "No data" row.
        return binding().quickSelectView.findViewById(R.id.travel_list);
    }

    private void open(String imei, String name) {
        Session.logIn("fleetadmin", "fleet123");
        open(new Intent(RuntimeEnvironment.getApplication(), ReplayActivityV2.class).putExtra("imei", imei).putExtra("gpsDevName", name));
    }

    private void open(Intent intent) {
        replay = Robolectric.buildActivity(ReplayActivityV2.class, intent).setup().get();
        // The map fragment is added after setup, so the wait keeps get(0) from failing on an empty
        // list.
        Wait.until(() -> !replay.getSupportFragmentManager().getFragments().isEmpty());
        ((SupportMapFragment) replay.getSupportFragmentManager().getFragments().get(0)).getMapAsync(m -> map = m);
        // getMapAsync delivers the map later; the tests use map only after this wait.
        Wait.until(() -> map != null);
    }

    @Test
    public void sheetOpensTheReplayOfTheLastReportedHourAndADayPickedOnTheMarkedCalendar() {
        Session.logIn("fleetadmin", "fleet123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first fragment of the main screen is taken as the vehicle map tab.
        ItrVehicleMapFragment tab = (ItrVehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        ToolbarBinding sheet = tab.binding();
        GoogleMap[] monitor = new GoogleMap[1];
        Wait.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> monitor[0] = m);
        // The wait ends once more than three markers are drawn on the monitor map.
        Wait.until(() -> monitor[0] != null && monitor[0].getMarkers().size() > 3);
        for (Marker marker : monitor[0].getMarkers()) {
            // Only a marker of type 1001 at the first point's latitude is tapped; the sheet then
            // shows Blue Van.
            if (((MarkerInfoBean) marker.getTag()).getMarkerType() == 1001 && marker.getPosition().latitude == 31.2304) {
                monitor[0].tap(marker);
            }
        }
        Wait.until(() -> "Blue Van".contentEquals(sheet.layoutOperate.deviceName.getText()));
        ((DeviceItemBinding) sheet.layoutOperate).deviceStatusText.performClick();
        // The status text on the sheet starts the replay, with the device's IMEI in the intent.
        Intent intent = Wait.nextActivity();
        assertEquals("860000000000011", intent.getStringExtra("imei"));
        open(intent);
        // The default range opened from the sheet yields two rows.
        Wait.until(() -> rows().getChildCount() == 2);
        assertEquals("Blue Van · 860000000000011", ((TextView) binding().quickSelectView.findViewById(R.id.device)).getText().toString());

        ((LinearLayout) binding().quickSelectView.findViewById(R.id.quick_buttons)).getChildAt(0).performClick();
        // The first quick button opens a calendar on the month of the track.
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertEquals("2025-12", ((TextView) calendar.findViewById(R.id.month)).getText().toString());
        int marked = replay.getColor(R.color.colorPrimary);
        // Days with track data turn the primary color once the platform answers. The wait ends
        // when day 17 is marked, and then 16 is checked as marked and 15 as unmarked.
        Wait.until(() -> day(calendar, "17").getCurrentTextColor() == marked);
        assertEquals(marked, day(calendar, "16").getCurrentTextColor());
        assertFalse(marked == day(calendar, "15").getCurrentTextColor());
        day(calendar, "16").performClick();
        calendar.findViewById(R.id.btn_sure).performClick();
        // Choosing day 16 loads the whole day as five rows: the whole range, then two stops and
        // two trips.
        Wait.until(() -> rows().getChildCount() == 5);
        String[] parts = {"Whole range", "Stop 1", "Trip 1", "Stop 2", "Trip 2"};
        for (int i = 0; i < parts.length; i++) {
            assertTrue(((TextView) rows().getChildAt(i)).getText().toString().startsWith(parts[i]));
        }
        // The polyline follows DAY point for point, including the repeated last point for the
        // final stop.
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        assertEquals(DAY.length, line.size());
        for (int i = 0; i < DAY.length; i++) {
            assertEquals(DAY[i][0], line.get(i).latitude, 1e-9);
            assertEquals(DAY[i][1], line.get(i).longitude, 1e-9);
        }
        TextView summary = binding().quickSelectView.findViewById(R.id.summary);
        // The summary shows a top speed only for a chosen trip; picking row 2, Trip 1, ends it
        // with 95km/h.
        assertFalse(summary.getText().toString(), summary.getText().toString().contains(" · top "));
        rows().getChildAt(2).performClick();
        assertTrue(summary.getText().toString(), summary.getText().toString().endsWith(" · top 95km/h"));
    }

    /**
     * Returns the calendar cell whose text equals day, and fails the test with that day as the
     * message if none does.
     */
    private static TextView day(Dialog calendar, String day) {
        GridLayout grid = calendar.findViewById(R.id.grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (day.contentEquals(((TextView) grid.getChildAt(i)).getText())) {
                return (TextView) grid.getChildAt(i);
            }
        }
        throw new AssertionError(day);
    }

    @Test
    public void aRangeWithoutPointsSaysSoAndHasNothingToExport() {
        open("860000000000037", "Forklift");
        // The Forklift has no points in its default range; the screen says so both in a toast and
        // in a single "No data" row.
        Wait.until(() -> toast() != null && "No track in this range".contentEquals(toast().getText()));
        assertEquals("No data", ((TextView) rows().getChildAt(0)).getText().toString());
        // Clearing the toasts means the check below sees only the toast the export button raises.
        ShadowToast.reset();
        // deleteButton is the export action here; with nothing to export it repeats the same
        // toast.
        binding().deleteButton.performClick();
        assertEquals("No track in this range", toast().getText().toString());
    }

    @Test
    public void playMovesTheMarkerAlongThePointsToTheEnd() throws InterruptedException {
        Session.logIn("fleetadmin", "fleet123");
        // Animation frames (and the screen's drawing) come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // The range extras and isAutoPlay make the screen start playing by itself once the track
        // loads.
        replay = Robolectric.buildActivity(ReplayActivityV2.class, new Intent().putExtra("imei", "860000000000011")
                .putExtra("defaultStartMills", 1765872000000L).putExtra("defaultEndMills", 1765877400000L).putExtra("isAutoPlay", true)).setup().get();
        SeekBar progress = binding().quickSelectView.findViewById(R.id.progress);
        TextView play = binding().quickSelectView.findViewById(R.id.play);
        // Advances the looper and real time up to 500 times, so about 5 seconds at most, until the
        // button reads Pause, which shows playback has begun.
        for (int i = 0; i < 500 && !"Pause".contentEquals(play.getText()); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ((SupportMapFragment) replay.getSupportFragmentManager().getFragments().get(0)).getMapAsync(m -> map = m);
        // The seek bar has one step per point, so its max is the last point's index.
        assertEquals(DAY.length, progress.getMax() + 1);
        int reached = 0;
        // After each second of clock, the marker must lie between the point at the current
        // progress and the next one, and progress must never go back.
        while (progress.getProgress() < progress.getMax()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Math.min keeps to on the last point when progress has reached it.
            double[] from = DAY[progress.getProgress()], to = DAY[Math.min(progress.getProgress() + 1, DAY.length - 1)];
            LatLng at = device().getPosition();
            assertTrue(progress.getProgress() >= reached && between(at.latitude, from[0], to[0]) && between(at.longitude, from[1], to[1]));
            reached = progress.getProgress();
        }
        // One more second lets the last step finish: the marker sits on the last point and the
        // button reads Play again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(DAY[DAY.length - 1][0], device().getPosition().latitude, 1e-9);
        assertEquals("Play", play.getText().toString());
        // A user seek to 3 moves the marker straight to the fourth point and sets the current-time
        // text to that point's time.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 3, true);
        assertEquals(DAY[3][1], device().getPosition().longitude, 1e-9);
        assertTrue(((TextView) binding().quickSelectView.findViewById(R.id.current)).getText().toString().startsWith("2025-12-16 08:50:00"));
    }

    @Test
    public void aLocationTypeReloadsWithItsPointsAndTheSatelliteViewToggles() {
        open("860000000000011", "Blue Van");
        SeekBar progress = binding().quickSelectView.findViewById(R.id.progress);
        // The default location type gives two points, so max is 1; type 2 reloads with three
        // points, so max becomes 2.
        Wait.until(() -> progress.getMax() == 1);
        // prevButton opens the location-type chooser, where the current type, type 1, has a
        // right-hand drawable.
        binding().prevButton.performClick();
        Intent request = Wait.nextActivity();
        ChooseLocationTypeActivity types = Robolectric.buildActivity(ChooseLocationTypeActivity.class, request).setup().get();
        assertTrue(((TextView) types.findViewById(R.id.type_1)).getCompoundDrawables()[2] != null);
        types.findViewById(R.id.type_2).performClick();
        // Type 2 answers with locationCode "0111", and that result is passed back to the replay as
        // the answer to its request.
        assertEquals("0111", shadowOf(types).getResultIntent().getStringExtra("locationCode"));
        shadowOf(replay).receiveResult(request, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        Wait.until(() -> progress.getMax() == 2);
        binding().nextButton.performClick();
        // nextButton switches the map to satellite view.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
    }

    @Test
    public void onABaiduMapTheDraggedReplayDrawsItsLineAndDevice() {
        open("860000000000011", "Blue Van");
        SeekBar progress = binding().quickSelectView.findViewById(R.id.progress);
        Wait.until(() -> progress.getMax() == 1);
        // This build's map helper hands out Google maps: the replay is handed a Baidu one as a Baidu build's would be.
        Object maps = ReflectionHelpers.getField(ReflectionHelpers.getField(replay.getViewModel(), "replayHelper"), "mapManyUtils");
        BaiduMap baidu = new MapView(replay).getMap();
        ((MapLoadedCallBack) ReflectionHelpers.getField(maps, "loadedCallBack")).loaded(baidu);
        // The user seek to 1 draws the line and the device on the Baidu map. The line starts at
        // longitude 121.5237 and its second point is at latitude 31.2904. The last overlay is the
        // device marker at that latitude.
        shadowOf(progress).getOnSeekBarChangeListener().onProgressChanged(progress, 1, true);
        List<Overlay> drawn = baidu.getOverlays();
        List<com.baidu.mapapi.model.LatLng> line = drawn.stream().filter(o -> o instanceof com.baidu.mapapi.map.Polyline).map(o -> ((com.baidu.mapapi.map.Polyline) o).getPoints()).findFirst().get();
        assertEquals(121.5237, line.get(0).longitude, 1e-9);
        assertEquals(31.2904, line.get(1).latitude, 1e-9);
        assertEquals(31.2904, ((com.baidu.mapapi.map.Marker) drawn.get(drawn.size() - 1)).getPosition().latitude, 1e-9);
    }

    private Marker device() {
        // The device marker is picked out from the others by its tag; get() fails if it has not
        // been drawn.
        return map.getMarkers().stream().filter(marker -> "TAG_MARKER_DEVICE".equals(marker.getTag())).findFirst().get();
    }

    private static boolean between(double value, double a, double b) {
        // Both ends are inclusive, with a 1e-9 margin so doubles equal to an end count, and a and
        // b may come in either order.
        return value >= Math.min(a, b) - 1e-9 && value <= Math.max(a, b) + 1e-9;
    }

    @Test
    public void aDevicePickedInThePickerHasItsTrackLoaded() {
        open("860000000000011", "Blue Van");
        Wait.until(() -> rows().getChildCount() == 2);
        binding().quickSelectView.findViewById(R.id.device).performClick();
        Intent request = Wait.nextActivity();
        // The picker is given the current IMEI as its selection.
        assertEquals(List.of("860000000000011"), request.getStringArrayListExtra("data"));
        CommandDeviceSelectActivity picker = Robolectric.buildActivity(CommandDeviceSelectActivity.class, request).setup().get();
        // Reuses CommandTaskTest.row to wait for the Truck 7 row and pick it.
        CommandTaskTest.row(picker.findViewById(R.id.recycler_view), "Truck 7").performClick();
        // The picker's result intent is delivered to the replay as the result of its request.
        shadowOf(replay).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TextView device = binding().quickSelectView.findViewById(R.id.device);
        // The new device's name and IMEI show, and its track reloads as two rows whose trip runs
        // from 09:00 to 09:10.
        Wait.until(() -> "Truck 7 · 860000000000029".contentEquals(device.getText()) && rows().getChildCount() == 2
                && ((TextView) rows().getChildAt(1)).getText().toString().startsWith("Trip 1 12-16 09:00 – 12-16 09:10"));
    }

    @Test
    public void exportSendsTheEmailAndOpensTheDownloadedFile() throws Exception {
        open("860000000000011", "Blue Van");
        Wait.until(() -> rows().getChildCount() == 2);
        binding().deleteButton.performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        // Choosing email shows the address field; the address is typed with spaces around it,
        // which the check below expects to be trimmed.
        export.findViewById(R.id.fun_send_email).performClick();
        ((EditText) export.findViewById(R.id.email)).setText(" ops@harbor.example ");
        export.findViewById(R.id.sure).performClick();
        Map<String, Object> account = PlatformServer.get().account("userName", "fleetadmin");
        // The platform records each export on the account, and sentTo holds the address it went
        // to.
        Wait.until(() -> account.get("trackExports") instanceof List && !((List<?>) account.get("trackExports")).isEmpty());
        assertEquals("ops@harbor.example", ((List<Map<String, Object>>) account.get("trackExports")).get(0).get("sentTo"));
        Intent[] view = new Intent[1];
        // Each pass runs a second of queued main-thread work, then takes the next started
        // activity, until the exported file is opened.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertFalse(export.isShowing());
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The file is handed over as a content URI and read back through the content resolver.
        assertEquals("content", view[0].getData().getScheme());
        String file;
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view[0].getData())) {
            file = new String(in.readAllBytes());
        }
        // The CSV starts with its header line and holds the row for the point at 31.2904, 121.5337
        // together with its millisecond time.
        assertTrue(file.startsWith("time,lat,lng,speed") && file.contains("1765956600000,31.2904,121.5337"));
    }
}
