/*
 * Plans a route from the phone to a device with BaiduNavHelper on a plain Activity, then checks
 * both the planned route and the guidance screen it starts. The phone's position comes from a
 * simulated network fix. Each main-looper idle runs the work that the step before it posted.
 */
package com.ww.track.nav;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.ww.appcore.constans.ApiUrl;
import com.ww.track.AppTestRunner;
import com.ww.track.utils.personalutils.PersonalizeUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class BaiduNavHelperTest {
    @Test
    public void aRouteFromThePhoneToTheDeviceIsPlannedAndItsGuidanceOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Location, phone-state and storage permissions are granted, and storage is reported as
        // mounted, before init runs.
        shadowOf(activity.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalizeUtils.Companion.getInstance().setAppNavi(true);
        BaiduNavHelper nav = new BaiduNavHelper(activity);
        nav.init();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.1);
        fix.setLongitude(121.2);
        // The fix at 31.1, 121.2 is the start point, and the route's first node is checked against
        // its longitude 121.2.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        ShadowLooper.idleMainLooper();
        nav.startNav(new LatLng(31.2304, 121.4737), "860000000000011");
        ShadowLooper.idleMainLooper();
        // The route manager keeps the planned nodes: index 0 is the phone's fix and index 1 is the
        // target 31.2304, 121.4737 that was passed to startNav.
        List<BNRoutePlanNode> route = BaiduNaviManagerFactory.getRoutePlanManager().route;
        assertEquals(121.2, route.get(0).longitude, 1e-9);
        assertEquals(31.2304, route.get(1).latitude, 1e-9);
        // Guidance opens as the ApiUrl.ACTIVITY_BAIDU_NAV screen and carries the IMEI and the
        // target's longitude as extras.
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApiUrl.ACTIVITY_BAIDU_NAV, guide.getComponent().getClassName());
        assertEquals("860000000000011", guide.getStringExtra("imei"));
        assertEquals(121.4737, guide.getDoubleExtra("defaultLng", 0), 1e-9);
    }
}
