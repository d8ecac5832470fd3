/*
 * Draws a sticker as two bitmaps stacked under the same matrix from BaseDrawable. The mask goes
 * down first with an XOR paint, then the content is painted over it with SRC_OVER. Width comes
 * from the mask and height from the content, each falling back to 100 when its bitmap is missing.
 * Alpha is fixed: setAlpha changes nothing and getAlpha reports 1. After release() both bitmaps
 * are recycled and cleared, so draw paints nothing.
 */
package app.textsticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

class BitmapMaskDrawable(maskBitmap: Bitmap?, contentBitmap: Bitmap?) : BaseDrawable() {
    private var xorPaint: Paint? = Paint().apply { isDither = true }
    private var overPaint: Paint? = Paint().apply { isDither = true }
    var maskBitmap: Bitmap?
        private set
    var contentBitmap: Bitmap?
        private set
    override fun release() {
        super.release()
        xorPaint = null
        overPaint = null
        // A recycled bitmap cannot be drawn, so the field is cleared right after to keep draw and
        // the size getters on their null paths.
        if (maskBitmap != null) maskBitmap!!.recycle()
        maskBitmap = null
        if (contentBitmap != null) contentBitmap!!.recycle()
        contentBitmap = null
    }

    override fun setAlpha(i: Int): BitmapMaskDrawable {
        return this
    }

    public override fun draw(canvas: Canvas) {
        // Order matters: XOR against what is already on the canvas has to happen before the
        // content is laid over it.
        if (maskBitmap != null) canvas.drawBitmap(maskBitmap!!, getMatrix(), xorPaint)
        if (contentBitmap != null) canvas.drawBitmap(contentBitmap!!, getMatrix(), overPaint)
    }

    override fun getAlpha(): Int {
        return 1
    }

    override fun getPlaceholder(): Drawable {
        return EmptyDrawable()
    }

    override fun getHeight(): Int {
        // For example, a 300x200 content bitmap gives 200; with no content bitmap the height is
        // 100.
        return if (contentBitmap != null) contentBitmap!!.height else 100
    }

    override fun getWidth(): Int {
        return if (maskBitmap != null) maskBitmap!!.width else 100
    }

    init {
        xorPaint!!.isAntiAlias = true
        xorPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        overPaint!!.isAntiAlias = true
        overPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        this.contentBitmap = contentBitmap
        this.maskBitmap = maskBitmap
    }
}
