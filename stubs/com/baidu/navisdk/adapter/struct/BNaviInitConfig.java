package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

/** Stand-in for Baidu's navigation SDK: the engine's settings (folders, and whom to tell). */
public class BNaviInitConfig {
    public IBaiduNaviManager.INaviInitListener listener;

    public static class Builder {
        private final BNaviInitConfig config = new BNaviInitConfig();

        /**
         * Path and folder name are ignored here; Baidu's SDK keeps its files there.
         */
        public Builder sdcardRootPath(String path) {
            return this;
        }

        public Builder appFolderName(String name) {
            return this;
        }

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) {
            config.listener = listener;
            return this;
        }

        public BNaviInitConfig build() {
            return config;
        }
    }
}
