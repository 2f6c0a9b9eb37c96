package com.ww.track;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SanityTest {
    @Test
    public void works() {
        assertEquals("TRACKINGBD", RuntimeEnvironment.getApplication().getString(com.ww.TRACKINGBD.R.string.app_name));
    }
}
