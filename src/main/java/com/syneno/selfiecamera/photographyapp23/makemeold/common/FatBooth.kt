/*
 * The picture, its unedited copy and its size sit in companion fields that every instance shares.
 * setImage fills them and places fallback markers when detection finds no face. onDraw scales the
 * picture to fit, and touches are divided by the same scale so that markers move in bitmap pixels.
 * processImage darkens curves placed from the four markers into a white mask, multiplies the mask
 * into originalFaceBitmap and remaps every pixel's colour into finalImage.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import tk.FaceMarker
import tk.FaceMarkers
import tk.ImageFilters
import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.min

/**
 * The aging view: shows the face with four draggable markers (eyes, mouth, chin) and ages it in
 * processImage, with wrinkles laid out from the markers and faded skin colours.
 */
class FatBooth(context: Context) : View(context) {
    companion object {
        /** The picture being edited, cropped around the face once one is found. */
        @JvmField
        var faceBitmap: Bitmap? = null

        /** The unedited copy of faceBitmap. */
        @JvmField
        var originalFaceBitmap: Bitmap? = null

        /** The marker bounds, in faceBitmap pixels. */
        @JvmField
        var viewWidth = 0

        /**
         * setImage sets this, together with viewWidth, from faceBitmap's size.
         */
        @JvmField
        var viewHeight = 0
    }

    private val faceMarkers = FaceMarkers(context)
    /**
     * The factor from the last onDraw; it is 0 until the first draw, and touches are ignored until
     * then.
     */
    private var scale = 0f
    /**
     * The previous touch, in bitmap pixels; it is updated on every event, so ACTION_DOWN sets the
     * start point for the first move.
     */
    private var lastX = 0f
    private var lastY = 0f

    var finalImage: Bitmap? = null
        private set
    var originalImage: Bitmap? = null
        private set

    /** Without a detected face the whole picture is kept and the markers go where a centred face has them. */
    fun setImage(bitmap: Bitmap) {
        faceBitmap = bitmap
        // When detection succeeds, this method sets neither originalFaceBitmap nor any marker
        // itself.
        if (!faceMarkers.detectFaces(bitmap)) {
            originalFaceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
            faceMarkers.clearMarkers()
            // For a 400×500 picture: x is 200, y is 210 and d is 100. The eyes go to (150, 210)
            // and (250, 210), the mouth to (200, 310) and the chin to (200, 390).
            val x = bitmap.width / 2f
            val y = bitmap.height * .42f
            val d = bitmap.width / 4f
            addMarker(R.drawable.mym_mmo_markers_eye, x - d / 2, y)
            addMarker(R.drawable.mym_mmo_markers_eye, x + d / 2, y)
            addMarker(R.drawable.mym_mmo_markers_mouth, x, y + d)
            addMarker(R.drawable.mym_mmo_markers_chin, x, y + d * 1.8f)
        }
        // Read after detectFaces, so the values follow faceBitmap as it stands at that point.
        viewWidth = faceBitmap!!.width
        viewHeight = faceBitmap!!.height
        originalImage = originalFaceBitmap
        // A new picture drops any earlier result until processImage runs again.
        finalImage = null
        invalidate()
    }

    private fun addMarker(drawable: Int, x: Float, y: Float) =
        faceMarkers.addMarker(FaceMarker(BitmapFactory.decodeResource(resources, drawable), x, y))

    override fun onDraw(canvas: Canvas) {
        val face = faceBitmap ?: return
        // The whole picture fits, drawn from the top-left corner without centring. The markers are
        // drawn on the same scaled canvas, so they stay in bitmap pixels.
        scale = min(width / face.width.toFloat(), height / face.height.toFloat())
        canvas.save()
        canvas.scale(scale, scale)
        canvas.drawBitmap(face, 0f, 0f, null)
        faceMarkers.drawMarkers(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scale <= 0f) return false
        val x = event.x / scale
        val y = event.y / scale
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> faceMarkers.selectMarker(x, y)
            MotionEvent.ACTION_MOVE -> faceMarkers.moveSelected(x - lastX, y - lastY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> faceMarkers.releaseMarker(x, y)
        }
        lastX = x
        lastY = y
        invalidate()
        return true
    }

    /** Makes finalImage from the original: wrinkle lines multiplied in, then older, paler colours. */
    fun processImage() {
        val src = originalFaceBitmap ?: return
        val w = src.width
        val h = src.height
        // White means no shading, and the strokes only lower values.
        val shade = IntArray(w * h) { Color.WHITE }
        val m = (0..3).map { faceMarkers.getMarker(it) }
        if (m.all { it != null }) {
            // The first two markers are read as the eyes, the third as the mouth and the fourth as
            // the chin, the order in which setImage's fallback adds them. If any marker is
            // missing, no stroke is drawn.
            val (le, re, mo, ch) = m.map { it!! }
            // d, the distance between the eyes, sizes every curve; ex, ey is the midpoint between
            // the eyes.
            val d = hypot(re.x - le.x, re.y - le.y)
            val ex = (le.x + re.x) / 2
            val ey = (le.y + re.y) / 2
            val lines = ArrayList<FloatArray>()
            fun q(vararg p: Float) = lines.add(p)
            // Three arcs above the eyes at 0.7, 0.9 and 1.1 d, each 1.4 d wide and bowed 0.08 d
            // upward at the middle.
            for (k in 0..2) {
                val y = ey - d * (.7f + .2f * k)
                q(ex - .7f * d, y, ex, y - .08f * d, ex + .7f * d, y)
            }
            // s mirrors each curve to the left side (−1) and the right side (+1).
            for (s in floatArrayOf(-1f, 1f)) {
                q(ex + s * .08f * d, ey - .45f * d, ex + s * .07f * d, ey - .32f * d, ex + s * .06f * d, ey - .2f * d)
                val e = if (s < 0) le else re
                // Three lines fan outward from 0.3 d to 0.55 d beside each eye, ending 0.12 d
                // above the eye, level with it, or 0.12 d below it.
                for (k in -1..1) q(e.x + s * .3f * d, e.y, e.x + s * .42f * d, e.y + k * .06f * d, e.x + s * .55f * d, e.y + k * .12f * d)
                q(e.x - .22f * d, e.y + .2f * d, e.x, e.y + .32f * d, e.x + .22f * d, e.y + .2f * d)
                q(ex + s * .22f * d, ey + .5f * d, ex + s * .45f * d, mo.y - .1f * d, mo.x + s * .45f * d, mo.y + .12f * d)
                q(mo.x + s * .4f * d, mo.y + .1f * d, mo.x + s * .43f * d, (mo.y + ch.y) / 2, mo.x + s * .42f * d, ch.y - .1f * d)
            }
            q(ch.x - .2f * d, ch.y, ch.x, ch.y + .08f * d, ch.x + .2f * d, ch.y)
            // The stroke radius is 2.5 % of d but at least 1 px: d of 200 gives 5 px.
            val r = maxOf(1f, d * .025f)
            for (l in lines) line(shade, w, h, l, r)
        }
        // The mask is always multiplied into the untouched original, so repeated calls do not
        // stack wrinkles.
        val wrinkled = ImageFilters.multiply(src, Bitmap.createBitmap(shade, w, h, Bitmap.Config.ARGB_8888))
        val px = IntArray(w * h)
        wrinkled.getPixels(px, 0, w, 0, 0, w, h)
        for (i in px.indices) {
            val c = px[i]
            val r = (c shr 16) and 255
            val g = (c shr 8) and 255
            val b = c and 255
            // Weighted grey with weights 30, 59 and 11 out of 100.
            val grey = (r * 30 + g * 59 + b * 11) / 100
            // The alpha byte is kept. A pixel of (100, 100, 100) has grey 100, (600 + 400) × 9 /
            // 100 = 90, and becomes (118, 112, 102), slightly warm and lifted.
            px[i] = (c and -0x1000000) or (ImageFilters.clamp(20 + (r * 6 + grey * 4) * 9 / 100 + 8) shl 16) or
                    (ImageFilters.clamp(20 + (g * 6 + grey * 4) * 9 / 100 + 2) shl 8) or
                    ImageFilters.clamp(20 + (b * 6 + grey * 4) * 9 / 100 - 8)
        }
        finalImage = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Darkens a soft stroke of radius r along the quadratic curve p (start, control, end) in shade. */
    private fun line(shade: IntArray, w: Int, h: Int, p: FloatArray, r: Float) {
        // One sample per pixel of Manhattan distance between the end points, plus one: ends 30 and
        // 40 px apart give 71 steps and 72 samples.
        val steps = (Math.abs(p[4] - p[0]) + Math.abs(p[5] - p[1])).toInt() + 1
        val ri = ceil(r).toInt()
        for (i in 0..steps) {
            val t = i / steps.toFloat()
            val u = 1 - t
            val cx = u * u * p[0] + 2 * u * t * p[2] + t * t * p[4]
            val cy = u * u * p[1] + 2 * u * t * p[3] + t * t * p[5]
            for (dy in -ri..ri) for (dx in -ri..ri) {
                val x = (cx + dx).toInt()
                val y = (cy + dy).toInt()
                val f = hypot(dx.toFloat(), dy.toFloat()) / r
                if (x !in 0 until w || y !in 0 until h || f > 1) continue
                // v runs from 150 at the centre of the stroke (f = 0) to 255 at its rim (f = 1),
                // so the stroke fades out softly.
                val v = (150 + 105 * f).toInt()
                // A pixel only ever gets darker. Comparing with its red channel keeps the darkest
                // of overlapping strokes, and v of 150 writes (150, 138, 127).
                if (v < ((shade[y * w + x] shr 16) and 255)) shade[y * w + x] = Color.rgb(v, v * 92 / 100, v * 85 / 100)
            }
        }
    }
}
