package observer;

import java.util.ArrayList;
import java.util.List;

/** The registry that screens join, while it is open, to observe state shared between screens. */
public class ObserverHub {
    public static final Holder INSTANCE = new Holder();

    public static class Holder {
        private final Registry registry = new Registry();

        public Registry getRegistry() {
            return registry;
        }
    }

    public static class Registry {
        private final List<Object> observers = new ArrayList<>();
        private boolean registered;

        public boolean isRegistered() {
            return registered;
        }

        public void register(Object observer) {
            observers.add(observer);
        }
    }
}
