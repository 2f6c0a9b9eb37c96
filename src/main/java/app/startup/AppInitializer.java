package app.startup;

import app.core.MainApplication;

/**
 * One start-up step of the application; MainApplication runs the registered ones once from
 * onCreate.
 */
public interface AppInitializer {
    void init(MainApplication app);
}
