/*
 * Drives the event-association screens against the in-process PlatformServer, whose account 1001
 * starts with one rule, Depot watch. Robolectric only records the activities the app starts, so
 * next takes each recorded intent, builds that screen, runs the given taps and hands the result
 * back to the calling screen. row waits for a list row by its name text. rules reads the stored
 * rules afresh on every call, so each test can check the platform as well as the screens.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.dialog.CommonDialog;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class AssociationEventListActivityTest {
    /**
     * The controller is kept, not just its activity, so a test can pause and resume the list
     * before looking for a newly saved rule.
     */
    private ActivityController<AssociationEventListActivity> list;

    @Before
    public void open() {
        Session.logIn("fleetadmin", "fleet123");
        list = Robolectric.buildActivity(AssociationEventListActivity.class).setup();
    }

    private static List<Map<String, Object>> rules() {
        // The account's events value is cast without a check; because it is read again on each
        // call, conditions inside Wait.until see the platform's changes.
        return (List<Map<String, Object>>) PlatformServer.get().account("accountId", "1001").get("events");
    }

    /** The row of a list that shows this text, once it is there. */
    private static View row(Activity screen, int listId, String text) {
        RecyclerView rows = screen.findViewById(listId);
        // A one-element array lets the lambda record the match, since a lambda can only capture
        // effectively final locals.
        View[] found = new View[1];
        Wait.until(() -> {
            // Only the RecyclerView's current child views are checked, and every child must hold a
            // name TextView; when several rows match, the last one is kept.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(text)) {
                    found[0] = rows.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the screen the app opened last; use taps it, and what it hands back goes to from. */
    private static <T extends Activity> T next(Class<T> type, Activity from, Consumer<T> use) {
        Intent intent = Wait.nextActivity();
        // Fails at once if the app opened a different screen from the one the step expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        use.accept(screen);
        // from is null when the caller needs nothing back, as when the list screen opens the add
        // screen.
        if (from != null) {
            // The result is delivered after use has run, so what the taps set, such as the picked
            // fence, reaches the add screen the way the system would deliver it.
            shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        return screen;
    }

    private static void back(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void ruleAddedWithTypeDeviceFenceAndPushIsListedAndKept() {
        list.get().findViewById(R.id.add).performClick();
        AssociationAddActivity add = next(AssociationAddActivity.class, null, screen -> { });
        ((TextView) add.findViewById(R.id.input_name)).setText("Gate watch");
        ((TextView) add.findViewById(R.id.custom_input)).setText("860000000000029");
        // Each row of the add screen opens its own picker: commandTitle opens the event type,
        // layoutRight the fence or route, and layoutCenter the push settings.
        add.binding().commandTitle.performClick();
        next(AssociationEventTypeSelectActivity.class, add, screen -> row(screen, R.id.myrecycleview_common, "Enter fence").performClick());
        add.binding().layoutRight.performClick();
        next(AssociationEventFenceRouteSelectActivity.class, add, screen -> row(screen, R.id.recycler_view, "Port gate").performClick());
        add.binding().layoutCenter.performClick();
        next(AssociationPushSettingActivity.class, add, screen -> {
            // fourthRow and then pushLayout are tapped, and the test waits until the push content
            // holds text starting with <p> before going back.
            screen.binding().fourthRow.performClick();
            ((app.binding.SettingsPushBinding) screen.binding()).pushLayout.performClick();
            Wait.until(() -> screen.binding().txtPushContent.getText().toString().startsWith("<p>"));
            back(screen);
        });
        assertEquals("Enter fence", add.binding().commandTitle.getText().toString());
        assertEquals("Port gate", add.binding().txtConditionalAssociation.getText().toString());
        // labelPrimary saves the rule; the wait needs both a second stored rule and the add screen
        // finishing.
        add.binding().labelPrimary.performClick();
        Wait.until(() -> rules().size() == 2 && add.isFinishing());

        // The new rule follows the seeded one at index 1. Its scope id f2 is the fence picked as
        // Port gate, and its push content keeps the {device} placeholder.
        Map<String, Object> rule = rules().get(1);
        assertEquals("Gate watch", rule.get("name"));
        assertEquals(List.of("860000000000029"), rule.get("imeis"));
        assertEquals("Enter fence", ((Map<?, ?>) rule.get("type")).get("name"));
        assertEquals("f2", ((Map<?, ?>) rule.get("scope")).get("id"));
        assertEquals(true, rule.get("pushApp"));
        assertTrue(String.valueOf(rule.get("pushContent")).contains("{device}"));
        // Pausing and resuming the list before the row lookup checks that the saved rule appears
        // on the list, not only on the platform.
        list.pause().resume();
        row(list.get(), R.id.recycler_view, "Gate watch");
    }

    @Test
    public void switchingOffAndDeletingARuleChangeThePlatform() {
        View depot = row(list.get(), R.id.recycler_view, "Depot watch");
        depot.findViewById(R.id.switch_status).performClick();
        // Status is read through Number, so the check holds whatever numeric type the platform
        // stores; it must be 0 after the switch tap.
        Wait.until(() -> ((Number) rules().get(0).get("status")).intValue() == 0);
        // Deleting asks first. The latest dialog's positive button confirms, and the wait then
        // needs the rule gone from both the platform and the list.
        depot.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> rules().isEmpty() && ((RecyclerView) list.get().findViewById(R.id.recycler_view)).getChildCount() == 0);
    }

    @Test
    public void editingARuleSetsItsCommandAndAWebhookThePlatformTakes() {
        row(list.get(), R.id.recycler_view, "Depot watch").performClick();
        AssociationAddActivity edit = next(AssociationAddActivity.class, null, screen -> { });
        // The edit screen fills its name from the tapped rule, so the test waits for Depot watch
        // before changing anything.
        Wait.until(() -> "Depot watch".contentEquals(((TextView) edit.findViewById(R.id.input_name)).getText()));
        edit.binding().layoutTime.performClick();
        next(AssociationActionCommandActivity.class, edit, screen -> {
            screen.binding().txtCommandContent.setText("RELAY,1#");
            screen.binding().selectCommand.performClick();
            back(screen);
        });
        edit.binding().layoutFooter.performClick();
        next(AssociationWebHookSettingActivity.class, edit, screen -> {
            // An ftp address is refused with a message and the screen stays open; an https address
            // is taken and the screen finishes on back.
            screen.binding().input.setText("ftp://hooks.example/e");
            back(screen);
            Wait.until(() -> "Not an http or https URL".contentEquals(screen.binding().result.getText()));
            screen.binding().input.setText("https://hooks.example/e");
            back(screen);
            Wait.until(screen::isFinishing);
        });
        edit.binding().labelPrimary.performClick();
        // Saving writes the webhook, the command text and a command device list of
        // 860000000000011, although no device was typed on this screen.
        Wait.until(() -> "https://hooks.example/e".equals(rules().get(0).get("webhook")));
        assertEquals("RELAY,1#", rules().get(0).get("command"));
        assertEquals(List.of("860000000000011"), rules().get(0).get("commandImeis"));
    }

    @Test
    public void aRuleWithNoNameIsRefused() {
        list.get().findViewById(R.id.add).performClick();
        AssociationAddActivity add = next(AssociationAddActivity.class, null, screen -> { });
        ((TextView) add.findViewById(R.id.custom_input)).setText("860000000000029");
        // With a device but no name, saving shows the event_name_empty toast, and the platform
        // still holds only the seeded rule.
        add.binding().labelPrimary.performClick();
        assertEquals(add.getString(R.string.event_name_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rules().size());
        // Backing out of the unsaved screen asks for confirmation, and its positive button lets
        // the screen finish.
        back(add);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(add::isFinishing);
    }

    @Test
    public void logListsASeededTriggerWhoseDetailShowsItsConditionAndDevicesAndFiltersByDate() {
        list.get().findViewById(R.id.log).performClick();
        AssociationEventLogListActivity log = next(AssociationEventLogListActivity.class, null, screen -> { });
        row(log, R.id.recycler_view, "Depot watch").performClick();
        AssociationEventLogDetailActivity detail = next(AssociationEventLogDetailActivity.class, null, screen -> { });
        // The detail's condition reads as the event type and the scope joined by a slash.
        assertEquals("Enter fence / Depot", ((TextView) detail.findViewById(R.id.condition)).getText().toString());
        detail.findViewById(R.id.quantity).performClick();
        // The device count opens a CommonDialog that lists the trigger's one device; tapping that
        // device copies its IMEI to the clipboard.
        RecyclerView devices = (RecyclerView) ((CommonDialog) ShadowDialog.getLatestDialog()).getView(R.id.recycler_view);
        Wait.until(() -> devices.getChildCount() == 1);
        devices.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("860000000000011", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        log.findViewById(R.id.date).performClick();
        CommonDialog filter = (CommonDialog) ShadowDialog.getLatestDialog();
        filter.getView(R.id.btn_start_date).performClick();
        // The filter dialog opens a second dialog for the start date. Its DatePicker months are
        // zero-based, so month 0 is January.
        CommonDialog picker = (CommonDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) picker.getView(R.id.date_picker)).updateDate(2026, 0, 1);
        picker.getView(R.id.btn_sure).performClick();
        filter.getView(R.id.btn_sure).performClick();
        // With that start date no seeded trigger is listed, and the date label begins with the
        // chosen day.
        Wait.until(() -> ((RecyclerView) log.findViewById(R.id.recycler_view)).getChildCount() == 0);
        assertTrue(((TextView) log.findViewById(R.id.date)).getText().toString().startsWith("2026-01-01"));
        // The filter opens afresh on all dates: confirmed so, it lists all again.
        log.findViewById(R.id.date).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).getView(R.id.btn_sure).performClick();
        row(log, R.id.recycler_view, "Depot watch");
    }
}
