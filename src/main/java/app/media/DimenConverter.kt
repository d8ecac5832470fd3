/*
 * Turns a dimension resource into dp: 48px at density 2.0 gives 24f, and id 0 or no context gives
 * 0f.
 */
package app.media

import android.content.Context

object DimenConverter {

    @Suppress("unused")
    fun getDimensionDp(context: Context?, dimResId: Int): Float {

        if (dimResId == 0) return 0f

        val resources = context?.resources ?: return 0f

        return resources.getDimension(dimResId) / resources.displayMetrics.density
    }
}
