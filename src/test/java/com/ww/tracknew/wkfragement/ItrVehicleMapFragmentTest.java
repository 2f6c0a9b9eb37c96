package com.ww.tracknew.wkfragement;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.binding.ToolbarBinding;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class ItrVehicleMapFragmentTest {
    private ToolbarBinding binding;
    private GoogleMap map;

    @Before
    public void openMonitorTab() {
        Session.logIn("fleetadmin", "fleet123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ItrVehicleMapFragment tab = (ItrVehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        binding = tab.binding();
        Wait.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map = m);
        Wait.until(() -> map != null && devices().size() == 3);
    }

    /** The device markers (the others are the account's points of interest). */
    private List<Marker> devices() {
        List<Marker> devices = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (((MarkerInfoBean) marker.getTag()).getMarkerType() == 1001) {
                devices.add(marker);
            }
        }
        return devices;
    }

    private Marker marker(String imei) {
        for (Marker marker : devices()) {
            if (marker.getPosition().latitude == (Double) device(imei).get("lat")) {
                return marker;
            }
        }
        throw new AssertionError("no marker for " + imei);
    }

    private static Map<String, Object> device(String imei) {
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
        Wait.until(() -> "Truck Seven".equals(device("860000000000029").get("name")));
        binding.refresh.performClick();
        showsName("Truck Seven");
    }

    @Test
    public void nextAndPreviousMoveThroughTheDevicesAndWrapAround() {
        map.tap(marker("860000000000011"));
        showsName("Blue Van");
        binding.nextBtn.performClick();
        showsName("Truck 7");
        binding.lastBtn.performClick();
        binding.lastBtn.performClick();
        showsName("Forklift");
        // Its service has expired: the sheet says so in place of its status.
        Wait.until(() -> binding.layoutOperate.deviceStatus.getText().toString().equals("Service expired"));
    }
}
