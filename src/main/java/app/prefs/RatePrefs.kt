/*
 * A thin wrapper over the rate_prefs file. Setters write asynchronously with apply, and
 * getInstance builds a new wrapper on every call.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The rating flow's stored state: whether the user already rated on the positive (asked from the
 * menu) or negative (automatic prompt) path, and the per-tag prompt counters.
 */
class RatePrefs private constructor(private val prefs: SharedPreferences) {

    /**
     * True until setPositiveRating(true) is stored; storing false allows the prompt again.
     */
    fun canShowPositive(): Boolean = !prefs.getBoolean(POSITIVE, false)

    fun canShowNegative(): Boolean = !prefs.getBoolean(NEGATIVE, false)

    fun setPositiveRating(rated: Boolean) = prefs.edit().putBoolean(POSITIVE, rated).apply()

    fun setNegativeRating(rated: Boolean) = prefs.edit().putBoolean(NEGATIVE, rated).apply()

    /**
     * An unknown key counts from 0, so the first call stores 1 and a counter at 2 becomes 3.
     */
    fun incrementCounter(key: String) = prefs.edit().putInt(key, getCounter(key) + 1).apply()

    fun getCounter(key: String): Int = prefs.getInt(key, 0)

    companion object {
        private const val POSITIVE = "rated_positive"
        private const val NEGATIVE = "rated_negative"

        // A null context gives null rather than throwing.
        @JvmStatic
        fun getInstance(context: Context?): RatePrefs? =
            context?.let { RatePrefs(it.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE)) }
    }
}
