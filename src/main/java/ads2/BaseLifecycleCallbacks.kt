/*
 * Gives subclasses an activity lifecycle listener that registers itself with the application on
 * construction, with empty defaults so each subclass overrides only the callbacks it needs.
 */
package ads2

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class BaseLifecycleCallbacks(application: Application) : Application.ActivityLifecycleCallbacks {
    init {
        // Registration happens once per constructed instance, so two instances both receive every
        // activity event.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
