/*
 * Wraps Navigation.findNavController, which throws when the id names no view or the view has no
 * controller, and returns null for both cases instead.
 */
package navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation

object NavHostHelper {
    /** The NavController of the host view [viewId] in [activity], or null when there is none. */
    fun findNavController(activity: Activity, viewId: Int): NavController? =
        try {
            Navigation.findNavController(activity, viewId)
        } catch (e: IllegalStateException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
}
