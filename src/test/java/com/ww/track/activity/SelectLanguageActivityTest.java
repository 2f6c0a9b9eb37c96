/*
 * Checks the language picker in both of its modes. With isSelectIp set, the tapped language is
 * written to both "language" and "language_ip", the result code is 1001 and the screen finishes.
 * Without it, only "language" is stored and the activity recreates itself in the new locale. tap
 * clicks a row by adapter position, so it only reaches rows the list has already bound.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import common.PreferenceManager;

@RunWith(AppTestRunner.class)
public class SelectLanguageActivityTest {

    /** Taps the row at this position of the language list. */
    private void tap(SelectLanguageActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would fail here with an exception.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void selectIpModeStoresBothKeysAndReturns1001() {
        Intent intent = new Intent().putExtra("isSelectIp", true);
        ActivityController<SelectLanguageActivity> controller = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup();
        SelectLanguageActivity activity = controller.get();
        // In this list, position 4 is French ("fr") and, in the next test, position 2 is Spanish
        // ("es").
        tap(activity, 4);
        assertEquals("fr", PreferenceManager.getInstance().getString("language"));
        assertEquals("fr", PreferenceManager.getInstance().getString("language_ip"));
        assertEquals(1001, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void normalModeStoresLanguageAndRecreatesInIt() {
        ActivityController<SelectLanguageActivity> controller = Robolectric.buildActivity(SelectLanguageActivity.class).setup();
        SelectLanguageActivity first = controller.get();
        tap(first, 2);
        // Lets the recreation run; afterwards controller.get() returns the new instance, not the
        // tapped one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", PreferenceManager.getInstance().getString("language"));
        SelectLanguageActivity recreated = controller.get();
        assertTrue(recreated != first);
        // The recreated activity's configuration carries the stored language as its first locale.
        assertEquals("es", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
