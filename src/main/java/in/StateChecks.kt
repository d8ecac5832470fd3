/*
 * Shorthands that forward each state check to ActivityState. The Context and Activity receivers
 * are nullable, so null can be tested directly. The package name is a Kotlin keyword, which is why
 * it needs backticks.
 */
package `in`

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment

fun Context?.isContextUnavailable(): Boolean = ActivityState.isContextUnavailable(this)

fun Fragment.isFragmentUnavailable(): Boolean = ActivityState.isFragmentUnavailable(this)

fun Activity?.isUnavailable(): Boolean = ActivityState.isActivityUnavailable(this)

fun isDestroyed(context: Context?): Boolean = ActivityState.isContextInvalid(context)

fun isGone(activity: Activity?): Boolean = ActivityState.isGone(activity)
