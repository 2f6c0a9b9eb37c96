/*
 * Checks the time range picker. It opens on the start and end given in the intent, and a drag on
 * the DragTimeSelectView moves the end nearest the finger. Reset restores the given range, and
 * sure returns the current range as the result and finishes the screen.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.time.TimeRanges;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.widget.DragTimeSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class CustomerTimeSelectActivityTest {
    /**
     * One hour in milliseconds; every time below is the start of todayRange plus whole hours.
     */
    private static final long HOUR = 3600000L;

    @Test
    public void theDraggedStartReturnsWithTheEndAndResetBringsTheGivenRangeBack() {
        long day = TimeRanges.Companion.todayRange()[0];
        CustomerTimeSelectActivity screen = Robolectric.buildActivity(CustomerTimeSelectActivity.class,
                new Intent().putExtra("startTime", day + 8 * HOUR).putExtra("endTime", day + 10 * HOUR)).setup().get();
        DragTimeSelectView bar = screen.findViewById(R.id.drag_time_view);
        // Dragging from hour 8, the start, to hour 6 moves only the start time.
        drag(bar, 8, 6);
        assertEquals(day + 6 * HOUR, bar.getStartTime());
        screen.findViewById(R.id.btn_rest).performClick();
        assertEquals(day + 8 * HOUR, bar.getStartTime());
        drag(bar, 10, 11);
        screen.findViewById(R.id.btn_sure).performClick();
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(day + 8 * HOUR, result.getLongExtra("startTime", 0));
        assertEquals(day + 11 * HOUR, result.getLongExtra("endTime", 0));
        assertTrue(screen.isFinishing());
    }

    /** A finger put on the bar at hour from and moved to hour to. */
    private static void drag(DragTimeSelectView bar, int from, int to) {
        // Each step is a down at the from hour, then a move and an up at the to hour, each with a
        // fresh uptime timestamp.
        for (Object[] step : new Object[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            long now = SystemClock.uptimeMillis();
            // Hour h maps to x = width * h / 24, so hour 6 on a 240 px bar is x = 60; y is the
            // bar's vertical middle.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, (Integer) step[0], bar.getWidth() * (Integer) step[1] / 24f, bar.getHeight() / 2f, 0));
        }
    }
}
