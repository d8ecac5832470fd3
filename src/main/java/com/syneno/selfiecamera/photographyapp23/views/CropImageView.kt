package com.syneno.selfiecamera.photographyapp23.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CropImageView : AppCompatImageView {

    companion object

    //These are used when crop offset is needed to be set manually
    private var cropOffsetX = 0.5f //range from 0.0 to 1.0
    /**
     * 0 aligns the crop to the left or top edge, 1 to the right or bottom, and 0.5 centres it.
     */
    private var cropOffsetY = 0.5f //range from 0.0 to 1.0

    constructor(context: Context) : this(context, null) {
        // Every constructor chains to the three-argument one, so the default is horizontally
        // centred and bottom-aligned.
        setCropOffset(0.5f, 1f)
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {
        setCropOffset(0.5f, 1f)
    }

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        // MATRIX makes the view draw with the imageMatrix computed below.
        this.scaleType = ImageView.ScaleType.MATRIX
        setCropOffset(0.5f, 1f)
    }

    /*
    Compute a cropped matrix for the bitmap
     */
    fun computeCropMatrix() {
        //find the current matrix
        val matrix = this.imageMatrix

        //crop will be based on the smallest dimension
        val paddingWidth: Int = width - paddingLeft - paddingRight
        val paddingHeight: Int = height - paddingTop - paddingBottom
        // With no drawable both stay 0, so the scale below is a float division by zero (Infinity
        // or NaN), not an exception.
        var drawableWidth = 0
        var drawableHeight = 0
        if (this.drawable != null) {
            drawableWidth = drawable.intrinsicWidth
            drawableHeight = drawable.intrinsicHeight
        }
        val scale =
            if ((drawableWidth * paddingHeight) > (drawableHeight * paddingWidth)) {
                paddingHeight.toFloat() / (drawableHeight).toFloat()
            } else
                paddingWidth.toFloat() / (drawableWidth).toFloat()

        //the drawable region shown at this scale
        val finalSw3 = paddingWidth.toFloat() / scale
        val finalSh3 = paddingHeight.toFloat() / scale

        val x1 = (drawableWidth - finalSw3) * cropOffsetX
        val y1 = (drawableHeight - finalSh3) * cropOffsetY
        val x2 = x1 + finalSw3
        val y2 = y1 + finalSh3

        val cropBoundingBox = RectF(x1, y1, x2, y2)
        val paddedBoundingBox = RectF(
            0f, 0f, paddingWidth.toFloat(),
            paddingHeight.toFloat()
        )
        // The crop box has the padded area's aspect ratio, so FILL does not distort.
        matrix.setRectToRect(cropBoundingBox, paddedBoundingBox, Matrix.ScaleToFit.FILL)
        imageMatrix = matrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The scale depends on the view size, so it is recomputed on every resize.
        computeCropMatrix()

    }

    /**
     * Manually sets the offset for the crop offset point.
     * @param x must lie between 0 and 1, with 0 referring to the left edge and 1 referring to the right edge.
     * @param y must lie between 0 and 1, with 0 referring to top edge and 1 referring to the bottom edge.
     */
    fun setCropOffset(x: Float, y: Float) {
        if (cropOffsetX < 0 || cropOffsetY < 0 || cropOffsetX > 1 || cropOffsetY > 1) {
            throw java.lang.IllegalArgumentException("Offset values must be a float between 0.0 and 1.0")
        }
        cropOffsetX = x
        cropOffsetY = y

        computeCropMatrix()
    }
}
