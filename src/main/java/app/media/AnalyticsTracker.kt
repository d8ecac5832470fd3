/*
 * Logs a named Firebase Analytics event with optional parameters, using the instance for the given
 * context.
 */
package app.media

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTracker {
    fun logEvent(context: Context, eventString: String, bundle: Bundle? = null) {
        FirebaseAnalytics.getInstance(context).logEvent(eventString, bundle)
    }
}
