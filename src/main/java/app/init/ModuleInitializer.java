package app.init;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets up what the app's modules share: the default EventBus they post to, quiet about events
 * that no screen listens to.
 */
public class ModuleInitializer {
    public static void init(Application app) {
        try {
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
        } catch (Exception alreadyInstalled) {
            // A second Application in the same process (tests) finds the bus in place.
        }
    }
}
