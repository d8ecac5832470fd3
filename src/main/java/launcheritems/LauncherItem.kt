/*
 * Immutable holder that exposes its intent, title string id and icon drawable id through
 * Java-style getters.
 */
package launcheritems

import android.content.Intent

/** One slot of the launcher notification: what it opens, its title and its icon. */
class LauncherItem(private val intent: Intent, private val titleRes: Int, private val iconRes: Int) {
    fun getIntent(): Intent = intent
    fun getTitleRes(): Int = titleRes
    fun getIconRes(): Int = iconRes
}
