/*
 * Holds a single nullable slot. install fills it and getContext reads it, so callers such as
 * PermissionHelper.isGranted see null before install.
 */
package app.startup

import android.app.Application
import android.content.Context

/** Keeps the application for helpers that are called without a context. */
object ContextInstaller {
    /**
     * Holds the Application, which lives as long as the process, so no activity is retained.
     */
    private var context: Context? = null

    /** Called from attachBaseContext, before the application context exists: keeps the application itself. */
    @JvmStatic
    fun install(application: Application) {
        context = application
    }

    @JvmStatic
    fun getContext(): Context? = context
}
