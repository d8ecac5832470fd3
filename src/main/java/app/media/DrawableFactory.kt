/*
 * Loads drawables with optional horizontal mirroring and builds linear gradients with rounded
 * corners from color resources. getDrawable loads through AppCompatResources and passes the result
 * to flipHorizontally. The gradient builders resolve each id through ColorResolver and fill a new
 * GradientDrawable.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import app.analytics.ActivityState

object DrawableFactory {
    fun getDrawable(
        context: Context?,
        drawableRes: Int,
        shouldFlip: Boolean = false
    ): Drawable? {
        if (drawableRes == 0) return null
        val ctx = context ?: return null

        val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, drawableRes)
        // Flips only when asked and when ActivityState.isAppForeground reports true for this
        // context; otherwise the loaded drawable, possibly null, is returned as it is.
        return if (shouldFlip && ActivityState.isAppForeground(ctx)) {
            flipHorizontally(drawable)
        } else {
            drawable
        }
    }

    /**
     * Shorthand for a gradient running from top-left to bottom-right.
     */
    fun createGradient(
        context: Context,
        cornerRadiusPx: Float,
        vararg colorResIds: Int
    ): GradientDrawable? =
        createGradientWithOrientation(
            context,
            cornerRadiusPx,
            GradientDrawable.Orientation.TL_BR,
            *colorResIds
        )

    fun createGradientWithOrientation(
        context: Context,
        cornerRadiusPx: Float?,
        orientation: GradientDrawable.Orientation,
        vararg colorResIds: Int
    ): GradientDrawable? {

        // With no ids there is no gradient; ids that fail to resolve still add an entry of 0,
        // which is transparent.
        if (colorResIds.isEmpty()) return null

        val resolvedColors = colorResIds
            .map { ColorResolver.getColorValue(context, it) }
            .toIntArray()

        if (resolvedColors.isEmpty()) return null

        val colors = if (resolvedColors.size == 1) {
            // 👇 duplicitní barva pro žádný gradient
            intArrayOf(resolvedColors[0], resolvedColors[0])
        } else {
            resolvedColors
        }

        return GradientDrawable().apply {
            this.colors = colors
            // A null radius keeps the drawable's default corner radius.
            cornerRadiusPx?.let { cornerRadius = it }
            this.orientation = orientation
        }
    }

    fun flipHorizontally(drawable: Drawable?): Drawable? {

        // mutate() lets the bitmap be replaced without changing other drawables loaded from the
        // same resource.
        val mutable = drawable?.mutate()

        if (mutable is BitmapDrawable) {

            val original = mutable.bitmap

            val matrix = Matrix().apply {
                // A scale of -1 on x mirrors the image from left to right.
                preScale(-1f, 1f)
            }

            // BitmapDrawable.setBitmap exists only from API 31, so on older versions, and for
            // drawables that are not bitmaps, nothing is mirrored.
            if (Build.VERSION.SDK_INT >= 31) {
                mutable.setBitmap(
                    Bitmap.createBitmap(
                        original,
                        0,
                        0,
                        original.width,
                        original.height,
                        matrix,
                        true
                    )
                )
            }
        }

        return drawable
    }
}
