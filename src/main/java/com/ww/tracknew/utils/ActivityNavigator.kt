package com.ww.tracknew.utils

import android.content.Context
import android.content.Intent
import com.ww.track.activity.LoginActivity
import config.AppConfig

/** Moves between the app's screens where a whole journey starts over. */
object ActivityNavigator {
    /** Ends the session and starts over at the login screen, closing every open screen. */
    @JvmStatic
    fun restart(context: Context) {
        AppConfig.clearSession()
        val intent = Intent(context, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }
}
