/*
 * Checks that the service provider screen shows the account above the logged-in one. The test logs
 * in through the app's Retrofit service with an MD5 password and stores the returned account id as
 * the cached account. It then changes a phone number on the test platform server, opens the screen
 * and compares its rows in order.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.constans.Cache;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.RetrofitClient;
import common.PreferenceManager;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class ServiceProviderActivityTest {

    /** The texts of the provider's rows, label then value. */
    private static List<String> rows(ServiceProviderActivity activity) {
        List<String> texts = new ArrayList<>();
        ViewGroup content = activity.findViewById(R.id.content_layout);
        for (int i = 0; i < content.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) content.getChildAt(i);
            texts.add(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
        }
        return texts;
    }

    @Test
    public void showsTheAccountAboveAsProvider() {
        Map<String, String> login = new HashMap<>();
        login.put("userName", "driver01");
        login.put("password", PlatformServer.md5("drive456"));
        PreferenceManager.getInstance().putString(Cache.ACCOUNT_ID, RetrofitClient.getService().login(login).blockingFirst().getAccountId());
        // Account 1001's phone is changed before the screen opens, so a matching Phone row shows
        // the screen reads it from the server.
        PlatformServer.get().account("accountId", "1001").put("contactTel", "+1 555 0199");

        ServiceProviderActivity activity = Robolectric.buildActivity(ServiceProviderActivity.class).setup().get();
        // The name row is awaited first so the load has landed before the full list is compared.
        Wait.until(() -> rows(activity).contains("Name: Harbor Logistics"));
        assertEquals(List.of("Name: Harbor Logistics", "Contact person: Dana Harbor", "Phone: +1 555 0199",
                "Email: dana@harbor.example", "Address: 12 Quay Street, Port City"), rows(activity));
    }
}
