/*
 * Loads font resources through ResourcesCompat and turns a missing resource into null instead of
 * an exception; getFont and loadTypeface are aliases of load.
 */
package fonts

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object TypefaceLoader {
    /** The font resource fontRes, or null when it is missing. */
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? = try {
        ResourcesCompat.getFont(context, fontRes)
    } catch (e: Resources.NotFoundException) {
        null
    }

    @JvmStatic
    fun getFont(context: Context, fontRes: Int): Typeface? = load(context, fontRes)

    @JvmStatic
    fun loadTypeface(context: Context, fontRes: Int): Typeface? = load(context, fontRes)
}
