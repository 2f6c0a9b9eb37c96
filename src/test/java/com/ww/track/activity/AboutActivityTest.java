/*
 * Checks that the About screen's announce_tv link starts PrivacyProtocolActivity and that this
 * screen loads the bundled English privacy page into its WebView.
 */
package com.ww.track.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ww.TRACKINGBD.R;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AboutActivityTest {

    @Test
    public void privacyLinkOpensTheLocalPolicyPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.announce_tv).performClick();
        // The start is only recorded on the application; the privacy screen is then built from
        // that same intent so it gets the app's extras.
        Intent next = Wait.nextActivity();
        assertEquals(PrivacyProtocolActivity.class.getName(), next.getComponent().getClassName());

        PrivacyProtocolActivity privacy = Robolectric.buildActivity(PrivacyProtocolActivity.class, next).setup().get();
        String url = shadowOf((WebView) privacy.findViewById(R.id.wv_xy)).getLastLoadedUrl();
        // Only the prefix is fixed; the appName value after it is not checked.
        assertTrue(url, url.startsWith("file:///android_asset/privacy/privacy_en.html?name=TRACKINGBD&isBlack=0&appName="));
        // The page is there among the app's assets.
        privacy.getAssets().open("privacy/privacy_en.html").close();
    }
}
