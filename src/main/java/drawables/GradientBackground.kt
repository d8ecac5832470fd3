/*
 * GradientDrawable whose corner radius follows its height; applyGradient sets a left-to-right
 * linear orientation and redraws.
 */
package drawables

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable

/** A left-to-right gradient with fully rounded ends, for buttons. */
class GradientBackground : GradientDrawable() {
    fun applyGradient() {
        orientation = Orientation.LEFT_RIGHT
        gradientType = LINEAR_GRADIENT
        invalidateSelf()
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        // Half the height rounds the ends fully; a 48px-tall drawable gets a 24px radius.
        cornerRadius = r.height() / 2f
    }
}
