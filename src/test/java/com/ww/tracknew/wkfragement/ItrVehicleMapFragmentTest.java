/*
 * Robolectric tests of the vehicle map tab in MainActivity, run against a local platform server
 * whose device list the tests read and edit. Before each test, openMonitorTab logs in, builds the
 * activity, waits for the map's child fragment and its GoogleMap, and then waits for three device
 * markers. The helpers pick device markers by the type in their MarkerInfoBean tag and match a
 * server device to its marker by latitude. A test can then tap a device's marker or change the
 * server's data, and wait on the bound sheet views, the camera or the marker set.
 */
package com.ww.tracknew.wkfragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.ToolbarBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.MainActivity;
import com.ww.tracknew.utils.map.bean.MarkerInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class ItrVehicleMapFragmentTest {
    /**
     * Built fresh for each test, so no selection or camera state carries over between tests.
     */
    private MainActivity main;
    private ToolbarBinding binding;
    /**
     * Set from the getMapAsync callback and null until the map is ready, which openMonitorTab
     * waits for before any test runs.
     */
    private GoogleMap map;

    @Before
    public void openMonitorTab() {
        Session.logIn("fleetadmin", "fleet123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is taken as fragment 0 right after setup, so any other fragment in that slot
        // fails this cast.
        ItrVehicleMapFragment tab = (ItrVehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        binding = tab.binding();
        // The SupportMapFragment is added as a child only later, so reading child 0 before this
        // wait would fail.
        Wait.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map = m);
        // Counting only device markers matters because the account's other markers also appear on
        // the map; three is the number of devices the server lists.
        Wait.until(() -> map != null && devices().size() == 3);
    }

    /** The device markers (the others are the account's points of interest). */
    private List<Marker> devices() {
        List<Marker> devices = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Type 1001 marks a device marker; every marker must carry a MarkerInfoBean tag, or
            // this loop throws.
            if (((MarkerInfoBean) marker.getTag()).getMarkerType() == 1001) {
                devices.add(marker);
            }
        }
        return devices;
    }

    private Marker marker(String imei) {
        for (Marker marker : devices()) {
            // Matches on exact latitude alone and returns the first hit, so two devices at one
            // latitude could not be told apart.
            if (marker.getPosition().latitude == (Double) device(imei).get("lat")) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + imei);
    }

    private static Map<String, Object> device(String imei) {
        // These are the server's live maps, so a put or a remove here changes what the app gets on
        // its next load.
        for (Map<String, Object> device : PlatformServer.get().devices) {
            if (device.get("imei").equals(imei)) {
                return device;
            }
        }
        throw new AssertionError(imei);
    }

    private void showsName(String name) {
        Wait.until(() -> name.contentEquals(binding.layoutOperate.deviceName.getText()));
    }

    @Test
    public void oneMarkerPerDeviceOfTheAccountAtItsPosition() {
        // Latitude is already matched in marker(), so this longitude check within 1e-9 covers both
        // coordinates of all three devices.
        for (String imei : new String[]{"860000000000011", "860000000000029", "860000000000037"}) {
            assertEquals((Double) device(imei).get("lng"), marker(imei).getPosition().longitude, 1e-9);
        }
    }

    @Test
    public void tappingAMarkerShowsTheDeviceAndItsAddressInTheSheet() {
        map.tap(marker("860000000000029"));
        showsName("Truck 7");
        Wait.until(() -> "4 Dock Road, Port City".contentEquals(binding.layoutCommon.address.getText()));
        Wait.until(() -> "860000000000029".contentEquals(binding.layoutBase.deviceCodeTv.getText()));
    }

    @Test
    public void aSelectedDeviceThatLeavesTheListIsNoLongerShown() {
        map.tap(marker("860000000000011"));
        showsName("Blue Van");
        // Checking that the street view is visible here proves the later GONE comes from the
        // refresh, not from the starting state.
        assertEquals(View.VISIBLE, binding.street.getVisibility());
        PlatformServer.get().devices.remove(device("860000000000011"));
        binding.refresh.performClick();
        Wait.until(() -> binding.street.getVisibility() == View.GONE);
    }

    @Test
    public void renameReachesThePlatformAndShowsAfterRefresh() {
        map.tap(marker("860000000000029"));
        showsName("Truck 7");
        binding.layoutOperate.modifyName.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("");
        dialog.findViewById(android.R.id.button1).performClick();
        // The toast comes from blankj ToastUtils, which shows its own view; the dialog stays open.
        Wait.until(() -> ShadowToast.getLatestToast() != null && "Cannot be empty！".contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("Truck Seven");
        dialog.findViewById(android.R.id.button1).performClick();
        // Waits on the server's copy, so the rename is known to have been sent before the refresh
        // reads it back.
        Wait.until(() -> "Truck Seven".equals(device("860000000000029").get("name")));
        binding.refresh.performClick();
        showsName("Truck Seven");
    }

    @Test
    public void nextAndPreviousMoveThroughTheDevicesAndWrapAround() {
        map.tap(marker("860000000000011"));
        showsName("Blue Van");
        // Worked order: Blue Van, then Truck 7 with next; previous twice goes Truck 7 to Blue Van,
        // then wraps to Forklift.
        binding.nextBtn.performClick();
        showsName("Truck 7");
        binding.lastBtn.performClick();
        binding.lastBtn.performClick();
        showsName("Forklift");
        // Its service has expired: the sheet says so in place of its status.
        Wait.until(() -> binding.layoutOperate.deviceStatus.getText().toString().equals("Service expired"));
    }

    @Test
    public void locateMeAsksForLocationThenMovesTheCameraToThePhone() {
        // The permission request made during setup is already recorded, so the test can answer it
        // without any tap.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertFalse(map.isMyLocationEnabled());
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(31.3012);
        phone.setLongitude(121.5123);
        ShadowLocationManager location = shadowOf(main.getSystemService(LocationManager.class));
        // The provider is enabled and given a last known fix, which a last-known-location lookup
        // on GPS returns.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        // The grant is recorded in the shadow application and the result is delivered by hand,
        // because no permission dialog exists to answer.
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        Wait.until(map::isMyLocationEnabled);
        binding.location.performClick();
        // Exact LatLng equality: the camera must centre on the phone's fix with no offset.
        assertEquals(new LatLng(31.3012, 121.5123), map.getCameraPosition().target);
    }

    @Test
    public void clusteringDrawsCloseDevicesAsOneMarkerWithTheirCount() {
        // The first tap on pop turns clustering on; the second tap at the end turns it off again,
        // so the three separate markers come back.
        binding.pop.performClick();
        // The forklift goes far away; zoomed out, the van and the truck lie close together.
        device("860000000000037").put("lat", 39.9042);
        device("860000000000037").put("lng", 116.4074);
        // At zoom 10 the van and the truck fall into one cluster titled "2" and the far forklift
        // stays alone, which gives the two shown markers.
        map.moveCamera(CameraUpdateFactory.zoomTo(10));
        binding.refresh.performClick();
        Wait.until(() -> shown().size() == 2);
        assertEquals(1, shown().stream().filter(marker -> "2".equals(marker.getTitle())).count());
        binding.pop.performClick();
        assertEquals(3, shown().size());
    }

    @Test
    public void pollingGoesOnAfterAnotherTabAndBackToTheMap() {
        // Going to tab 1 and back before the move checks that polling survives the tab switch.
        main.bottomTabBar.getChildAt(1).performClick();
        main.bottomTabBar.getChildAt(0).performClick();
        device("860000000000011").put("lat", 31.2500);
        device("860000000000011").put("lng", 121.4000);
        // The 10 s polling, not a refresh tap, brings the new position.
        Wait.until(() -> {
            // Each check moves the main looper 10 s forward, so a scheduled poll comes due;
            // without this, no timed task would run.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return devices().stream().anyMatch(marker -> marker.getPosition().equals(new LatLng(31.2500, 121.4000)));
        });
    }

    private List<Marker> shown() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Drops hidden markers and those of type 1002; cluster markers pass this filter, as
            // the count of 2 shows.
            if (marker.isVisible() && ((MarkerInfoBean) marker.getTag()).getMarkerType() != 1002) {
                shown.add(marker);
            }
        }
        return shown;
    }
}
