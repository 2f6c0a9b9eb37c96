/*
 * Checks the distance unit screen: kilometres are marked first, and a tap on miles stores unit
 * type 1 and moves the mark. A freshly opened screen reads the stored unit back.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.constans.Cache;
import com.ww.track.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import common.PreferenceManager;

@RunWith(AppTestRunner.class)
public class UnitSelectActivityTest {

    /**
     * Takes the expected visibility of the km and mile checks as View constants and compares both.
     */
    private static void assertMarked(Activity activity, int kmCheck, int mileCheck) {
        assertEquals(kmCheck, activity.findViewById(R.id.km_check).getVisibility());
        assertEquals(mileCheck, activity.findViewById(R.id.mile_check).getVisibility());
    }

    @Test
    public void theTappedUnitIsStoredAndStaysMarked() {
        UnitSelectActivity activity = Robolectric.buildActivity(UnitSelectActivity.class).setup().get();
        assertMarked(activity, View.VISIBLE, View.INVISIBLE);
        activity.findViewById(R.id.mile_layout).performClick();
        // Only the stored value after the tap is checked; the starting kilometre mark is not read
        // from preferences.
        assertEquals(1, (int) PreferenceManager.getInstance().getInt(Cache.UNIT_TYPE));
        assertMarked(activity, View.INVISIBLE, View.VISIBLE);
        activity.finish();
        // Opened again, the screen marks the stored unit.
        assertMarked(Robolectric.buildActivity(UnitSelectActivity.class).setup().get(), View.INVISIBLE, View.VISIBLE);
    }
}
