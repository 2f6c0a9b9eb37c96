/*
 * Drives the Mine tab of the main screen the way a finger would. Rows are found by their title,
 * scrolled into view and tapped with real touch events sent to the window, and tap first asserts
 * that the row shows above the bottom tab bar. Each test starts logged in with band_account_type 2
 * and the tab open. Tests that change a preference affecting the rows reopen the tab with openMine
 * so the lists are built again.
 */
package com.ww.track.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ww.TRACKINGBD.R;
import com.ww.databaselibrary.database.DataBase;
import com.ww.databaselibrary.entity.CrashBean;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.LoginActivity;
import com.ww.track.activity.MainActivity;
import com.ww.track.activity.AboutActivity;
import com.ww.track.activity.AlarmSettingActivity;
import com.ww.track.activity.AccountSecurityActivity;
import com.ww.track.activity.FeedbackActivity;
import com.ww.track.activity.InformationSettingActivity;
import com.ww.track.activity.ManagerActivity;
import com.ww.track.activity.SelectLanguageActivity;
import com.ww.tracknew.wkactivity.AssociationEventListActivity;
import com.ww.track.activity.SplashActivity;
import com.ww.tracknew.wkactivity.BlueToothListActivity;
import com.ww.tracknew.wkactivity.CommandTaskListActivity;
import com.ww.tracknew.wkactivity.ReportFormsActivity;
import com.ww.tracknew.wkactivity.ServiceProviderActivity;
import com.ww.tracknew.wkactivity.TestNetActivity;
import com.ww.tracknew.wkactivity.UnitSelectActivity;
import com.ww.track.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import common.PreferenceManager;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class MineFragmentTest {
    /**
     * The main screen under test, opened in the setup method and replaced by tests that reopen it.
     */
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        Session.logIn("fleetadmin", "fleet123");
        // Set after login but before the screen is opened, so the rows are built with this account
        // type.
        PreferenceManager.getInstance().put("band_account_type", 2);
        main = openMine();
    }

    /** The main screen on its Mine tab, opened by a tap on the tab. */
    private static MainActivity openMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The last child of the tab bar is the Mine tab. Idling 100 ms lets the tab switch and the
        // list layout finish.
        activity.bottomTabBar.getChildAt(activity.bottomTabBar.getChildCount() - 1).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Taps the row with this title where it shows on the phone's screen, scrolling its list to it. */
    private void clickRow(int listId, int titleId) {
        ListView list = main.findViewById(listId);
        // The title comes from the string resource, so the match follows the active locale.
        String title = main.getString(titleId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.ww.appcore.bean.MineItem) list.getAdapter().getItem(i)).getTitle().equals(title)) {
                // setSelection scrolls the row into view. ListView only keeps children for visible
                // rows, so the child index is the position minus the first visible position:
                // position 9 with 6 first gives child 3.
                list.setSelection(i);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                tap(list.getChildAt(i - list.getFirstVisiblePosition()));
                return;
            }
        }
        // Reached only when no row carries the title.
        throw new AssertionError("no row " + title);
    }

    /** A finger's tap on the middle of the view, which must show above the tab bar. */
    private void tap(View view) {
        // Both positions are in window coordinates, so the row's bottom can be compared with the
        // tab bar's top. A row at y 1800 with height 120 against a bar at 1900 fails, since 1920 >
        // 1900.
        int[] at = new int[2];
        int[] bar = new int[2];
        view.getLocationInWindow(at);
        main.findViewById(R.id.bottomTabBar).getLocationInWindow(bar);
        assertTrue(view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= bar[1]);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // DOWN and UP at the same point 50 ms apart count as a tap, not a long press. The 500 ms
        // idle afterwards runs the click, which View posts rather than runs during ACTION_UP.
        long now = SystemClock.uptimeMillis();
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsTheUsersNameFromThePlatform() {
        TextView name = main.findViewById(R.id.mine_user_acc_tv);
        // The name comes from the platform after the screen opens, so it is waited for.
        Wait.until(() -> "Dana Harbor".contentEquals(name.getText()));
    }

    @Test
    public void quitAfterConfirmLogsOutAndReturnsToLogin() {
        tap(main.findViewById(R.id.quit_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming logs out, so isLogin returns to -1 and accountId is emptied before Login
        // opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        assertEquals(-1, (int) PreferenceManager.getInstance().getInt("isLogin"));
        assertEquals("", PreferenceManager.getInstance().getString("accountId"));
    }

    @Test
    public void mapRefreshSwitchIsStoredAndLanguageEntryOpensThePicker() {
        ListView list = main.findViewById(R.id.list_group1);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Found by item id rather than title; the last match wins if the id repeats.
            if ("map_refresh".equals(((com.ww.appcore.bean.MineItem) list.getAdapter().getItem(i)).getId())) {
                row = i;
            }
        }
        list.setSelection(row);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        SwitchButton button = list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.switchBtn);
        // The switch flips the stored value between -1 and 0 from whichever it started at.
        boolean on = PreferenceManager.getInstance().getInt("map_refresh") == -1;
        tap(button);
        assertEquals(on ? 0 : -1, (int) PreferenceManager.getInstance().getInt("map_refresh"));

        // The language entry opens the picker and finishes Main.
        clickRow(R.id.list_group1, R.string.language_choice);
        assertEquals(SelectLanguageActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void entriesAndALongPressOnTheNameOpenTheirScreens() {
        // Each entry holds the list id, the row's title string and the screen the tap must open;
        // the loop taps them in order on the same Main.
        Object[][] entries = {{R.id.list_group1, R.string.rs100451, ManagerActivity.class},
                {R.id.list_group1, R.string.rs10906, ReportFormsActivity.class},
                {R.id.list_group1, R.string.rs10274, AccountSecurityActivity.class},
                {R.id.list_group1, R.string.rs10267, InformationSettingActivity.class},
                {R.id.list_group2, R.string.rs10445, UnitSelectActivity.class},
                {R.id.list_group2, R.string.rs10900, ServiceProviderActivity.class},
                {R.id.list_group2, R.string.alarm_push_setting, AlarmSettingActivity.class},
                {R.id.list_group2, R.string.rs10447, AssociationEventListActivity.class},
                {R.id.list_group2, R.string.feedback, FeedbackActivity.class},
                {R.id.list_group2, R.string.about, AboutActivity.class}};
        for (Object[] entry : entries) {
            clickRow((Integer) entry[0], (Integer) entry[1]);
            assertEquals(((Class<?>) entry[2]).getName(), Wait.nextActivity().getComponent().getClassName());
        }
        // A long press on the name, sent directly rather than through touch events, opens the
        // network test screen.
        main.findViewById(R.id.mine_user_acc_tv).performLongClick();
        assertEquals(TestNetActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
    }

    @Test
    public void theStartLoadsTheAccountsPermissionsForBluetoothAndCommandTasks() {
        // The splash start loads the account's permissions into preferences. The test waits for
        // both flags, then reopens Mine so the Bluetooth and command task rows are built from
        // them.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Wait.until(() -> PreferenceManager.getInstance().getBoolean("NET_INSTRUCT_PERMISSION")
                && "1".equals(PreferenceManager.getInstance().getString("BLUETOOTH_PERMISSION")));
        main = openMine();
        clickRow(R.id.list_group2, R.string.string_ww_23031);
        assertEquals(BlueToothListActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
        clickRow(R.id.list_group2, R.string.rs10366);
        assertEquals(CommandTaskListActivity.class.getName(), Wait.nextActivity().getComponent().getClassName());
    }

    @Test
    public void demoAccountHidesAccountSecurityAndFeedback() {
        // The demo flag needs a fresh screen; the check then looks for the hidden rows by item id
        // in both lists.
        PreferenceManager.getInstance().put("IS_DEMO_LOGIN", true);
        main = openMine();
        ListView first = main.findViewById(R.id.list_group1);
        ListView second = main.findViewById(R.id.list_group2);
        for (int i = 0; i < first.getAdapter().getCount(); i++) {
            assertFalse("account_security".equals(((com.ww.appcore.bean.MineItem) first.getAdapter().getItem(i)).getId()));
        }
        for (int i = 0; i < second.getAdapter().getCount(); i++) {
            assertFalse("feedback".equals(((com.ww.appcore.bean.MineItem) second.getAdapter().getItem(i)).getId()));
        }
    }

    @Test
    public void journalUploadsTheLastFiveDaysCrashRowsToThePlatform() {
        // Two crash rows aged 0 and 6 days. The age in days is multiplied as a long: 6 days is
        // 518,400,000 ms before now.
        for (String[] row : new String[][]{{"0", "IllegalStateException: now"}, {"6", "IllegalStateException: old"}}) {
            CrashBean crash = new CrashBean("crash", row[1]);
            crash.setCreateTimeMills(System.currentTimeMillis() - Long.parseLong(row[0]) * 24 * 3600 * 1000);
            DataBase.Companion.getInstance().crashDao().insert(crash);
        }
        // The journal row uploads the crash rows. The admin account's map is read live, so the
        // recent row is waited for and the six-day-old one must be absent.
        clickRow(R.id.list_group2, R.string.rs10263);
        java.util.Map<String, Object> admin = PlatformServer.get().account("userName", "fleetadmin");
        Wait.until(() -> String.valueOf(admin.get("logs")).contains("Exception: now"));
        assertFalse(String.valueOf(admin.get("logs")).contains("Exception: old"));
        // The upload ends with a toast, which is waited for so the test does not end before it
        // shows.
        Wait.until(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
    }
}
