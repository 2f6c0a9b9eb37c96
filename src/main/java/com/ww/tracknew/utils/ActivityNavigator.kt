package com.ww.tracknew.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.ww.track.activity.LoginActivity
import config.AppConfig

/** Opens the app's screens, or starts a whole journey over. */
object ActivityNavigator {
    /** Ends the session and starts over at the login screen, closing every open screen. */
    @JvmStatic
    fun restart(context: Context) {
        AppConfig.clearSession()
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /** Opens a screen with these extras, for a result where a launcher is given. */
    fun navigate(context: Context, page: Class<*>, extras: Bundle?, launcher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(context, page).putExtras(extras ?: Bundle())
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}
