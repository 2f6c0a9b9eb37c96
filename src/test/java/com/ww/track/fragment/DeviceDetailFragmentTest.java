/*
 * Hosts the device detail fragment for one IMEI and checks three things: the device's name and
 * type, the panorama opened from the picture at the device's latitude, and the share dialog. In
 * that dialog, each hours choice asks the platform for a new link, and sharing sends the current
 * link through a chooser. Each platform request is awaited by polling the fragment's fields.
 */
package com.ww.track.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Session;
import com.ww.track.Wait;
import com.ww.track.activity.PanoramaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import platform.PlatformServer;

/** The old device detail (nothing in the app opens it): the device, its street view and a shared link. */
@RunWith(AppTestRunner.class)
public class DeviceDetailFragmentTest {

    @Test
    public void showsTheDeviceItsStreetViewAndSharesALinkForTheChosenHours() {
        Session.logIn("fleetadmin", "fleet123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle data = new Bundle();
        data.putString("imei", "860000000000029");
        // The fragment reads the IMEI from a bundle stored under "data" in its arguments, not from
        // the arguments directly.
        Bundle args = new Bundle();
        args.putBundle("data", data);
        DeviceDetailFragment detail = new DeviceDetailFragment();
        detail.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        Wait.until(() -> detail.deviceLoaded);
        assertEquals("Truck 7", detail.deviceNameTv.getText().toString());
        assertEquals("GT06-Wired", detail.dataDeviceType.getText().toString());

        host.findViewById(R.id.device_panorama_iv).performClick();
        PanoramaActivity panorama = Robolectric.buildActivity(PanoramaActivity.class, Wait.nextActivity()).setup().get();
        // The 1e-3 tolerance allows for rounding of the latitude on its way to the panorama view.
        assertEquals(31.2245, panorama.mPanoView.latitude, 1e-3);

        // The share menu item uses the drawable id as its item id. Opening the dialog requests a
        // first link, which ends in "share=1".
        detail.mToolbar.getMenu().performIdentifierAction(R.drawable.ic_share, 0);
        Wait.until(() -> detail.shareDialog.shareLink.endsWith("share=1"));
        // The third time choice requests 12 hours; the platform records it as its second share
        // entry with hours "12".
        detail.shareDialog.dialog.findViewById(R.id.time3_tv).performClick();
        Wait.until(() -> detail.shareDialog.shareLink.endsWith("share=2"));
        assertEquals(Map.of("imei", "860000000000029", "hours", "12"), PlatformServer.get().shares.get(1));
        detail.shareDialog.dialog.findViewById(R.id.share_wx_tv).performClick();
        // Sharing starts a chooser, so the real share intent is read from EXTRA_INTENT; its text
        // ends with the current link.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(detail.shareDialog.shareLink));
        // A new choice drops the old choice's link until its own arrives.
        detail.shareDialog.handleEvent(detail.shareDialog.time4Tv);
        detail.shareDialog.handleEvent(detail.shareDialog.shareWxTv);
        // Nothing is started because the link was dropped and the new one has not arrived yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
