/*
 * Places one drawable inside one area. The caller sets path and box, reset fits the drawable to
 * box from scratch, and draw paints it through matrix, clipped to path. rotate and flip change the
 * current matrix and also record rotation and the flip flags, so a later reset rebuilds the same
 * pose. fill keeps the area covered after fitting and turning.
 */
package com.syneno.selfiecamera.photographyapp23.features.puzzle

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max

/** One photo in one area: drawn through a matrix, clipped to the area's path. */
class PuzzlePiece(private var drawable: Drawable) {
    val matrix = Matrix()
    val path = Path()
    val box = RectF()
    var rotation = 0f
    var flipH = false
    var flipV = false

    fun getDrawable() = drawable

    /** Same-sized drawables (a filtered copy) keep the placement; others are fitted again. */
    fun setDrawable(d: Drawable) {
        val same = d.intrinsicWidth == drawable.intrinsicWidth && d.intrinsicHeight == drawable.intrinsicHeight
        drawable = d
        if (!same) reset()
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        canvas.concat(matrix)
        // Bounds are set to the intrinsic size on every draw, so matrix always maps from the
        // drawable's own pixels.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** Centre-crops the drawable into the area, then applies the rotation and flips. */
    fun reset() {
        val w = drawable.intrinsicWidth.toFloat()
        val h = drawable.intrinsicHeight.toFloat()
        matrix.reset()
        // A drawable with no intrinsic size keeps the identity matrix and skips fitting.
        if (w <= 0 || h <= 0) return
        // Example: a 400 by 200 drawable in a 100 by 100 box gets max(0.25, 0.5) = 0.5, so at 200
        // by 100 it covers the box.
        val s = max(box.width() / w, box.height() / h)
        val cx = box.centerX()
        val cy = box.centerY()
        matrix.setScale(s, s)
        matrix.postTranslate(cx - w * s / 2, cy - h * s / 2)
        matrix.postRotate(rotation, cx, cy)
        matrix.postScale(if (flipH) -1f else 1f, if (flipV) -1f else 1f, cx, cy)
        fill()
    }

    /** Scales up and shifts so that the drawable covers the whole area. */
    fun fill() {
        val r = mapped()
        if (r.isEmpty) return
        // s is above 1 only when the mapped rect falls short of box on some axis; fill never
        // shrinks the drawable.
        val s = max(box.width() / r.width(), box.height() / r.height())
        if (s > 1) {
            matrix.postScale(s, s, box.centerX(), box.centerY())
            r.set(mapped())
        }
        // Example: r.left at 10 with box.left at 0 shifts by −10. A gap on the far side is checked
        // only when the near side already reaches the box.
        val dx = if (r.left > box.left) box.left - r.left else if (r.right < box.right) box.right - r.right else 0f
        val dy = if (r.top > box.top) box.top - r.top else if (r.bottom < box.bottom) box.bottom - r.bottom else 0f
        matrix.postTranslate(dx, dy)
    }

    fun rotate(degrees: Float) {
        // Kept in the order reset() applies it: after one mirror a turn counts the other way.
        rotation = (rotation + if (flipH != flipV) -degrees else degrees) % 360
        matrix.postRotate(degrees, box.centerX(), box.centerY())
        fill()
    }

    fun flip(horizontal: Boolean) {
        if (horizontal) flipH = !flipH else flipV = !flipV
        // Mirroring about box's centre keeps a covering image covering, so no fill follows.
        matrix.postScale(if (horizontal) -1f else 1f, if (horizontal) 1f else -1f, box.centerX(), box.centerY())
    }

    /**
     * mapRect gives the axis-aligned bounds of the mapped corners.
     */
    private fun mapped() = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat()).also { matrix.mapRect(it) }
}
