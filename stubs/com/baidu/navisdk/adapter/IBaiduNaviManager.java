package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

/** Stand-in for Baidu's navigation SDK: the engine. Its key always checks out; it starts at once (told on the main thread). */
public class IBaiduNaviManager {
    public interface INaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed(int status);
    }

    private boolean inited;

    public void init(Context context, BNaviInitConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            config.listener.initStart();
            config.listener.onAuthResult(0, "");
            inited = true;
            config.listener.initSuccess();
        });
    }

    public boolean isInited() {
        return inited;
    }
}
