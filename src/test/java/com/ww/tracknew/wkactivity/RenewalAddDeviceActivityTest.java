/*
 * Runs the device renewal screen for one account: listing plans, switching currency, picking a
 * plan and paying for a device. The payment service answers unpaid, so a toast reports it and the
 * device's expiry stays unset.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BaseRenewalMealBinding;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class RenewalAddDeviceActivityTest {
    @Test
    public void aPlanPaidForStaysUnappliedAsThePaymentServiceAnswersUnpaid() {
        Session.logIn("fleetadmin", "fleet123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenewalAddDeviceActivity.class).putExtra("accountId", 1001);
        BaseRenewalMealBinding screen = Robolectric.buildActivity(RenewalAddDeviceActivity.class, intent).setup().get().binding();
        RecyclerView plans = screen.mealView.findViewById(R.id.recycler_view);
        // Each plan row reads as Rows.text joins it: name, currency sign, price and further
        // amounts.
        assertEquals("[1 month | $ | 2.50 | $2.50 | Auto, 1 year | $ | 24 | $30 | $2]", Rows.texts(plans).toString());
        screen.chooseCurrency.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The second currency in the dialog list reprices the plans; the second plan then shows as
        // EU, € and 22.
        Rows.of(plans).get(1).performClick();
        assertEquals("EU € 22", screen.chooseCurrency.getText() + " " + screen.unit.getText() + " " + screen.price.getText());
        screen.inputDevice.setData("860000000000011");
        // td submits the payment; the toast carries the renewal_unpaid string and the first device
        // still has no expireTime.
        screen.td.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.renewal_unpaid), ShadowToast.getTextOfLatestToast());
        assertNull(PlatformServer.get().devices.get(0).get("expireTime"));
    }
}
