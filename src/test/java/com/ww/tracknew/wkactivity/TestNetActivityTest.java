/*
 * Tests the network test screen and the statistics it builds from the shared NetworkLog. One test
 * logs in, clears the log, starts the screen's run and waits for all its requests and the closing
 * text. Another fills the log by hand through record and checks the averages and extremes that
 * buildStatistics works out. The last follows the upload button to the driving score page and its
 * web view. The log is shared state, so each test that counts its entries clears it first.
 */
package com.ww.tracknew.wkactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.NetWorkBean;
import com.ww.track.AppTestRunner;
import com.ww.track.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.NetworkLog;
import app.network.RetrofitClient;
import platform.PlatformServer;

@RunWith(AppTestRunner.class)
public class TestNetActivityTest {

    @Test
    public void startTimesItsRequestsToThePlatformAndShowsTheStatistics() {
        Map<String, String> login = new HashMap<>();
        login.put("userName", "fleetadmin");
        login.put("password", PlatformServer.md5("fleet123"));
        // The log is cleared after the login, so the login's own request is not among the 101
        // counted.
        RetrofitClient.getService().login(login).blockingFirst();
        NetworkLog.companion.clear2();

        TestNetActivity activity = Robolectric.buildActivity(TestNetActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        TextView content = activity.findViewById(R.id.content);
        // 101 requests, one after another: waited for in two stretches.
        Wait.until(() -> NetworkLog.companion.getBeans().size() > 50);
        Wait.until(() -> content.getText().toString().endsWith("请求结束"));

        assertEquals(101, NetworkLog.companion.getBeans().size());
        for (NetWorkBean bean : NetworkLog.companion.getBeans()) {
            assertEquals(200, bean.getCode());
        }
        String result = ((TextView) activity.findViewById(R.id.result)).getText().toString();
        assertTrue(result, result.contains("一共请求101 次") && result.endsWith("接口报错次数为0"));
        // The first content line starts with request number 1 and its code 200.
        assertTrue(content.getText().toString().startsWith("1----200----总时-"));
    }

    /**
     * Logs one request that starts at 1000 and ends at 1000 plus duration, with the given code and
     * server-side time.
     */
    private static void record(int code, long duration, long serverTime) {
        NetworkLog.companion.startRequest(1000);
        NetworkLog.finishRequest(code, serverTime, 1000, 1000 + duration);
    }

    @Test
    public void averagesCountOnlyAnsweredRequestsWhileExtremesCountAll() {
        NetworkLog.companion.clear2();
        record(200, 100, 40);
        record(200, 300, 80);
        record(500, 50, 10);
        // Averages use only the two 200 answers: (100+300)/2 = 200 ms overall and (40+80)/2 = 60
        // ms on the server. Extremes over all three give 300 and 50 ms, and 80 and 10 ms. The 500
        // is the one error.
        String statistics = Robolectric.buildActivity(TestNetActivity.class).setup().get().buildStatistics();
        assertTrue(statistics, statistics.contains("一共请求3 次，\n总平均请求时间 200 ms，\n最大耗时时间为300 ms，\n最小耗时时间为50 ms，"));
        assertTrue(statistics, statistics.endsWith("服务器响应平均请求时间 60 ms,\n最大耗时时间为80 ms，\n最小耗时时间为10 ms，\n接口报错次数为1"));
    }

    @Test
    public void uploadOpensTheDrivingScorePageWhichDrawsItsCharts() throws Exception {
        Robolectric.buildActivity(TestNetActivity.class).setup().get().findViewById(R.id.upload).performClick();
        Intent next = Wait.nextActivity();
        assertEquals(DrivingBehaviorScoreActivity.class.getName(), next.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(DrivingBehaviorScoreActivity.class, next).setup().get().findViewById(R.id.web_view);
        assertEquals("file:///android_asset/drivingscore/drivingscore.html", shadowOf(web).getLastLoadedUrl());
        // JavaScript must be on and the bundled page must be non-empty in the assets.
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getContext().getAssets().open("drivingscore/drivingscore.html").available() > 0);
        // Idling the main looper for a second lets the page's delayed chart call run, which then
        // becomes the last loaded URL.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("javascript:loadEcharts()", shadowOf(web).getLastLoadedUrl());
    }
}
