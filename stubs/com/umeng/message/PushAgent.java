package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK, which is not served here: there is no push service, so
 * registration hands back a device token made on this device, and no message ever arrives.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    public interface RegisterCallback {
        void onSuccess(String deviceToken);

        void onFailure(String code, String message);
    }

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(RegisterCallback callback) {
        callback.onSuccess(UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString());
    }
}
