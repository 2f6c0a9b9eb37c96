package app.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/** Keeps the stack of open screens, so app-wide events can reach the top one or close them all. */
class AppManager {
    companion object {
        private val activities = Stack<Activity>()

        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.push(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        }

        /** Starts from an empty stack; screens are added as they are created. */
        fun init() {
            activities.clear()
        }
    }
}
