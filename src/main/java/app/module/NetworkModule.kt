package app.module

import app.core.MainApplication
import app.network.RetrofitClient
import app.startup.AppInitializer

/** Network layer: the platform's address, the request timeout (seconds) and the app's type. */
class NetworkModule(private val config: Map<String, Any>) : AppInitializer {
    override fun init(app: MainApplication) {
        RetrofitClient.init(config["BASE_URL"] as String, config["DEFAULT_TIME"] as Long, config["APP_TYPE"] as String)
    }

    companion object {
        fun create(config: Map<String, Any>): Pair<String, AppInitializer> = "network" to NetworkModule(config)
    }
}
