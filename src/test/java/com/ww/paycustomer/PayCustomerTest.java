/*
 * Drives the add account, edit account and add device pay customer screens, each built directly
 * with an accountId extra of 1005, and checks the result in the PlatformServer's records. Before
 * each test, @Before logs in as fleetadmin and sets band_account_type to 2. The north field holds
 * the account map for userName north: the tests write values into it before opening a screen and
 * read it back after a save. Screens answer on other threads, so every check after a click goes
 * through Wait.until.
 */
package com.ww.paycustomer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ww.TRACKINGBD.R;
import com.ww.paycustomer.activity.addaccount.PayCustomerAddAccountActivity;
import com.ww.paycustomer.activity.adddevice.PayCustomerAddDeviceActivity;
import com.ww.paycustomer.activity.editaccount.PayCustomerEditAccountActivity;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.widget.QuicklyAddDeviceEditTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import common.PreferenceManager;

import platform.PlatformServer;

/** The pay customer screens, which nothing in the app opens: each started as its extras say. */
@RunWith(AppTestRunner.class)
public class PayCustomerTest {
    private final Map<String, Object> north = PlatformServer.get().account("userName", "north");

    @Before
    public void logIn() {
        Session.logIn("fleetadmin", "fleet123");
        PreferenceManager.getInstance().put("band_account_type", 2);
    }

    /**
     * Builds the screen through create, start and resume with setup(), passing the account id as
     * the accountId extra.
     */
    private static <T extends Activity> T open(Class<T> screen, String accountId) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("accountId", accountId)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void addAccountCreatesThePayCustomerBelowTheAccountOnceComplete() {
        PayCustomerAddAccountActivity add = open(PayCustomerAddAccountActivity.class, "1005");
        type(add, R.id.email_content, "fleet@quay.example");
        type(add, R.id.password_content, "quay1234");
        type(add, R.id.limit_content, "50");
        // This first ok press comes before the expiry date, role and company are set, so the
        // screen must show the rs10208 toast instead of saving.
        add.findViewById(R.id.ok).performClick();
        assertEquals(add.getString(R.string.rs10208), ShadowToast.getTextOfLatestToast());
        // The expiry date picker is accepted with its preset value through btn_sure.
        add.findViewById(R.id.expire_date_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The role list is an AlertDialog; clicking its item at position 0 picks that role.
        add.findViewById(R.id.role_layout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        type(add, R.id.company_content, "Quay Fleet");
        add.findViewById(R.id.ok).performClick();
        // The account is looked up on the platform only after the screen has finished.
        Wait.until(add::isFinishing);
        Map<String, Object> made = PlatformServer.get().account("userName", "fleet@quay.example");
        // The four fields are joined in one string so a mismatch shows them all at once: parent
        // 1005 from the extra, the typed limit 50, the typed company, and type 2.
        assertEquals("1005 50 Quay Fleet 2", made.get("parentId") + " " + made.get("limit") + " " + made.get("accountName") + " " + made.get("type"));
        // A code of 0 shows the typed password was stored; it also leaves the app logged in as the
        // new account.
        assertEquals(0, Session.logIn("fleet@quay.example", "quay1234"));
    }

    @Test
    public void editAccountShowsTheCustomerAndSavesAnEditedField() {
        // Seeds limit 10, an expiry date and type 2 on north before the screen loads it.
        north.putAll(Map.of("limit", "10", "expireDate", "2027-01-31", "type", "2"));
        PayCustomerEditAccountActivity edit = open(PayCustomerEditAccountActivity.class, "1005");
        TextView email = edit.findViewById(R.id.email_content);
        // The fields fill only after the account request returns, so the email field reading north
        // marks the load as done.
        Wait.until(() -> "north".contentEquals(email.getText()));
        // The seeded type 2 is shown as Sub-dealer.
        assertEquals("Sub-dealer", ((TextView) edit.findViewById(R.id.role_content)).getText().toString());
        type(edit, R.id.limit_content, "12");
        edit.findViewById(R.id.ok).performClick();
        Wait.until(() -> "12".equals(north.get("limit")));
        // Only the limit was typed, so the expiry date and contact user must keep their loaded
        // values through the save.
        assertEquals("2027-01-31 Sam North", north.get("expireDate") + " " + north.get("contactUser"));
    }

    @Test
    public void addDeviceMovesTheDevicesToTheCustomer() {
        north.put("limit", "10");
        PayCustomerAddDeviceActivity add = open(PayCustomerAddDeviceActivity.class, "1005");
        // The limit label reading 10 marks the account as loaded before a device is entered.
        Wait.until(() -> "10".contentEquals(((TextView) add.findViewById(R.id.limit_content)).getText()));
        ((QuicklyAddDeviceEditTextView) add.findViewById(R.id.input_device)).setData("860000000000029");
        add.findViewById(R.id.ok).performClick();
        // Success is read from entry 1 of the platform's device list, whose accountId must become
        // 1005.
        Wait.until(() -> "1005".equals(PlatformServer.get().devices.get(1).get("accountId")));
    }
}
