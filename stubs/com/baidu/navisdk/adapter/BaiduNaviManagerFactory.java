package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

import java.util.List;

/**
 * Stand-in for Baidu's navigation SDK: its managers. Speech starts with any config; a route
 * planned to navigate is kept (route) and reported planned (message 8000) to the handler.
 */
public class BaiduNaviManagerFactory {
    private static final IBaiduNaviManager NAVI = new IBaiduNaviManager();
    private static final TTSManager TTS = new TTSManager();
    private static final RoutePlanManager ROUTES = new RoutePlanManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI;
    }

    public static TTSManager getTTSManager() {
        return TTS;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTES;
    }

    public static class TTSManager {
        public void initTTS(BNTTsInitConfig config) {
        }
    }

    public static class RoutePlanManager {
        public List<BNRoutePlanNode> route;

        public void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            route = nodes;
            handler.sendEmptyMessage(8000);
        }
    }
}
