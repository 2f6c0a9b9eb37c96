/*
 * Tests the management tab of the main screen: its account figures, the default home page setting
 * and the customer functions. The customer functions covered are create, transfer, password resets
 * and account info. managementTab logs in, sets band_account_type to 2, clears the
 * AccountSelectionManager instance and opens the tab, then waits for the account name. The @Before
 * keeps the binding of the IterManagerFragmentV2 it finds. pick, open and tap are package-visible
 * and also used by IterManagerCardsTest. They act on the latest dialog or the next started
 * activity, so calls must follow the order in which screens open.
 */
package com.ww.tracknew.wkfragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FirstChildBinding;
import app.binding.FragmentManagerBaseBinding;
import app.dialog.CommonDialog;

import com.wanway.utils.common.Acache;
import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.CreateCustomerActivity;
import com.ww.track.activity.CustomerTransferActivity;
import com.ww.track.activity.DeviceTypeSelectActivity;
import com.ww.track.activity.MainActivity;
import com.ww.track.activity.ManagerActivity;
import com.ww.track.activity.ModifyPasswordActivity;
import com.ww.tracknew.utils.AccountSelectionManager;
import com.ww.tracknew.wkactivity.AccountInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import common.PreferenceManager;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class IterManagerFragmentV2Test {
    private MainActivity main;
    /**
     * Stays null if no IterManagerFragmentV2 is attached, and every test that reads it then fails.
     */
    private FragmentManagerBaseBinding page;

    /** Logs in and opens the management tab, on the logged-in account. */
    static ActivityController<MainActivity> managementTab() {
        Session.logIn("fleetadmin", "fleet123");
        PreferenceManager.getInstance().put("band_account_type", 2);
        // Clearing the instance makes the tab start on the logged-in account instead of one held
        // from an earlier test.
        AccountSelectionManager.setInstance(null);
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab.get();
        // Child 1 of the bottom bar opens the management tab.
        main.bottomTabBar.getChildAt(1).performClick();
        Wait.until(() -> "Harbor Logistics".contentEquals(((TextView) main.findViewById(R.id.account_name)).getText()));
        return tab;
    }

    @Before
    public void openManagementTab() {
        main = managementTab().get();
        for (Object tab : main.getSupportFragmentManager().getFragments()) {
            // If several fragments match, the last one wins.
            if (tab instanceof IterManagerFragmentV2) {
                page = ((IterManagerFragmentV2) tab).binding();
            }
        }
    }

    /** The account's devices online, offline, in all and in alarm, then its month, year and lifelong cards. */
    private void showsFigures(String figures) {
        FirstChildBinding f = page.firstChild;
        // Joins the seven figures with single spaces, for example "2 1 3 23 28 9 2", and retries
        // until they match.
        Wait.until(() -> figures.equals(String.join(" ", f.onlineNum.getText(), f.offlineNum.getText(), f.totalNum.getText(),
                f.alarmNum.getText(), f.monthCardNum.getText(), f.yearCardNum.getText(), f.lifelongCardNum.getText())));
    }

    /** Picks the account with this name in the open account tree. */
    static void pick(String name) {
        // The tree may open after a network answer, so the latest dialog must be an AlertDialog
        // and showing.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by trimmed toString, so leading spaces don't matter, while a path
            // such as "Harbor Logistics / Drivers" must match whole; a name with no match throws
            // AssertionError.
            if (list.getAdapter().getItem(i).toString().trim().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no account " + name);
    }

    /**
     * Clicks the function, fails if the started activity is not the expected class, and builds it
     * from that intent.
     */
    static <T extends Activity> T open(Activity main, int function, Class<T> screen) {
        main.findViewById(function).performClick();
        Intent intent = Wait.nextActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap on a view whose screen drops a second tap until its main looper has run. */
    static void tap(Activity screen, int id) {
        // Running pending main-looper tasks first lets the screen accept this tap.
        ShadowLooper.idleMainLooper();
        screen.findViewById(id).performClick();
    }

    private static Map<String, Object> account(String login) {
        return PlatformServer.get().account("userName", login);
    }

    @Test
    public void showsThePickedAccountsFiguresAndATapOpensItsDevicesOnTheMonitorTab() {
        showsFigures("2 1 3 23 28 9 2");
        // The switch changes what is counted: offline and total each drop by one, and month cards
        // go from 28 to 20.
        page.firstChild.switchBtn.performClick();
        showsFigures("2 0 2 23 20 8 2");
        main.findViewById(R.id.account_name).performClick();
        pick("Harbor Logistics / Drivers");
        showsFigures("0 1 1 0 3 0 0");
        // No year or lifelong cards and no right to them: those rows hide.
        // The rows follow the account's card rights too, whose answer may land after the figures.
        Wait.until(() -> main.findViewById(R.id.layout_year_card).getVisibility() == View.GONE);
        assertTrue(main.findViewById(R.id.layout_month_card).isShown());
        main.findViewById(R.id.layout_offline).performClick();
        // The offline row switches the pager to item 0, the monitor tab.
        Wait.until(() -> main.mViewPager.getCurrentItem() == 0);
    }

    @Test
    public void defaultHomePageIsKeptForTheNextStartAndTheScreenOfItsOwnExits() {
        page.secondChild.btnFirstPage.performClick();
        // The button stores the flag, and a new MainActivity then opens on item 1.
        assertTrue(Acache.get().getBoolean("SETTING_MANAGE_PAGE_FIRST"));
        assertEquals(1, Robolectric.buildActivity(MainActivity.class).setup().get().mViewPager.getCurrentItem());
        ManagerActivity screen = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        screen.findViewById(R.id.func_exit).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void createCustomerAddsTheAccountUnderTheChosenParentWithTheChosenDeviceTypesAndToTheTree() {
        main.findViewById(R.id.account_name).performClick();
        pick("Harbor Logistics");
        CreateCustomerActivity create = open(main, R.id.func_create_customer, CreateCustomerActivity.class);
        tap(create, R.id.tv_save);
        // Saving with nothing filled in is refused with a toast.
        assertEquals(create.getString(R.string.rs10353), ShadowToast.getTextOfLatestToast());
        tap(create, R.id.layout_company_value_from);
        pick("Harbor North");
        ((EditText) create.findViewById(R.id.user_name)).setText("Quay Fleet");
        ((EditText) create.findViewById(R.id.account_name)).setText("quayfleet");
        tap(create, R.id.layout_user_roles);
        RecyclerView roles = (RecyclerView) ((CommonDialog) ShadowDialog.getLatestDialog()).getView(R.id.recycler_view);
        // The roles dialog lists three rows, and the first gives the Sub-dealer role.
        Wait.until(() -> roles.getChildCount() == 3);
        roles.getChildAt(0).performClick();
        assertEquals("Sub-dealer", ((TextView) create.findViewById(R.id.user_roles)).getText().toString());
        tap(create, R.id.layout_switch_month);
        tap(create, R.id.tv_save);
        // A dealer that does not follow its parent needs its own device types.
        assertEquals(create.getString(R.string.rs10208), ShadowToast.getTextOfLatestToast());
        tap(create, R.id.layout_support_device_type);
        Intent pickTypes = Wait.nextActivity();
        DeviceTypeSelectActivity types = Robolectric.buildActivity(DeviceTypeSelectActivity.class, pickTypes).setup().get();
        RecyclerView rows = types.findViewById(R.id.recyclerView);
        Wait.until(() -> rows.getChildCount() == 3);
        // Check all selects the three types in list order, and the second tap clears them again.
        tap(types, R.id.check_all);
        assertEquals("GT06,X3,A9", types.selectName.getText().toString());
        tap(types, R.id.check_all);
        types.searchView.setText("X");
        // Searching "X" leaves one row, which becomes the only choice.
        Wait.until(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        tap(types, R.id.submit);
        // Hands the picked types back to the create screen by hand.
        shadowOf(create).receiveResult(pickTypes, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("X3", ((TextView) create.findViewById(R.id.support_device_type)).getText().toString());

        tap(create, R.id.tv_save);
        Wait.until(create::isFinishing);
        Map<String, Object> made = account("quayfleet");
        // 1005 is Harbor North's id, the parent picked above.
        assertEquals("1005", made.get("parentId"));
        assertEquals("[1] [X3] Quay Fleet", made.get("permissions") + " " + made.get("deviceTypes") + " " + made.get("accountName"));
        main.findViewById(R.id.account_name).performClick();
        // pick throws when the name is absent, so this shows the new account was added to the
        // tree.
        pick("Quay Fleet");
    }

    @Test
    public void aTreePickAfterCreateCustomerClosedDoesNotCrash() {
        main.findViewById(R.id.func_create_customer).performClick();
        // The create screen is destroyed before the pick, which checks that the tree, opened from
        // the main screen, still works.
        Robolectric.buildActivity(CreateCustomerActivity.class, Wait.nextActivity()).setup().destroy();
        main.findViewById(R.id.account_name).performClick();
        pick("Harbor North");
        assertEquals("Harbor North", ((TextView) main.findViewById(R.id.account_name)).getText().toString());
    }

    @Test
    public void customerTransferMovesTheAccountUnderTheNewParent() {
        CustomerTransferActivity transfer = open(main, R.id.func_customer_transfer, CustomerTransferActivity.class);
        transfer.findViewById(R.id.layout_company_value_from).performClick();
        pick("Harbor Logistics / Drivers");
        transfer.findViewById(R.id.layout_company_value).performClick();
        pick("Harbor North");
        transfer.findViewById(R.id.tv_save).performClick();
        // The move is checked through the parentId of the account with login driver01.
        Wait.until(() -> "1005".equals(account("driver01").get("parentId")));
    }

    @Test
    public void aResetLoginPasswordLogsInAndSettingOneOpensThePasswordScreen() {
        main.findViewById(R.id.account_name).performClick();
        pick("Harbor Logistics / Drivers");
        main.findViewById(R.id.func_reset_login_pwd).performClick();
        pick("driver01");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset password is expected to be as123456, and the login is retried until it returns
        // 0.
        Wait.until(() -> Session.logIn("driver01", "as123456") == 0);

        main.findViewById(R.id.func_reset_setting_pwd).performClick();
        pick("driver01");
        Intent set = Wait.nextActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), set.getComponent().getClassName());
        // The password screen receives the picked account's user id as realUserId.
        assertEquals("u1002", set.getStringExtra("realUserId"));
    }

    @Test
    public void accountInfoSavesAnEditedField() {
        main.findViewById(R.id.account_name).performClick();
        pick("Harbor North");
        AccountInfoActivity info = open(main, R.id.func_account_info, AccountInfoActivity.class);
        TextView cards = info.findViewById(R.id.card_type_name);
        // Both the text and the view's visibility are awaited, since the card names arrive after
        // the screen opens.
        Wait.until(() -> "Month cards、Year cards".contentEquals(cards.getText()) && cards.isShown());
        assertEquals("Sub-dealer", ((TextView) info.findViewById(R.id.role_name)).getText().toString());
        ((EditText) info.findViewById(R.id.contact_tel)).setText("+1 555 0199");
        info.findViewById(R.id.tv_save).performClick();
        Wait.until(() -> "+1 555 0199".equals(account("north").get("contactTel")));
        // Saving the edited phone leaves the account's permissions at [1, 12].
        assertEquals(List.of(1, 12), account("north").get("permissions"));
    }
}
