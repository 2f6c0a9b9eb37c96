/*
 * Drives the command-task screens end to end under Robolectric against the in-process
 * PlatformServer. Each test logs in, builds the task list and adds tasks through the add screen.
 * It then follows the list into the log, history and edit screens, checking both the row texts and
 * the task maps the server holds. The static helpers next, dialog, toast and row wait out the
 * app's asynchronous work, and the replay test reuses them. Rows are matched by prefixes of the
 * text Rows.text builds, with fields separated by " | ", rather than by individual views.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.dialog.CommonDialog;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class CommandTaskTest {
    /**
     * Built fresh in logIn before every test, so each test starts on the list screen of a
     * logged-in session.
     */
    private CommandTaskListActivity list;

    @Before
    public void logIn() {
        // The session is opened first so the activity built on the next line starts logged in.
        Session.logIn("fleetadmin", "fleet123");
        list = Robolectric.buildActivity(CommandTaskListActivity.class).setup().get();
    }

    /**
     * Waits for the next intent the app starts and fails the test if it targets a different
     * screen. It then builds and sets up type with that same intent, so the extras the app put in
     * reach the new activity.
     */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = Wait.nextActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The showing dialog that has a view with this id. */
    public static CommonDialog dialog(int id) {
        // A one-element array lets the lambda given to Wait.until store what it finds; if several
        // showing dialogs match, the last one in the list wins.
        CommonDialog[] found = new CommonDialog[1];
        Wait.until(() -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                // Dialogs that were shown and later dismissed can still be among the shown
                // dialogs, so isShowing is checked as well as the view id.
                if (shown.isShowing() && shown instanceof CommonDialog && ((CommonDialog) shown).getView(id) != null) {
                    found[0] = (CommonDialog) shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text of the latest toast (blankj ToastUtils shows its own view). */
    public static String toast() {
        // Returns null before any toast has appeared, so a wait such as "Wrong
        // password".equals(toast()) keeps polling instead of throwing.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    public static View row(RecyclerView rows, String startingWith) {
        // The wait makes sure a matching row is bound first, because the get() below throws on an
        // empty Optional; of several matches the first in row order is returned.
        Wait.until(() -> Rows.texts(rows).stream().anyMatch(text -> text.startsWith(startingWith)));
        return Rows.of(rows).stream().filter(row -> Rows.text(row).startsWith(startingWith)).findFirst().get();
    }

    /** Adds a task on the screen the list's "+" opens, with the command that takes a speed. */
    private void addTask(String name, String imeis) {
        ((Toolbar) list.findViewById(R.id.m_toolbar)).getMenu().performIdentifierAction(R.mipmap.icon_ww_command_task_add, 0);
        // The toolbar's add action on the line above must have started the add screen; next fails
        // the test otherwise.
        CommandTaskAddActivity add = next(CommandTaskAddActivity.class);
        ((EditText) add.findViewById(R.id.name_input)).setText(name);
        ((EditText) add.findViewById(R.id.custom_input)).setText(imeis);
        // Tapping the command text opens a dialog listing commands, and the row starting with
        // "Speed limit" is picked from its recycler view.
        add.findViewById(R.id.command_text).performClick();
        row((RecyclerView) dialog(R.id.recycler_view).getView(R.id.recycler_view), "Speed limit").performClick();
        // Picking that command adds one parameter field to param_layout, pre-filled with 80, which
        // the saved task carries as its speed parameter.
        assertEquals("80", ((EditText) ((ViewGroup) add.findViewById(R.id.param_layout)).getChildAt(0)).getText().toString());
        add.findViewById(R.id.save).performClick();
        // Saving closes the add screen; waiting for that means the platform holds the new task
        // before the caller reads it.
        Wait.until(add::isFinishing);
    }

    @Test
    public void anAddedTaskIsListedAndItsRunSplitsTheDevicesByStatus() {
        // Two IMEIs, one per line, typed into the quick input.
        addTask("Night check", "860000000000011\n860000000000037");
        Map<String, Object> task = PlatformServer.get().tasks.get(0);
        // The quick input lists the newest IMEI first.
        assertEquals(List.of("860000000000037", "860000000000011"), task.get("imeis"));
        assertEquals(Map.of("speed", "80"), task.get("params"));
        // A list row joins name, status, command and device count, here 2 for the two IMEIs; its
        // log button opens the runs of that task.
        row(list.findViewById(R.id.recycler_view), "Night check | In progress | Speed limit | 2").findViewById(R.id.log).performClick();

        CommandTaskLogActivity log = next(CommandTaskLogActivity.class);
        View run = row(log.findViewById(R.id.recycler_view), "Night check | Speed limit");
        // The run row ends with its counts: 2 devices in all, 1 replied, 1 unanswered and 0 not
        // supported. The full row text is passed as the failure message.
        assertTrue(Rows.text(run), Rows.text(run).endsWith("2 | All | 1 | Replied | 1 | Unanswered | 0 | Not supported | Resend"));
        run.findViewById(R.id.btn_num_all).performClick();

        // Tapping the all count opened the history of that run's devices; the replied and
        // unanswered buttons then each narrow it from 2 rows to 1.
        CommandTaskHistoryActivity history = next(CommandTaskHistoryActivity.class);
        RecyclerView devices = history.findViewById(R.id.recycler_view);
        Wait.until(() -> Rows.texts(devices).size() == 2);
        history.findViewById(R.id.btn_replied).performClick();
        Wait.until(() -> Rows.texts(devices).size() == 1);
        assertTrue(Rows.texts(devices).toString(), Rows.texts(devices).get(0).startsWith("860000000000011 | Blue Van | Replied"));
        history.findViewById(R.id.btn_unanswered).performClick();
        // row waits for the unanswered device to be bound before the count of 1 is checked.
        row(devices, "860000000000037 | Forklift | Unanswered");
        assertEquals(1, Rows.texts(devices).size());
    }

    @Test
    public void cancelAndEditChangeTheTaskOnThePlatform() {
        addTask("Morning", "860000000000037");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Cancelling asks for confirmation in a dialog that has a sure button.
        row(rows, "Morning | In progress").findViewById(R.id.cancel).performClick();
        dialog(R.id.sure).getView(R.id.sure).performClick();
        // Idling the main looper for 3 seconds lets work queued after the confirmation run before
        // the list is read again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        row(rows, "Morning | Cancelled");
        // On the platform, the cancelled task now holds status 2.
        assertEquals(2, PlatformServer.get().tasks.get(0).get("status"));

        row(rows, "Morning").findViewById(R.id.detail).performClick();
        CommandTaskAddActivity edit = next(CommandTaskAddActivity.class);
        EditText name = edit.findViewById(R.id.name_input);
        // The edit screen fills in the task asynchronously; waiting for both the name and the
        // single speed field means the save sends a complete task.
        Wait.until(() -> "Morning".equals(name.getText().toString()) && ((ViewGroup) edit.findViewById(R.id.param_layout)).getChildCount() == 1);
        name.setText("Morning round");
        edit.findViewById(R.id.save).performClick();
        Wait.until(edit::isFinishing);
        // The edit updates the same record, so the renamed task is still the first on the server.
        assertEquals("Morning round", PlatformServer.get().tasks.get(0).get("name"));
    }

    @Test
    public void theOtherSortOrderAfterASecondPageListsItsFirstPage() {
        addTask("Alpha", "860000000000011");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The reload after adding it is done before the tasks below are added and the list refreshed.
        row(rows, "Alpha");
        // The twenty copies below take Alpha's fields but get their own ids and names, and
        // operation times later by 1 to 20, making 21 tasks in all.
        Map<String, Object> alpha = PlatformServer.get().tasks.get(0);
        for (int i = 1; i <= 20; i++) {
            Map<String, Object> task = new HashMap<>(alpha);
            // For i = 1 the id is t2, so the copies run from t2 to t21.
            task.put("id", "t" + (i + 1));
            task.put("name", "Task " + i);
            task.put("operationTime", (Long) alpha.get("operationTime") + i);
            PlatformServer.get().tasks.add(task);
        }
        SmartRefreshLayout layout = list.binding().refreshLayout;
        // The refresh listener is read from SmartRefreshLayout's private field and called directly
        // instead of a pull gesture; the first page then holds 20 rows.
        ReflectionHelpers.<OnRefreshListener>getField(layout, "mRefreshListener").onRefresh(layout);
        Wait.until(() -> rows.getAdapter().getItemCount() == 20);
        // Loading more brings in the 21st task, so the list now spans two pages.
        ReflectionHelpers.<OnLoadMoreListener>getField(layout, "mLoadMoreListener").onLoadMore(layout);
        Wait.until(() -> rows.getAdapter().getItemCount() == 21);
        // Tapping the title switches the sort order. The list restarts at a first page of 20 rows,
        // not the 21 already loaded, and Alpha, which has the earliest operationTime, comes first.
        list.binding().titleText.performClick();
        Wait.until(() -> Rows.texts(rows).get(0).startsWith("Alpha |"));
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theFilterAndAWrongResendPasswordAreHeard() {
        addTask("Alpha", "860000000000011");
        addTask("Beta", "860000000000037");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Both tasks listed: the reloads after adding them are done before the filter's own.
        row(rows, "Alpha");
        row(rows, "Beta");
        // The button opens the filter dialog, which is found here by its reset button.
        list.binding().button.performClick();
        CommonDialog filter = dialog(R.id.btn_rest);
        ((EditText) filter.getView(R.id.input)).setText("bet");
        // Filtering on "bet" leaves only Beta, which shows that the match ignores case.
        filter.getView(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Wait.until(() -> Rows.texts(rows).size() == 1);
        row(rows, "Beta").findViewById(R.id.log).performClick();

        CommandTaskLogActivity log = next(CommandTaskLogActivity.class);
        // The send button on Beta's run opens a resend dialog that asks for a password.
        row(log.findViewById(R.id.recycler_view), "Beta").findViewById(R.id.send).performClick();
        CommonDialog resend = dialog(R.id.txt_pwd);
        ((EditText) resend.getView(R.id.txt_pwd)).setText("not-my-password");
        resend.getView(R.id.btn_sure).performClick();
        // A wrong password is answered with a toast rather than a resend.
        Wait.until(() -> "Wrong password".equals(toast()));
        // The first device of the second task's first run still has status 0, so nothing was
        // resent.
        assertEquals(0, ((List<Map<String, Object>>) ((List<Map<String, Object>>) PlatformServer.get().tasks.get(1).get("runs")).get(0).get("devices")).get(0).get("status"));
    }
}
