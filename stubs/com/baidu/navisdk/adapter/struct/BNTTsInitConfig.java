package com.baidu.navisdk.adapter.struct;

import android.content.Context;

/** Stand-in for Baidu's navigation SDK: the speech settings (folders and the app's keys), which it does not check. */
public class BNTTsInitConfig {
    public static class Builder {
        public Builder context(Context context) {
            return this;
        }

        public Builder sdcardRootPath(String path) {
            return this;
        }

        public Builder appFolderName(String name) {
            return this;
        }

        public Builder appId(String id) {
            return this;
        }

        public Builder appKey(String key) {
            return this;
        }

        public Builder secretKey(String key) {
            return this;
        }

        public BNTTsInitConfig build() {
            return new BNTTsInitConfig();
        }
    }
}
