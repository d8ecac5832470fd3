/*
 * Forwards analytics events to AnalyticsTracker and skips any call made with a null context.
 */
package app.media

import android.content.Context
import android.os.Bundle

object EventLogger {

    /**
     * Loguje prostý event do analytics SDK
     */
    @JvmStatic
    fun logEvent(context: Context?, name: String?) {
        var safeName = name ?: return

        // Names are cut to 40 characters, so a 45-character name keeps only its first 40.
        if (safeName.length > 40) {
            safeName = safeName.substring(0, 40)
        }

        context?.let {
            AnalyticsTracker.logEvent(it, safeName, null)
        }
    }

    /**
     * Loguje ad impression s value
     */
    fun logAdImpression(context: Context?, value: Double?) {
        // Null, zero and negative values are dropped; a valid value is sent with the currency set
        // to USD.
        if (value == null || value <= 0.0) return

        val bundle = Bundle().apply {
            putString("currency", "USD")
            putDouble("value", value)
        }

        context?.let {
            AnalyticsTracker.logEvent(
                it,
                "ad_impression",
                bundle
            )
        }
    }
}
