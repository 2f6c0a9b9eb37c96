package service;

import app.network.RetrofitClient;

/**
 * The connection to the platform's service. The login screen starts it afresh each time it is
 * built (also after a region is chosen), so the next request is made with the current settings.
 */
public class ServiceManager {
    public void init() {
        RetrofitClient.reset();
    }

    public static class Holder {
        private static final ServiceManager INSTANCE = new ServiceManager();

        public static ServiceManager getInstance() {
            return INSTANCE;
        }
    }
}
