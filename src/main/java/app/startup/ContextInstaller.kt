package app.startup

import android.app.Application
import android.content.Context
import app.application.ApplicationHolder

/** Keeps the application context for helpers that are called without one. */
object ContextInstaller {
    private var context: Context? = null

    @JvmStatic
    fun install(application: Application) {
        ApplicationHolder.ApplicationContextRef(application).init()
        context = application
    }

    @JvmStatic
    fun getContext(): Context? = context
}
