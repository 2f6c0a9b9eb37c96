/*
 * Works the received alarm type and long alarm tone pages reached from the alarm settings screen,
 * logged in as fleetadmin with accountId set to 1001. open follows a row to its page, builds the
 * page from the captured intent, and waits for the six rows; toggleOn switches one row on and
 * waits until its switch reads checked. Each test then reads the lists the platform stored on the
 * fleetadmin account, the second one after a save that fails once.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.SwitchButton;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import common.PreferenceManager;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class AlarmSettingActivityTest {
    /** Opens a row's page for the own account and waits for the platform's six alarm types. */
    private RecyclerView open(AlarmSettingActivity settings, int row, Class<? extends Activity> page) {
        settings.findViewById(row).performClick();
        Intent intent = Wait.nextActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("accountId"));
        // Built from the captured intent, so the page gets the extras the app sent.
        RecyclerView list = Robolectric.buildActivity(page, intent).setup().get().findViewById(R.id.common_rv);
        Wait.until(() -> list.getChildCount() == 6);
        return list;
    }

    private void toggleOn(RecyclerView list, int position) {
        // Rows are taken by child index, which matches the position because open waited until all
        // six rows were laid out.
        SwitchButton button = list.getChildAt(position).findViewById(R.id.switchBtn);
        button.performClick();
        // The wait runs the main looper until the switch reads checked.
        Wait.until(button::isChecked);
    }

    @Test
    public void aToggledReceivedTypeAndLongToneAreKeptOnThePlatform() {
        Session.logIn("fleetadmin", "fleet123");
        PreferenceManager.getInstance().put("accountId", "1001");
        AlarmSettingActivity settings = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        RecyclerView types = open(settings, R.id.receive_alarm_type, ReceiveAlarmTypeActivity.class);
        // Row 2 starts already switched on.
        assertTrue(((SwitchButton) types.getChildAt(2).findViewById(R.id.switchBtn)).isChecked());
        toggleOn(types, 1);
        Map<String, Object> admin = PlatformServer.get().account("userName", "fleetadmin");
        // After row 1 is switched on, the stored list holds 2, 12 and 99 in ascending order.
        assertEquals(Arrays.asList(2, 12, 99), admin.get("receiveAlarmTypes"));

        toggleOn(open(settings, R.id.long_alarm_tone, LongAlarmToneSettingActivity.class), 4);
        assertEquals(Arrays.asList(36, 99), admin.get("longAlarmTypes"));
        // Both local LongAlarm36 and LongAlarm38 preferences must read true after row 4 is
        // switched on.
        assertTrue(PreferenceManager.getInstance().getBoolean("LongAlarm36") && PreferenceManager.getInstance().getBoolean("LongAlarm38"));
    }

    @Test
    public void aLongToneThatFailsToSwitchOffIsKeptByTheNextSave() {
        Session.logIn("fleetadmin", "fleet123");
        PreferenceManager.getInstance().put("accountId", "1001");
        AlarmSettingActivity settings = Robolectric.buildActivity(AlarmSettingActivity.class).setup().get();
        RecyclerView tones = open(settings, R.id.long_alarm_tone, LongAlarmToneSettingActivity.class);
        // The list's context is the page itself, which exposes its alarmTypes model.
        LongAlarmToneSettingActivity screen = (LongAlarmToneSettingActivity) tones.getContext();
        // Only the next PUT to this path fails, so later saves go through.
        PlatformServer.get().failOnce("PUT /rest/app/company/longAlarmTypes");
        SwitchButton sos = tones.getChildAt(5).findViewById(R.id.switchBtn);
        // With that save failing, row 5 must stay on both in the model and on its switch.
        sos.performClick();
        Wait.until(() -> screen.alarmTypes.get(5).isNeedAlarm());
        assertTrue(sos.isChecked());
        toggleOn(tones, 4);
        // The next save, made by switching row 4 on, must store the same 36 and 99 as in the first
        // test, so row 5's failed switch-off is not lost.
        assertEquals(Arrays.asList(36, 99), PlatformServer.get().account("userName", "fleetadmin").get("longAlarmTypes"));
    }
}
