/*
 * Robolectric tests for the IMEI check dialog, the distance input dialog and the confirm helper.
 * Each test builds an About screen and registers it with DialogUtils before any dialog is made.
 * The tests collect callback values in lists and check them after clicking the dialogs' buttons.
 */
package app.command.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import util.DialogUtils;

@RunWith(AppTestRunner.class)
public class CommandDialogsTest {
    /**
     * DialogUtils.init runs before a dialog is shown on the new activity.
     */
    private static AboutActivity screen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        DialogUtils.init(about);
        return about;
    }

    @Test
    public void theImeiCheckListsTheDevicesTheStandInKnows() {
        // Logs in so the check request has an account.
        Session.logIn("fleetadmin", "fleet123");
        ImeiCheckResultDialog check = new ImeiCheckResultDialog(screen());
        List<List<String>> reported = new ArrayList<>();
        // Of the two IMEIs, only "860000000000011" is expected among the passed rows; the callback
        // shows the result and records the successes.
        check.checkImeis(List.of("860000000000011", "123"), "import", null, (ok, passed, refused, msg) -> {
            // add always returns true, so the lambda gives back the Unit that the Kotlin callback
            // needs.
            check.showResult(passed, refused, (errors, successes) -> reported.add(successes) ? Unit.INSTANCE : null);
            return Unit.INSTANCE;
        });
        // Waits because the check answers asynchronously.
        Wait.until(() -> check.dialog != null && check.dialog.isShowing());
        assertEquals(List.of("860000000000011"), Rows.texts(check.recyclerView));
        check.dialog.getView(R.id.btn_sure).performClick();
        assertEquals(List.of(List.of("860000000000011")), reported);
    }

    @Test
    public void theDistanceTypedReachesTheCallerAndTheConfirmRunsItsListener() {
        List<Object> got = new ArrayList<>();
        DistanceInputDialog distance = new DistanceInputDialog(screen());
        // The asserts show "007" appears as "7" and that " 12 " reaches the callback as "12".
        distance.showInputDialog("007", true, value -> got.add(value) ? Unit.INSTANCE : null);
        assertEquals("7", ((EditText) distance.dialog.getView(R.id.input)).getText().toString());
        ((EditText) distance.dialog.getView(R.id.input)).setText(" 12 ");
        distance.dialog.getView(R.id.btn_sure).performClick();
        // Both listeners add to got, so the cancel click adds its own view as the second entry.
        new ConfirmDialogHelper(screen()).showSureDialog("Title", "Sure?", got::add, got::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("12", got.get(0));
        assertEquals(R.id.cancel, ((View) got.get(1)).getId());
        // The cancel click also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
