/*
 * Drives the screens that a device's sheet on the monitor tab opens: live tracking, the alarm list
 * with its detail, and the web settings page. Each test reads and edits the platform server's
 * data. Most tests go through fromSheet, which logs in, finds the device's marker by IMEI on the
 * monitor map, taps it, clicks one of the sheet's buttons and returns the intent of the screen
 * that click starts. The test then builds that screen from the intent and checks what it shows or
 * what reached the platform. The address test skips the sheet and hands the tracking screen its
 * device through a sticky event. Records edited through device() are what the screens receive on
 * their next request.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.binding.DeviceItemBinding;
import app.binding.ToolbarBinding;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.webview.BaseWebViewActivity;
import com.ww.track.activity.webview.WebDeviceSettingActivity;
import com.ww.tracknew.utils.map.bean.MarkerInfoBean;
import com.ww.tracknew.wkfragement.ItrVehicleMapFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import com.ww.appcore.bean.IEvent;
import com.ww.appcore.constans.LatLngCommon;
import com.ww.appcore.utils.AndroidGeocoderUtils;

import common.PreferenceManager;
import platform.PlatformServer;

/** The device pages, opened from the monitor tab's device sheet. */
@RunWith(AppTestRunner.class)
public class DevicePagesTest {
    /**
     * Monitor-tab map, set by the getMapAsync callback in fromSheet and read by its waits; each
     * call of fromSheet overwrites it.
     */
    private GoogleMap map;

    /** Logs in, taps the device's marker on the monitor tab and then the sheet's button: the screen it opens. */
    private Intent fromSheet(String imei, String name, int button) {
        Session.logIn("fleetadmin", "fleet123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The monitor tab is taken to be the main activity's first fragment; the cast fails if
        // another fragment comes first.
        ItrVehicleMapFragment tab = (ItrVehicleMapFragment) main.getSupportFragmentManager().getFragments().get(0);
        ToolbarBinding binding = tab.binding();
        // The map fragment joins the tab later, so this waits before reading the tab's first child
        // fragment.
        Wait.until(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
        ((SupportMapFragment) tab.getChildFragmentManager().getFragments().get(0)).getMapAsync(m -> map = m);
        // Waits until the map exists and holds at least three markers, the point at which the
        // device markers are taken as drawn.
        Wait.until(() -> map != null && map.getMarkers().size() > 2);
        // Iterates a copy of the marker list, so a tap that changes the map's markers cannot
        // disturb the loop; every marker whose tag carries the IMEI is tapped.
        for (Marker marker : new java.util.ArrayList<>(map.getMarkers())) {
            if (imei.equals(((MarkerInfoBean) marker.getTag()).getExtraData().getTag())) {
                map.tap(marker);
            }
        }
        // The sheet fills asynchronously, and waiting for both the device name and a non-empty
        // device type keeps the click below from landing on a half-filled sheet.
        Wait.until(() -> name.contentEquals(binding.layoutOperate.deviceName.getText()) && binding.layoutCommon.dataDeviceType.length() > 0);
        // Button codes: 0 clicks the device name, 2 the alarm button and any other value the
        // settings button, so 4 opens the settings page.
        DeviceItemBinding operate = (DeviceItemBinding) binding.layoutOperate;
        (button == 0 ? operate.deviceNameText : button == 2 ? operate.operateAlarm : operate.operateSetting).performClick();
        // Returns the intent of the activity the click started; the caller builds that activity
        // itself.
        return Wait.nextActivity();
    }

    /**
     * Finds the platform's live record of a device by IMEI so that a test can edit it in place; an
     * unknown IMEI fails the test with that IMEI as the message.
     */
    private static Map<String, Object> device(String imei) {
        for (Map<String, Object> device : PlatformServer.get().devices) {
            if (device.get("imei").equals(imei)) {
                return device;
            }
        }
        throw new AssertionError(imei);
    }

    @Test
    public void trackingMovesTheMarkerAlongTheTravelledLineWhenThePositionChangesBetweenPolls() {
        // Button 0, the device name, opens live tracking.
        Intent intent = fromSheet("860000000000011", "Blue Van", 0);
        assertEquals(TracingActivity.class.getName(), intent.getComponent().getClassName());
        TracingActivity tracing = Robolectric.buildActivity(TracingActivity.class, intent).setup().get();
        Fragment page = tracing.getSupportFragmentManager().getFragments().get(0);
        // One-element array, so the lambda can store the map it is handed.
        GoogleMap[] tracked = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.google_map_tracing)).getMapAsync(m -> tracked[0] = m);
        TextView status = tracing.findViewById(R.id.tv_trace_status);
        // A non-empty status line is the sign that the first position has been drawn.
        Wait.until(() -> status.getText().length() > 0);
        Marker marker = tracked[0].getMarkers().get(0);
        assertEquals(new LatLng(31.2304, 121.4737), marker.getPosition());

        // Moves the device on the platform; the screen sees the move only on a later poll.
        device("860000000000011").put("lat", 31.2404);
        device("860000000000011").put("lng", 121.4837);
        // Each check advances the main looper by half a second, letting the screen's poll timer
        // fire, until the marker reaches the new point.
        Wait.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return marker.getPosition().equals(new LatLng(31.2404, 121.4837));
        });
        // The travelled line runs from the first position as its first point to the new one as its
        // last.
        List<LatLng> line = tracked[0].getPolylines().get(0).getPoints();
        assertEquals(new LatLng(31.2304, 121.4737), line.get(0));
        assertEquals(new LatLng(31.2404, 121.4837), line.get(line.size() - 1));
    }

    @Test
    public void trackingShowsTheAddressThePhoneFindsWhichGoesBackToThePlatformInOrderAndTheDistanceToThePhone() throws Exception {
        Session.logIn("fleetadmin", "fleet123");
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location and giving GPS a last known fix lets the screen measure the
        // distance from the phone.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The phone sits 0.01 degrees of latitude north of the device at the same longitude, about
        // 1.11 km away, which the screen shows as "Distance to you: 1km".
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(31.2404);
        phone.setLongitude(121.4737);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        // The screen is built without an intent, so the device and its starting point come from
        // this sticky event.
        Map<String, Object> event = new HashMap<>();
        event.put("imei", "860000000000011");
        event.put("point", new LatLngCommon(31.2304, 121.4737));
        EventBus.getDefault().postSticky(new IEvent(21, event));
        TracingActivity tracing = Robolectric.buildActivity(TracingActivity.class).setup().get();
        // The phone's geocoder (Robolectric's) knows this address.
        Field geocoder = AndroidGeocoderUtils.class.getDeclaredField("geocoder");
        // The field is opened by reflection to reach the Geocoder held by the helper's singleton.
        geocoder.setAccessible(true);
        Address found = new Address(Locale.ENGLISH);
        found.setAddressLine(0, "Quay Street 12");
        // Robolectric's shadow geocoder returns this list from its reverse lookups.
        shadowOf((Geocoder) geocoder.get(AndroidGeocoderUtils.getInstance())).setFromLocation(List.of(found));
        TextView address = tracing.findViewById(R.id.tv_trace_address);
        // The address view fills once the reverse lookup returns.
        Wait.until(() -> "Quay Street 12".contentEquals(address.getText()));
        assertEquals("Distance to you: 1km", ((TextView) tracing.findViewById(R.id.tv_trace_distance)).getText().toString());
        // The platform records the looked-up point in the account's locationCache, and the wait
        // ends when the first entry exists.
        Map<String, Object> account = PlatformServer.get().account("accountId", "1001");
        Wait.until(() -> account.get("locationCache") instanceof List && !((List<?>) account.get("locationCache")).isEmpty());
        Map<?, ?> cached = (Map<?, ?>) ((List<?>) account.get("locationCache")).get(0);
        // Coordinates are cached as strings with six decimals, so 31.2304 becomes "31.230400".
        assertEquals("31.230400", cached.get("lat"));
        assertEquals("121.473700", cached.get("lng"));
    }

    @Test
    public void alarmListPagesOnAndATapOpensThatAlarmsDetail() {
        // Button 2 opens the device's alarm list.
        Intent intent = fromSheet("860000000000011", "Blue Van", 2);
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        // The first page holds 20 alarms.
        Wait.until(() -> alarms.alarmList.size() == 20);
        // A failed load-more is asked for again by the next one.
        PlatformServer.get().failOnce("GET /rest/app/alarm/list");
        alarms.onLoadMore();
        // The loading dialog closes once the failed request has finished.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        alarms.onLoadMore();
        // The repeated call loads the next page, which adds two alarms: 20 + 2 = 22.
        Wait.until(() -> alarms.alarmList.size() == 22);
        LFRecyclerView list = alarms.findViewById(R.id.recyclerView);
        // Measuring and laying out at 1080 by 1920 makes the recycler view create its row views
        // before a row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Taps the second row.
        list.getChildAt(1).performClick();

        Intent detail = Wait.nextActivity();
        assertEquals(AlarmInfoActivity.class.getName(), detail.getComponent().getClassName());
        AlarmInfoActivity info = Robolectric.buildActivity(AlarmInfoActivity.class, detail).setup().get();
        TextView type = info.findViewById(R.id.type);
        // The detail loads from the platform, and the type text appears once it arrives.
        Wait.until(() -> "Fence out".contentEquals(type.getText()));
        assertEquals("12 Quay Street, Port City", ((TextView) info.findViewById(R.id.loaction)).getText().toString());
        // A fence alarm shows its fence-name row.
        assertEquals(View.VISIBLE, info.findViewById(R.id.fence_name_tv).getVisibility());
    }

    @Test
    public void anAlarmShowsItsOwnTypesIcon() {
        // Copies the first platform alarm and gives it its own id, type 51 and time, so that only
        // the type can decide the icon.
        Map<String, Object> alarm = new HashMap<>(PlatformServer.get().alarms.get(0));
        alarm.put("id", 151);
        alarm.put("type", 51);
        alarm.put("time", 1765950001000L);
        PlatformServer.get().alarms.add(alarm);
        AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, fromSheet("860000000000011", "Blue Van", 2)).setup().get();
        // The assertion on row 0 relies on the added alarm being listed first, ahead of the alarm
        // it was copied from.
        Wait.until(() -> alarms.alarmList.size() == 20);
        LFRecyclerView list = alarms.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        ImageView icon = list.getChildAt(0).findViewById(R.id.icon_iv);
        // The icon must be the drawable named for the alarm's type, alarm_51.
        assertEquals(R.drawable.alarm_51, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSettingsPagesLogoutEndsTheSessionAndReturnsToLogin() {
        // Any button code other than 0 or 2 clicks the settings button; 4 is used here.
        Intent intent = fromSheet("860000000000029", "Truck 7", 4);
        BaseWebViewActivity settings = Robolectric.buildActivity(WebDeviceSettingActivity.class, intent).setup().get();
        WebView web = settings.findViewById(R.id.web_view);
        // The page is a bundled HTML asset, with the device's IMEI passed in its query string.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/deviceInfoh5/index.html?"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("imei=860000000000029"));
        ((BaseWebViewActivity) shadowOf(web).getJavascriptInterface("android")).nativeBackTypeImmediately(1);

        // The call above goes through the JavaScript bridge registered as "android", as the page's
        // script would; the argument 1 logs out and starts login.
        Intent login = Wait.nextActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A logged-out session is stored as isLogin -1.
        assertEquals(-1, (int) PreferenceManager.getInstance().getInt("isLogin"));
    }
}
