/*
 * Wraps a Drawable and gives it a fixed size chosen by an integer type. Types 0 and 1 are square
 * and small. Type 2 is wide and type 4 is medium. Types 10 and 11 take their height from the
 * drawable, and any other type is 0 by 0. draw() applies the matrix from BaseDrawable to the
 * canvas and paints the wrapped drawable into bounds that are computed once at construction.
 * updateLayout() stores a pivot and the current scale. It must run before getScale() reports
 * anything but 1 by 1.
 */
package app.textsticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.content.ImageUtils

class ScalableDrawable(context: Context, type: Int, drawable: Drawable?) : BaseDrawable() {
    private var scale: PointF? = null
    var pivot = 0
        private set
    private val smallSize = ImageUtils.dpToPx(context, 50)
    private val thumbSize = ImageUtils.dpToPx(context, 50)

    private val mediumSize = ImageUtils.dpToPx(context, 80)
    private val tallSize = ImageUtils.dpToPx(context, 75)
    private val xlargeSize = ImageUtils.dpToPx(context, 150)
    val type: Int = type
    private var drawable: Drawable? = drawable
    private var fixedWidth = 0
    override fun release() {
        super.release()
        if (drawable != null) {
            drawable = null
        }
    }

    override fun getPlaceholder(): Drawable {
        return EmptyDrawable()
    }

    fun getScale(): PointF {
        // Before updateLayout has run, callers get an identity scale instead of null.
        return scale ?: PointF(1f, 1f)
    }

    // Types 0, 1 and 4 take the pivot from the horizontal bounds, type 2 from the vertical ones
    fun updateLayout() {
        val r = getBound()
        if (type == 0 || type == 1 || type == 4) {
            // This is the sum of both edges, not their midpoint: bounds from 10 to 110 give a
            // pivot of 120. Types 10, 11 and unknown types keep their previous pivot.
            pivot = (r.left + r.right).toInt()
        } else if (type == 2) {
            pivot = (r.top + r.bottom).toInt()
        }
        scale = getCurrentScale()
    }

    override fun setAlpha(i: Int): ScalableDrawable {
        if (drawable != null) drawable!!.alpha = i
        return this
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(getMatrix())
        // The bounds are reset on every draw so that the drawable fills the size chosen for this
        // type, whatever bounds it was given elsewhere.
        if (drawable != null) drawable!!.bounds = drawBounds
        if (drawable != null) drawable!!.draw(canvas)
        canvas.restore()
    }

    override fun getAlpha(): Int {
        return if (drawable != null) drawable!!.alpha else 1
    }

    /**
     * This is built during construction, after the size fields, so it captures the sizes at that
     * moment. For type 2 that is 150dp by 75dp. For types 10 and 11 the width is 0, because
     * fixedWidth is still 0.
     */
    private val drawBounds = Rect(0, 0, getWidth(), getHeight())

    override fun getHeight(): Int {
        if (type == 1 || type == 0) {
            return smallSize
        } else if (type == 2) {
            return tallSize
        } else if (type == 4) {
            return thumbSize
        } else if (type == 10 || type == 11) {
            // Once release() has cleared the drawable, this falls back to 0.
            return if (drawable != null) drawable!!.intrinsicHeight else 0
        }
        return 0
    }

    override fun getWidth(): Int {
        if (type == 1 || type == 0) {
            return smallSize
        } else if (type == 2) {
            return xlargeSize
        } else if (type == 4) {
            return mediumSize
        } else if (type == 10 || type == 11) {
            return fixedWidth
        }
        return 0
    }
}
