/*
 * Plays a route on the Google map test screen. A map tap sets the route's first point, start plays
 * the route at the chosen speed, and update extends it. Progress is measured by the number of
 * points on the first polyline. Each click goes through click(), which runs the main looper so
 * that the next click is accepted, and time is advanced on the looper rather than waited for.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class GoogleMapActivityTest {
    /** A tap; ButterKnife takes the next one after the main looper ran. */
    private static void click(GoogleMapActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMapTapPlacesTheRouteWhichStartPlaysAndUpdateExtends() {
        GoogleMapActivity activity = Robolectric.buildActivity(GoogleMapActivity.class).setup().get();
        // The map arrives asynchronously through the helper.
        Wait.until(() -> activity.mapHelper.getGoogleMap() != null);
        GoogleMap map = activity.mapHelper.getGoogleMap();
        // Before the first tap there is no route: a button does nothing.
        click(activity, R.id.start);
        // The tap starts the route with one point.
        map.tap(new LatLng(22.5, 114.0));
        assertEquals(1, map.getPolylines().get(0).getPoints().size());
        click(activity, R.id.speed2);
        click(activity, R.id.start);
        // Three seconds of looper time at the second speed add three points: 1 + 3 = 4.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(4, map.getPolylines().get(0).getPoints().size());
        click(activity, R.id.update);
        click(activity, R.id.start);
        // After update, two more seconds add two more points: 4 + 2 = 6.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(6, map.getPolylines().get(0).getPoints().size());
    }
}
