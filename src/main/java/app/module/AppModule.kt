package app.module

import app.core.MainApplication
import app.manager.AppManager
import app.startup.AppInitializer

/** App layer: the open screens are tracked from here on, for AppManager. */
class AppModule : AppInitializer {
    override fun init(app: MainApplication) {
        app.registerActivityLifecycleCallbacks(AppManager.callbacks)
    }

    companion object {
        fun create(): Pair<String, AppInitializer> = "app" to AppModule()
    }
}
