/*
 * Runs a network timing test. The start button launches a run of alarm list requests, and each
 * response reaches refreshResult through RequestCallback, which either sends the next request or
 * ends the run. NetworkLog collects every request's timings, and buildStatistics turns them into
 * averages, extremes and an error count shown beside the raw log. remainingRequests and
 * requestRunning are the run's shared state, so a second tap during a run is ignored. The copy
 * button puts the log and the statistics on the clipboard.
 */
package com.ww.tracknew.wkactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import aspect.AspectManager;

import com.blankj.utilcode.util.ClipboardUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.NetWorkBean;
import com.ww.track.utils.LocaleUtils;
import com.ww.tracknew.utils.HomeListRepository;

import app.network.NetworkLog;
import app.network.RetrofitClient;
import app.network.RxHelper;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TestNetActivity extends AppCompatActivity {
    /**
     * Requests still to send after the current one. It is reset to 100 on each start, so a run
     * sends 101 requests: the first from the click, then one per callback while this is above
     * zero.
     */
    public int remainingRequests = 100;
    public HomeListRepository statsHelper;
    /**
     * True from a start click until the final callback; while it is set, further start clicks
     * return without sending.
     */
    private boolean requestRunning;
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public static final void onStartClick$lambda$0(TestNetActivity activity, View view) {
        NetworkLog.companion.getCurrentBean();
        if (activity.requestRunning) {
            return;
        }
        activity.requestRunning = true;
        activity.remainingRequests = 100;
        activity.requestNetwork();
    }

    public static final void onCopyClick$lambda$1(TestNetActivity activity, View view) {
        // Same text as the screen shows: the log dump followed by the statistics block.
        String str = NetworkLog.companion.dumpLog() + activity.buildStatistics();
        ClipboardUtils.copyText(str);
        ToastUtils.showShort("已复制");
    }

    public static final void onUploadClick$lambda$2(TestNetActivity activity, View view) {
        Intent intent = new Intent(activity, DrivingBehaviorScoreActivity.class);
        activity.startActivity(intent);
    }

    public final void requestNetwork() {
        Map<String, String> map = new HashMap<>();
        map.put("imei", "894758493847409");
        String language = LocaleUtils.getLanguage();
        map.put("lang", language);
        // Marks the request start in NetworkLog before subscribing, so the mark always precedes
        // any response.
        NetworkLog.companion.startRequest(System.currentTimeMillis());
        Log.e("TAG网络", "发起请求时间=>" + System.currentTimeMillis());
        // RequestCallback calls refreshResult on both success and failure, which keeps the request
        // chain going either way.
        RetrofitClient.getService().getAlarmList(map).compose(RxHelper.contextTransformer(this)).subscribe(new RequestCallback(this));
    }

    @SuppressLint({"SetTextI18n"})
    public final void refreshResult() {
        // Example: with remainingRequests at 1, the log is shown, the counter drops to 0 and one
        // more request goes out. Its callback lands in the else branch and ends the run.
        if (this.remainingRequests > 0) {
            ((TextView) findViewById(R.id.content)).setText(NetworkLog.companion.dumpLog());
            this.remainingRequests--;
            requestNetwork();
        } else {
            this.requestRunning = false;
            ((TextView) findViewById(R.id.content)).setText(NetworkLog.companion.dumpLog() + "请求结束");
            ToastUtils.showShort("请求结束");
        }
        ((TextView) findViewById(R.id.result)).setText(buildStatistics());
        ((NestedScrollView) findViewById(R.id.scroll_view)).fullScroll(130);
    }

    /**
     * Scans every logged request. Maxima and minima cover all requests, including failed ones,
     * while both averages divide sums over successful (code 200) requests by the success count.
     * Example: durations 100 and 300 with code 200 plus 50 with code 500 give 3 requests, average
     * 200, max 300, min 50 and 1 error.
     */
    public final String buildStatistics() {
        int displayTotal;
        long maxServerTime = 0L;
        // The minima start at 1000000, so with an empty log they are reported as 1000000.
        long minServerTime = 1000000L;
        int total = 0;
        long totalDuration = 0L;
        int successCount = 0;
        int errorCount = 0;
        long maxDuration = 0L;
        long minDuration = 1000000L;
        long totalServerTime = 0L;
        for (Iterator<NetWorkBean> it = NetworkLog.companion.getBeans().iterator(); it.hasNext(); ) {
            NetWorkBean next = it.next();
            total++;
            if (next.getTimeMills() > maxServerTime) {
                maxServerTime = next.getTimeMills();
            }
            if (next.getTimeMills() < minServerTime) {
                minServerTime = next.getTimeMills();
            }
            if (next.getTimeDuring() > maxDuration) {
                maxDuration = next.getTimeDuring();
            }
            if (next.getTimeDuring() < minDuration) {
                minDuration = next.getTimeDuring();
            }
            if (next.getCode() != 200) {
                errorCount++;
            }
            if (next.getCode() == 200) {
                successCount++;
                totalServerTime += next.getTimeMills();
                totalDuration += next.getTimeDuring();
            }
        }
        // An empty log is reported as 1 request. A zero success count is raised to 1 so the
        // divisions below cannot divide by zero; the averages then come out as 0.
        if (total == 0) {
            displayTotal = 1;
        } else {
            displayTotal = total;
        }
        if (successCount == 0) {
            successCount = 1;
        }
        long divisor = successCount;
        return TimeUtils.getNowString() + "一共请求" + displayTotal + " 次，\n总平均请求时间 " + (totalDuration / divisor) + " ms，\n最大耗时时间为" + maxDuration + " ms，\n最小耗时时间为" + minDuration + " ms，\n\n服务器响应平均请求时间 " + (totalServerTime / divisor) + " ms,\n最大耗时时间为" + maxServerTime + " ms，\n最小耗时时间为" + minServerTime + " ms，\n接口报错次数为" + errorCount;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The aspect manager is told after onCreate finishes, even if setup throws, and any
            // throwable is rethrown unchanged.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            try {
                super.onCreate(bundle);
                setContentView(R.layout.activity_test_net);
                this.statsHelper = new HomeListRepository(this);
                findViewById(R.id.start).setOnClickListener(view -> onStartClick$lambda$0(this, view));
                findViewById(R.id.copy).setOnClickListener(view -> onCopyClick$lambda$1(this, view));
                findViewById(R.id.upload).setOnClickListener(view -> onUploadClick$lambda$2(this, view));
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        initTrace();
    }

    // Builds the static join point used to trace onCreate.
    public static void initTrace() {
        Factory factory = new Factory("TestNetActivity.kt", TestNetActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.ww.tracknew.wkactivity.TestNetActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 34);
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
