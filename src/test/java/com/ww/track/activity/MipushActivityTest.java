/*
 * Checks how an alarm push is routed. The push screen reads the JSON in its "body" extra: a custom
 * payload carrying deviceAlarmId leads to the alarm detail, and any other push leads to Main. The
 * splash path hands a deviceAlarmId launch extra to Main, and Main then opens the same detail.
 * Every test starts logged in, and showsAlarm201 builds the detail from the routed intent to
 * confirm it shows alarm 201 as the platform holds it.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tapped alarm notification: through the push screen, or as launch extras through the splash. */
@RunWith(AppTestRunner.class)
public class MipushActivityTest {
    @Before
    public void logIn() {
        Session.logIn("fleetadmin", "fleet123");
    }

    /**
     * Puts the whole JSON message in the "body" extra, then idles the main looper for a second so
     * any delayed forwarding runs. It returns the intent of the next activity started.
     */
    private static Intent pushed(String message) {
        Robolectric.buildActivity(MipushActivity.class, new Intent(RuntimeEnvironment.getApplication(), MipushActivity.class)
                .putExtra("body", message)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Wait.nextActivity();
    }

    /** The alarm detail opened by intent shows the pushed alarm: Truck 7 leaving the port gate fence. */
    private static void showsAlarm201(Intent detail) {
        assertEquals(AlarmInfoActivity.class.getName(), detail.getComponent().getClassName());
        AlarmInfoActivity info = Robolectric.buildActivity(AlarmInfoActivity.class, detail).setup().get();
        TextView address = info.findViewById(R.id.loaction);
        // The address arrives after the detail loads, so it is waited for before type and title
        // are read.
        Wait.until(() -> "Gate 3, Dock Road, Port City".contentEquals(address.getText()));
        assertEquals("Fence out", ((TextView) info.findViewById(R.id.type)).getText().toString());
        assertEquals("Truck 7", ((TextView) info.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aPushWithAnAlarmIdOpensItsDetailAndAnyOtherOpensTheMainScreen() {
        // The custom field is itself a JSON string nested inside the body, which is why its quotes
        // are escaped twice. A plain text push and an empty custom string both fall through to
        // Main.
        showsAlarm201(pushed("{\"body\":{\"custom\":\"{\\\"deviceAlarmId\\\":201}\"}}"));
        assertEquals(MainActivity.class.getName(), pushed("{\"body\":{\"text\":\"Welcome\"}}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), pushed("{\"body\":{\"custom\":\"\"}}").getComponent().getClassName());
    }

    @Test
    public void launchExtrasForwardedBySplashOpenTheAlarm() {
        // The alarm id comes as the string "201". Splash passes it on inside Main's intent, and
        // Main, set up with that intent, starts the detail.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("deviceAlarmId", "201")).setup();
        Intent main = Wait.nextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        showsAlarm201(Wait.nextActivity());
    }
}
