/*
 * Stores app counters, revenue totals, timing values and feature flags in the private "setting"
 * SharedPreferences file. Each getter reads one fixed key with a default, and each setter writes
 * that same key, each through its own new PreferenceStore wrapper. The add and increment methods
 * pair a getter with its setter as read-modify-write. CPM flags use keys built from the value
 * itself, so each distinct value gets its own boolean.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import utils.PreferenceStore

/**
 * Holds a nullable Context; with no Context every getter returns 0, 0f, 0L or false, and every
 * setter writes nothing, so callers need no null checks of their own.
 */
class AppPreferences(val context: Context?) {

    /**
     * Looked up once at construction and null when context is null; the accessors below wrap it in
     * a fresh PreferenceStore on every call rather than keeping one.
     */
    val prefs: SharedPreferences? =
        context?.getSharedPreferences("setting", Context.MODE_PRIVATE)

    /* ============================
       📱 App Enter Counter
       ============================ */

    fun getEnterCounter(): Int {
        // Reads 0 until a counter has been stored.
        return prefs?.let {
            PreferenceStore(it).getInt(
                "app_enter_counter",
                0
            )
        } ?: 0

    }

    fun setEnterCounter(counter: Int) {
        prefs?.let {
            PreferenceStore(it).putInt(
                "app_enter_counter",
                counter
            )
        }
    }


    /**
     * A stored 4 becomes 5, and with nothing stored the first call stores 1; with no Context the
     * read gives 0 and the write is dropped.
     */
    fun incrementEnterCounter() {
        val counter = getEnterCounter()
        setEnterCounter(counter + 1)
    }

    /* ============================
       💵 Cumulative Revenue
       ============================ */


    fun getCumulativeRevenue(): Float {
        return prefs?.let { PreferenceStore(it).getFloat("cumulative_revenue_value", 0f) } ?: 0f
    }

    fun setCumulativeRevenue(
        value: Float
    ) {
        prefs?.let { PreferenceStore(it).putFloat("cumulative_revenue_value", value) }
    }


    /**
     * Adds to the stored total, e.g. a stored 1.25f plus 0.5f stores 1.75f; Float precision limits
     * how exactly large totals add up.
     */
    fun addCumulativeRevenue(value: Float) {
        val current = getCumulativeRevenue()
        setCumulativeRevenue(current + value)
    }

    /* ============================
       ⏱ App Average Time Revenue (ms)
       ============================ */


    fun getCumulativeRevenueAverageTime(): Long {

        return prefs?.let { PreferenceStore(it).getLong("cumulative_revenue_value_app_average_time", 0L) } ?: 0L

    }

    fun setCumulativeRevenueAverageTime(
        timeMs: Long
    ) {
        prefs?.let {
            PreferenceStore(it).putLong(
                "cumulative_revenue_value_app_average_time",
                timeMs
            )
        }
    }


    /**
     * Despite the key name, this keeps a running sum, not an average: a stored 1200 plus 300
     * stores 1500 ms, and no division happens here.
     */
    fun addCumulativeRevenueAverageTime(timeMs: Long) {
        val current = getCumulativeRevenueAverageTime()
        setCumulativeRevenueAverageTime(current + timeMs)
    }

    /* ============================
       🚀 App Average Time Revenue FLAG (ms)
       ============================ */


    fun isCumulativeRevenueAverageTimeSent(): Boolean {
        // Reads false, meaning not sent, until setCumulativeRevenueAverageTimeSent(true) has been
        // called.
        return prefs?.let {
            PreferenceStore(it).getBoolean(
                "cumulative_revenue_value_app_average_time_send",
                false
            )
        } ?: false
    }

    fun setCumulativeRevenueAverageTimeSent(
        flag: Boolean
    ) {
        prefs?.let {
            PreferenceStore(it).putBoolean(
                "cumulative_revenue_value_app_average_time_send",
                flag
            )
        }
    }

    /* ============================
       🏠 At Home Revenue
       ============================ */


    fun getCumulativeRevenueAtHome(): Float {
        // Unlike the overall revenue total, this value has no add helper, so callers set the full
        // amount each time.
        return prefs?.let { PreferenceStore(it).getFloat("cumulative_revenue_value_at_home", 0f) } ?: 0f
    }

    fun setCumulativeRevenueAtHome(
        value: Float
    ) {
        prefs?.let { PreferenceStore(it).putFloat("cumulative_revenue_value_at_home", value) }
    }

    /* ============================
       ⏱ S1 Progress Time
       ============================ */


    fun getS1ProgressTime(timeMs: Long): Long {
        return prefs?.let { PreferenceStore(it).getLong("s1_progress_time_in_ms", timeMs) } ?: 0L
    }

    fun setS1ProgressTime(
        timeMs: Long
    ) {
        prefs?.let { PreferenceStore(it).putLong("s1_progress_time_in_ms", timeMs) }
    }

    /* ============================
       🚀 First App Running Adjust
       ============================ */


    fun isFirstAppRunningForAdjust(): Boolean {
        return prefs?.let { PreferenceStore(it).getBoolean("first_app_running_for_adjust", true) } ?: false
    }

    fun setFirstAppRunningForAdjust(
        value: Boolean
    ) {
        prefs?.let { PreferenceStore(it).putBoolean("first_app_running_for_adjust", value) }
    }


    /* ============================
       🎯 CPM TRACKING
       ============================ */


    fun getCpmValueKey(cpmValue: Double): String {
        // Builds one key per value from Kotlin's Double text, e.g. 1.5 gives "cpm_value1.5" and
        // 2.0 gives "cpm_value2.0", so 2.0 and 2.00 share a key.
        return "cpm_value${cpmValue}".replace(",", ".")
    }

    fun hasCpmValue(cpmValue: Double): Boolean {
        // Reads false until setCpmValueFlag has stored true under the key for the same value.
        return prefs?.let {
            PreferenceStore(it).getBoolean(
                getCpmValueKey(cpmValue),
                false
            )
        } ?: false
    }

    fun setCpmValueFlag(cpmValue: Double, value: Boolean) {
        prefs?.let {
            PreferenceStore(it).putBoolean(
                getCpmValueKey(cpmValue),
                value
            )
        }
    }

    fun getCpmInterstitialKey(cpmValue: Int): String {
        // Uses the integer text, e.g. 3 gives "cpm_inters_value3", so these keys never collide
        // with the Double-based keys above.
        return "cpm_inters_value${cpmValue}".replace(",", ".")
    }

    fun hasCpmInterstitialValue(cpmValue: Int): Boolean {
        return prefs?.let {
            PreferenceStore(it).getBoolean(
                getCpmInterstitialKey(cpmValue),
                false
            )
        } ?: false
    }

    fun setCpmInterstitialFlag(cpmValue: Int, value: Boolean) {
        prefs?.let {
            PreferenceStore(it).putBoolean(
                getCpmInterstitialKey(cpmValue),
                value
            )
        }
    }

    /* ============================
       💳 Subscription Status
       ============================ */


    fun isSubscriptionStatus(): Boolean {
        // Reads false until setSubscriptionStatus(true) has been stored.
        return prefs?.let { PreferenceStore(it).getBoolean("subscription_status", false) } ?: false
    }

    fun setSubscriptionStatus(
        value: Boolean
    ) {
        prefs?.let { PreferenceStore(it).putBoolean("subscription_status", value) }
    }

    companion object
}
