/*
 * Keeps one process-wide ApplicationHolder in a companion field, which callers read through
 * instanceViaCompanion. The nested ApplicationContextRef holds the application context weakly. Its
 * init builds a holder from that context and stores it, so the instance reads as null until init
 * has run.
 */
package app.application

import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

class ApplicationHolder(application: Application?) {
    companion object {
        private var instance: ApplicationHolder? = null

        val instanceViaCompanion: ApplicationHolder?
        get() = instance

        // Stores the holder and returns the current instance
        private fun setInstanceViaCompanion(holder: ApplicationHolder): ApplicationHolder? {
            instance = holder
            return instanceViaCompanion
        }
    }

    class ApplicationContextRef(application: Application) {
        private val contextRef: WeakReference<Context>;
        init {
            contextRef = WeakReference(application.applicationContext)
        }

        fun init() {
            // The !! throws if the weakly held context has already been collected.
            setInstanceViaCompanion(ApplicationHolder(contextRef.get()!!.applicationContext as Application))
        }
    }
}
