package sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.Drawable

/** A drawable placed on PeStickerView; its matrix maps drawable space to view space. */
class PeSticker(val drawable: Drawable) {
    val matrix = Matrix()
    val width get() = drawable.intrinsicWidth
    val height get() = drawable.intrinsicHeight

    fun setAlpha(alpha: Int): PeSticker {
        drawable.alpha = alpha
        return this
    }

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** Corners in view space: top-left, top-right, bottom-left, bottom-right (x, y pairs). */
    fun corners(): FloatArray = floatArrayOf(0f, 0f, width.toFloat(), 0f, 0f, height.toFloat(), width.toFloat(), height.toFloat())
        .also { matrix.mapPoints(it) }

    fun center(): FloatArray = floatArrayOf(width / 2f, height / 2f).also { matrix.mapPoints(it) }

    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val p = floatArrayOf(x, y).also { inverse.mapPoints(it) }
        return p[0] in 0f..width.toFloat() && p[1] in 0f..height.toFloat()
    }
}
