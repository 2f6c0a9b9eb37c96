package app.push;

import android.app.Application;
import android.content.Context;

import com.umeng.message.PushAgent;
import com.ww.appcore.constans.Cache;

import app.process.ProcessChecker;
import common.PreferenceManager;
import util.Logger;

/**
 * Registers the device with the push service; the token it gets back is stored under
 * Cache.DEVICE_TOKEN, where the screens that send it read it.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private PushAgent agent;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isMainProcess(Context context) {
        return ProcessChecker.isMainProcess();
    }

    public void init(Application app) {
        agent = PushAgent.getInstance(app);
    }

    public void register(Context context) {
        agent.register(new PushAgent.RegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PreferenceManager.getInstance().putString(Cache.DEVICE_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.error("push register failed: " + code + " " + message);
            }
        });
    }
}
