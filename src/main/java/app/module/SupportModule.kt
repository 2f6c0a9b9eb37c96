/*
 * Creates the high-importance notification channel "alarm", named after the app, at start-up;
 * create() registers the step under "support" and CHANNEL_ID makes the id available to other code.
 */
package app.module

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.core.MainApplication
import app.startup.AppInitializer
import com.ww.TRACKINGBD.R

/** Support layer: the notification channel that pushed alarms are shown in (Android 8 and up). */
class SupportModule : AppInitializer {
    override fun init(app: MainApplication) {
        // Notification channels exist only from API 26; on older versions the step does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists adds no second one, so running this on
            // every start keeps a single channel, and its importance cannot be changed once
            // created.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, app.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
    }

    companion object {
        const val CHANNEL_ID = "alarm"
        fun create(): Pair<String, AppInitializer> = "support" to SupportModule()
    }
}
