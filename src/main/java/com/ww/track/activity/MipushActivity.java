/*
 * Handles a tapped push notification. It shows the splash layout with app name texts chosen by
 * locale, takes the message JSON from the push SDK, and opens either AlarmInfoActivity or
 * MainActivity before finishing. onMessage posts the JSON to messageHandler, which reads
 * body.custom. A non-empty custom string leads to the alarm screen after a sticky event, and
 * anything else leads to MainActivity. onCreate and onDestroy run inside join points built from
 * static parts, and they report to AspectManager when done.
 */
package com.ww.track.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import aspect.AspectManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.message.UmengNotifyClickActivity;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.TextViewSpace;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import util.Logger;

public class MipushActivity extends UmengNotifyClickActivity {
    /**
     * Set once by initJoinPoints from the static initializer; onCreate and onDestroy each build
     * their join point from these.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onDestroyJoinPoint = null;

    @BindView(R.id.app_name_zh_tv)
    public TextViewSpace chinaAppNameTv;
    @BindView(R.id.app_tips_zh_tv)
    public TextViewSpace chinaAppTipsTv;
    @BindView(R.id.app_name_tv)
    public TextView appNameTv;
    @BindView(R.id.app_tips_tv)
    public TextView appTipsTv;
    /**
     * Assigned in onCreate by ButterKnife.bind; onDestroy unbinds only when it is non-null, which
     * covers an onCreate that failed before binding.
     */
    public Unbinder unbinder;

    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so parsing,
     * startActivity and finish all run there; msg.obj is the String sent by onMessage and may be
     * null.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String json = (String) msg.obj;
            Logger.log("消息点击 launchApp json = " + json);
            //解析
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONObject throws JSONException when 'body' is missing or is not an
                    // object, which routes to the catch below and on to MainActivity.
                    JSONObject body = jsonObject.getJSONObject("body");
                    if (body != null) {
                        // 'custom' holds a second JSON document as a string, hence the nested
                        // parse; getString throws if the key is absent.
                        String extras = body.getString("custom");
                        //需要增加一层custom
                        if (!TextUtils.isEmpty(extras)) {
                            JSONObject custom = new JSONObject(extras);
                            // optLong falls back to 0 when the key is missing or not a number, and
                            // it also parses numeric strings, so {"deviceAlarmId":"123"} yields
                            // 123.
                            long deviceAlarmId = custom.optLong("deviceAlarmId");
                            // This Handler uses the current thread's looper, the same one that
                            // runs handleMessage. The event is posted 500 ms later, before
                            // AlarmInfoActivity is started; sticky, as that screen registers once open.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //跳转到报警消息显示界面
                                    Map<String, String> params = new HashMap<>();
                                    params.put("deviceAlarmId", String.valueOf(deviceAlarmId));
                                    EventBus.getDefault().postSticky(new IEvent(28, params));
                                    Intent intentActivity = new Intent(MipushActivity.this, AlarmInfoActivity.class);
                                    intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intentActivity);
                                    // finish() follows the start, so this screen closes once the
                                    // target is launched; every branch of handleMessage ends the
                                    // same way.
                                    finish();
                                }
                            }, 500);
                        } else {
                            //不是后台推送的我们的业务，不处理，背景跳转到主页面
                            Intent intentActivity = new Intent(MipushActivity.this, MainActivity.class);
                            intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentActivity);
                            finish();
                        }

                    }
                } catch (JSONException e) {
                    // Malformed JSON, a missing 'body' and a missing 'custom' all land here and
                    // fall back to MainActivity.
                    e.printStackTrace();
                    //不是后台推送的我们的业务，不处理，背景跳转到主页面
                    Intent intentActivity = new Intent(MipushActivity.this, MainActivity.class);
                    intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentActivity);
                    finish();
                }
            } else {
                //不是后台推送的我们的业务，不处理，背景跳转到主页面
                Intent intentActivity = new Intent(MipushActivity.this, MainActivity.class);
                // Reached for a null or empty string, such as an intent without a 'body' extra.
                intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentActivity);
                finish();
            }

        }
    };

    static {
        // Runs at class load, before any instance exists, so both static parts are set when
        // onCreate first runs.
        initJoinPoints();
    }

    // Static join point parts for the woven lifecycle aspect
    public static void initJoinPoints() {
        Factory joinPointFactory = new Factory("MipushActivity.java", MipushActivity.class);
        onCreateJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("4", "onCreate", "com.ww.track.activity.MipushActivity", "android.os.Bundle", "bundle", "", "void"),
                117);
        onDestroyJoinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.MipushActivity", "", "", "", "void"),
                167);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The finally block reports the join point to AspectManager even when the body throws;
            // the catch then rethrows that same throwable through sneakyThrow without wrapping it.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            try {
                super.onCreate(bundle);
                setContentView(R.layout.activity_splash);
                unbinder = ButterKnife.bind(this);
                // Must come after bind, since setupAppNameViews reads the four bound TextViews.
                setupAppNameViews();
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** The push SDK hands over the tapped message: its JSON (extra "body") goes to messageHandler. */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // sendToTarget only enqueues, so the JSON is handled on a later turn of the handler's
        // looper, after onMessage has returned.
        messageHandler.obtainMessage(0, intent.getStringExtra("body")).sendToTarget();
    }

    /**
     * Chinese locales switch to the spaced TextViewSpace pair and hide the plain pair; other
     * locales keep the layout's own visibility and texts.
     */
    public final void setupAppNameViews() {
        String lang = LocaleUtils.getLanguage();

        if (LocaleUtils.isChinese()) {
            chinaAppNameTv.setVisibility(View.VISIBLE);
            chinaAppTipsTv.setVisibility(View.VISIBLE);
            appNameTv.setVisibility(View.GONE);
            appTipsTv.setVisibility(View.GONE);
            chinaAppNameTv.setSpacing(3f);
            chinaAppTipsTv.setSpacing(10f);
            chinaAppNameTv.setText(getString(R.string.fk_app_name));
            chinaAppTipsTv.setText(getString(R.string.rs10127));
        }

        // Smaller tips text for these languages
        if ("mn".equals(lang) ||
                "es".equals(lang) ||
                "ru".equals(lang)) {
            // setTextSize(float) uses sp units, so this sets 8sp.
            appTipsTv.setTextSize(8);
        }
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onDestroyJoinPoint, this, this);
            try {
                super.onDestroy();
                if (unbinder != null) {
                    unbinder.unbind();
                }
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so checked throwables get past the compiler; the
        // method never returns normally, and its return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
