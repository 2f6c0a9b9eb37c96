/*
 * Exercises the card and transfer functions reached from the management tab. These are year-card
 * renewal, adding an IMEI by scanning a QR code from an album picture, moving card counts and
 * devices between accounts, and charging a device into a company. Each test starts from the tab
 * that IterManagerFragmentV2Test.managementTab opens, and reaches its screen through that class's
 * open, tap and pick helpers. Outcomes are read from the test platform server's device and account
 * data, and Wait.until covers the asynchronous answers.
 */
package com.ww.tracknew.wkfragement;

import static com.ww.tracknew.wkfragement.IterManagerFragmentV2Test.open;
import static com.ww.tracknew.wkfragement.IterManagerFragmentV2Test.pick;
import static com.ww.tracknew.wkfragement.IterManagerFragmentV2Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Rows;
import com.ww.track.Wait;
import com.ww.track.activity.BatchRenewalActivity;
import com.ww.track.activity.CardRechargeJournalActivity;
import com.ww.track.activity.CardTransferActivity;
import com.ww.track.activity.CompanyAddActivity;
import com.ww.track.activity.DeviceTransferActivity;
import com.ww.track.activity.MainActivity;
import com.ww.track.activity.ScanCaptureActivity;
import com.ww.tracknew.wkactivity.ServerInformationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.Map;

import javax.imageio.ImageIO;

import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class IterManagerCardsTest {
    /**
     * The controller is kept so a test can pause and resume the main screen to make it reload its
     * figures.
     */
    private ActivityController<MainActivity> tab;
    private MainActivity main;

    @Before
    public void openManagementTab() {
        tab = IterManagerFragmentV2Test.managementTab();
        main = tab.get();
    }

    /**
     * Linear search of the server's devices by IMEI; it returns null when none matches, so a later
     * get on the result throws NullPointerException.
     */
    private static Map<String, Object> device(String imei) {
        for (Map<String, Object> device : PlatformServer.get().devices) {
            if (device.get("imei").equals(imei)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Reads one count from the account's "cards" map, keyed by a kind string such as "1" or "12";
     * any numeric type is accepted through Number.
     */
    private static int cards(String login, String kind) {
        return ((Number) ((Map<?, ?>) PlatformServer.get().account("userName", login).get("cards")).get(kind)).intValue();
    }

    /** The device's expiry is at least a year after the seed's. */
    private static void renewedAYear(String imei, String seedExpiry) {
        // Passes when the new expiry equals or follows the seed plus one year; for example, a seed
        // of 2027-03-01 needs 2028-03-01 or later.
        assertFalse(LocalDate.parse(String.valueOf(device(imei).get("expireTime"))).isBefore(LocalDate.parse(seedExpiry).plusYears(1)));
    }

    @Test
    public void yearCardRenewalOfTwoDevicesMovesTheirExpiryTakesTwoCardsAndShowsInTheLog() {
        BatchRenewalActivity renewal = open(main, R.id.layout_year_card, BatchRenewalActivity.class);
        // The balance must load before saving; the empty save must then be refused with the
        // no-device toast.
        Wait.until(() -> "8".contentEquals(renewal.tvYearCard.getText()));
        tap(renewal, R.id.tv_save);
        assertEquals(renewal.getString(R.string.renewal_no_device), ShadowToast.getTextOfLatestToast());
        // Two IMEIs, one per line.
        renewal.deviceInput.setData("860000000000011\n860000000000029");
        tap(renewal, R.id.tv_save);
        Wait.until(renewal::isFinishing);
        renewedAYear("860000000000011", "2027-03-01");
        renewedAYear("860000000000029", "2027-05-10");
        // Eight year cards less the two used leaves 6.
        assertEquals(6, cards("fleetadmin", "12"));
        // Back on the page: its year cards are the platform's, the account's 6 and the one below it.
        tab.pause().resume();
        Wait.until(() -> "7".contentEquals(((TextView) main.findViewById(R.id.year_card_num)).getText()));

        CardRechargeJournalActivity journal = open(main, R.id.func_recharge_journal, CardRechargeJournalActivity.class);
        RecyclerView rows = journal.findViewById(R.id.recyclerView);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);
        // The regex strips the last " | ..." column, which is not checked; the IMEIs are listed in
        // the order shown.
        assertEquals("Renewal: 2 Year cards | 860000000000029, 860000000000011", Rows.texts(rows).get(0).replaceFirst(" \\| [^|]*$", ""));
    }

    @Test
    public void aQrCodeInAnAlbumPictureAddsItsImei() throws Exception {
        BatchRenewalActivity renewal = open(main, R.id.func_renewal, BatchRenewalActivity.class);
        // Builds a 200×200 PNG of the IMEI's QR code pixel by pixel, black where the matrix bit is
        // set and white elsewhere, for the album pick to return.
        File picture = File.createTempFile("code", ".png");
        BitMatrix code = new QRCodeWriter().encode("860000000000037", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", picture);
        renewal.deviceInput.setData("860000000000029");
        // With the camera permission granted, the scan button starts the capture screen instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        renewal.findViewById(R.id.custom_scan).performClick();
        Intent scanning = Wait.nextActivity();
        ScanCaptureActivity scan = Robolectric.buildActivity(ScanCaptureActivity.class, scanning).setup().get();
        scan.findViewById(R.id.albumLayout).performClick();
        // The album button starts a picker for a result, and that result is faked with the picture
        // file's URI.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Decoding the picture finishes the scan screen straight away.
        assertTrue(scan.isFinishing());
        shadowOf(renewal).receiveResult(scanning, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // The scanned IMEI is appended after the one already entered.
        assertEquals("[860000000000029, 860000000000037]", renewal.deviceInput.getResponseList().toString());
    }

    @Test
    public void cardTransferMovesTheCounts() {
        CardTransferActivity transfer = open(main, R.id.func_card_transfer, CardTransferActivity.class);
        tap(transfer, R.id.layout_company_value_from);
        pick("Harbor Logistics");
        Wait.until(() -> "20".contentEquals(transfer.tvMonthCard.getText()));
        tap(transfer, R.id.layout_company_value);
        pick("Harbor North");
        Wait.until(() -> "Month cards:5".contentEquals(transfer.targetMonth.getText()));
        // Moving 4 month cards and 1 year card: the source goes from 20 to 16 month cards and the
        // target from 5 to 9.
        transfer.targetMonthInput.setText("4");
        transfer.targetYearInput.setText("1");
        tap(transfer, R.id.tv_save);
        // The target's month count is awaited so the transfer has answered before the other counts
        // are read.
        Wait.until(() -> cards("north", "1") == 9);
        assertEquals("16 7 2", cards("fleetadmin", "1") + " " + cards("fleetadmin", "12") + " " + cards("north", "12"));
        // A source without the right to lifelong cards hides their balance.
        Wait.until(() -> "16".contentEquals(transfer.tvMonthCard.getText()));
        tap(transfer, R.id.layout_company_value_from);
        pick("Harbor North");
        Wait.until(() -> "9".contentEquals(transfer.tvMonthCard.getText()));
        assertEquals(View.GONE, transfer.ll_life.getVisibility());
    }

    @Test
    public void deviceTransferMovesTheDevices() {
        DeviceTransferActivity transfer = open(main, R.id.func_device_transfer, DeviceTransferActivity.class);
        transfer.deviceInput.setData("860000000000029");
        transfer.findViewById(R.id.layout_company_value).performClick();
        pick("Harbor North");
        transfer.findViewById(R.id.tv_save).performClick();
        // 1005 is the id the device must land on after picking Harbor North.
        Wait.until(() -> "1005".equals(device("860000000000029").get("accountId")));
    }

    @Test
    public void companyAddChargesTheDevicesIntoTheCompanyAndShowsTheServer() {
        CompanyAddActivity add = open(main, R.id.func_company_add, CompanyAddActivity.class);
        tap(add, R.id.btn_server_information);
        ServerInformationActivity server = Robolectric.buildActivity(ServerInformationActivity.class, Wait.nextActivity()).setup().get();
        // The expected port comes from the base URL property the tests run against, and the
        // expected IP is 127.0.0.1.
        String port = String.valueOf(java.net.URI.create(System.getProperty("track.baseUrl")).getPort());
        Wait.until(() -> "127.0.0.1".equals(server.binding().txtIp.getText().toString()) && port.equals(server.binding().portText.getText().toString()));
        tap(add, R.id.tv_company_value);
        pick("Harbor North");
        // The device types and card kinds are asked for with the screen, beside the account tree.
        Wait.until(() -> !add.devTypes.isEmpty() && !add.cardTypes.isEmpty());
        tap(add, R.id.tv_dev_value);
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 picks the second device type; item 0 below picks the first card kind.
        types.getListView().performItemClick(null, 1, 1);
        tap(add, R.id.tv_card_value);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((EditText) add.findViewById(R.id.et_year)).setText("1");
        add.deviceInput.setData("860000000000037");
        tap(add, R.id.tv_save);
        Wait.until(add::isFinishing);
        // The device must now belong to 1005, and fleetadmin's kind "1" count must read 19.
        assertEquals("1005 19", device("860000000000037").get("accountId") + " " + cards("fleetadmin", "1"));
    }
}
