/*
 * Resolves a colour resource to its value through ContextCompat, for Java callers.
 */
package app.color

import android.content.Context
import androidx.core.content.ContextCompat

object ContextColorCompat {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
