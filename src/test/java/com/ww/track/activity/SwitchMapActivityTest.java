/*
 * Checks the map picker. Choosing the second map sets both "map_switch" and "chg_map", posts
 * exactly one event with code 100001 on the default EventBus, and makes a reopened picker tick the
 * second row instead of the first. The test object subscribes itself to record the event codes.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import common.PreferenceManager;
import event.Event;

@RunWith(AppTestRunner.class)
public class SwitchMapActivityTest {
    /**
     * Codes received while registered, in arrival order.
     */
    public final List<Integer> codes = new ArrayList<>();

    /**
     * EventBus calls this for every Event posted on the default bus while the test is registered.
     */
    @Subscribe
    public void onEvent(Event<?> event) {
        codes.add(event.getCode());
    }

    private RecyclerView open() {
        return Robolectric.buildActivity(SwitchMapActivity.class).setup().get().findViewById(R.id.recyclerView);
    }

    /**
     * Returns the visibility of the row's right_icon, which marks the chosen map.
     */
    private int tick(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.right_icon).getVisibility();
    }

    @Test
    public void choosingTheSecondMapIsKeptAndAnnounced() {
        // Registration sits in try/finally so that a failed assertion cannot leave this instance
        // subscribed for later tests.
        EventBus.getDefault().register(this);
        try {
            RecyclerView list = open();
            assertEquals(View.VISIBLE, tick(list, 0));
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertTrue(PreferenceManager.getInstance().getBoolean("map_switch"));
            assertTrue(PreferenceManager.getInstance().getBoolean("chg_map"));
            // Exactly one event, code 100001; a second post or a different code fails the
            // comparison.
            assertEquals(List.of(100001), codes);
            RecyclerView reopened = open();
            assertEquals(View.GONE, tick(reopened, 0));
            assertEquals(View.VISIBLE, tick(reopened, 1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
