/*
 * Answers the same few questions for many screens: whether an activity, fragment or context is
 * still usable, and whether the app is in front, online, debuggable or on a test device. It also
 * builds intents for links and the store page. Most of its names are aliases that delegate to
 * isActivityFinishing, isContextInvalid, isFragmentInvalid, isNetworkAvailable or isDebugEnabled.
 * A change to one of those core checks therefore reaches every alias. Nothing here keeps state.
 */
package app.analytics

import android.app.Activity
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.remoteconfig.RemoteConfigHelper
import java.util.Calendar

/**
 * State checks and small intent helpers shared by the screens: whether an activity, fragment or
 * context can still be used, units, store and link intents, and debug/test-device flags.
 */
object ActivityState {

    /**
     * Null counts as finishing, so callers can pass a possibly missing activity and simply bail
     * out.
     */
    @JvmStatic
    fun isActivityFinishing(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    @JvmStatic
    fun isFinishing(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isDestroyed(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isActivityUnavailable(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isDead(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isGone(activity: Activity?): Boolean = isActivityFinishing(activity)

    @JvmStatic
    fun isInactive(activity: Activity?): Boolean = isActivityFinishing(activity)

    /**
     * A non-activity context, such as the application, counts as usable whenever it is non-null.
     */
    @JvmStatic
    fun isContextInvalid(context: Context?): Boolean =
        context == null || (context is Activity && isActivityFinishing(context))

    @JvmStatic
    fun isContextUnavailable(context: Context?): Boolean = isContextInvalid(context)

    @JvmStatic
    fun isUnavailable(context: Context?): Boolean = isContextInvalid(context)

    /**
     * Also checks the host activity, so a fragment still added to a finishing activity counts as
     * invalid.
     */
    @JvmStatic
    fun isFragmentInvalid(fragment: Fragment?): Boolean =
        fragment == null || !fragment.isAdded || fragment.isDetached || fragment.isRemoving ||
                isActivityFinishing(fragment.activity)

    @JvmStatic
    fun isFragmentUnavailable(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    @JvmStatic
    fun isDetached(fragment: Fragment?): Boolean = isFragmentInvalid(fragment)

    /** An interstitial covers the screen: the activity is no longer resumed. */
    @JvmStatic
    fun isShowingAd(activity: Activity?): Boolean =
        activity is LifecycleOwner && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * An empty collection holds no false, so this returns false for it, while allTrue returns
     * true.
     */
    @JvmStatic
    fun hasFalse(flags: Collection<Boolean>): Boolean = flags.any { !it }

    @JvmStatic
    fun allTrue(flags: Collection<Boolean>): Boolean = flags.all { it }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Null or empty text gives false. Char.isDigit also accepts non-ASCII digits, while signs and
     * decimal points fail, so -1 and 1.5 both give false.
     */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    @JvmStatic
    fun isToday(timeMs: Long): Boolean {
        // Compares the year and the day of year in the default time zone, so a time on the same
        // date a year earlier is not today.
        val then = Calendar.getInstance().apply { timeInMillis = timeMs }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * A null target yields an empty Intent, whereas resolveIntent returns null for it.
     */
    @JvmStatic
    fun createIntent(context: Context, target: Class<*>?): Intent =
        if (target == null) Intent() else Intent(context, target)

    @JvmStatic
    fun createNextIntent(context: Context, target: Class<*>?): Intent = createIntent(context, target)

    @JvmStatic
    fun resolveIntent(context: Context, target: Class<*>?): Intent? =
        target?.let { Intent(context, it) }

    /**
     * FLAG_IMMUTABLE is required for pending intents on Android 12 and above.
     */
    @JvmStatic
    fun getPendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, a missing service or no active network all count as offline. The
        // INTERNET capability alone does not show that the network was validated.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)

    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        val info = ActivityManager.RunningAppProcessInfo()
        // Fills info with this process's importance, and only exactly FOREGROUND counts.
        ActivityManager.getMyMemoryState(info)
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    /** True on Firebase Test Lab's robo devices, where analytics, attribution and notifications stay off. */
    @JvmStatic
    fun isBlocked(context: Context?): Boolean =
        context != null && Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"

    /** No context (remote config started before any screen) or a test-lab device: events are not sent. */
    @JvmStatic
    fun isEventLoggingDisabled(context: Context?): Boolean = context == null || isBlocked(context)

    /**
     * True for debuggable builds as well as for Test Lab devices.
     */
    @JvmStatic
    fun isTestDevice(activity: Activity?): Boolean =
        activity != null && (isDebuggable(activity) || isBlocked(activity))

    /**
     * Reads the remote debug flag and ignores the context. shouldShowAd and
     * shouldShowPlaceholderProducts return the same flag.
     */
    @JvmStatic
    fun isDebugEnabled(context: Context?): Boolean = RemoteConfigHelper.isDebugMode()

    @JvmStatic
    fun shouldShowAd(context: Context?): Boolean = isDebugEnabled(context)

    @JvmStatic
    fun shouldShowPlaceholderProducts(context: Context?): Boolean = isDebugEnabled(context)

    /**
     * Tests the debuggable bit in the app's own ApplicationInfo flags.
     */
    private fun isDebuggable(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun openLink(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            // NEW_TASK lets this start from a non-activity context. When no app can open the link,
            // the failure is ignored.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }

    @JvmStatic
    fun openStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Without a store app, falls back to the web store page, and openLink swallows any
            // failure there too.
            openLink(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
