package app.module

import app.core.MainApplication
import app.startup.AppInitializer
import io.reactivex.plugins.RxJavaPlugins
import util.Logger

/** Base layer: an error that reaches RxJava after its screen has gone is logged, not thrown. */
class BaseModule : AppInitializer {
    override fun init(app: MainApplication) {
        RxJavaPlugins.setErrorHandler { Logger.error("undelivered: $it") }
    }

    companion object {
        fun create(): Pair<String, AppInitializer> = "base" to BaseModule()
    }
}
