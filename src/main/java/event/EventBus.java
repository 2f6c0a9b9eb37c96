package event;

/** Sends the app's events on greenrobot's default EventBus. */
public class EventBus {
    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
