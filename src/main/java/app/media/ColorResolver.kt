/*
 * Resolves color resources to a color int, a solid GradientDrawable or a ColorStateList, using
 * ResourcesCompat with no theme.
 */
package app.media

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object ColorResolver {

    fun getColorValue(context: Context?, colorResId: Int): Int {

        // An id of 0 or a missing context yields 0, which as a color int is fully transparent.
        if (colorResId == 0) return 0

        val resources = context?.resources ?: return 0

        return androidx.core.content.res.ResourcesCompat.getColor(
            resources,
            colorResId,
            null
        )
    }

    @Suppress("unused")
    fun getColorDrawable(context: Context?, colorResId: Int): Drawable {

        // Returns an empty drawable rather than null, so callers always get a Drawable back.
        if (colorResId == 0) return GradientDrawable()

        context ?: return GradientDrawable()

        return GradientDrawable().apply {
            setColor(
                getColorValue(context, colorResId)
            )
        }
    }

    @Suppress("unused")
    fun getColorStateList(context: Context?, colorResId: Int): ColorStateList? {

        // Unlike the other lookups here, missing input yields null rather than a fallback value.
        if (colorResId == 0) return null

        val resources = context?.resources ?: return null

        return androidx.core.content.res.ResourcesCompat.getColorStateList(
            resources,
            colorResId,
            null
        )
    }
}
