/*
 * Keeps an ordered list of stickers that are drawn after the frame's children; the last sticker in
 * the list is on top and is hit first. Touches run through a small state machine held in mode.
 * ACTION_DOWN picks either an icon mode or a sticker to drag. Each move rebuilds the current
 * sticker's matrix from downMatrix, the copy saved when the gesture began. ACTION_UP turns the
 * mode into delete, flip, click, double-tap or drag events for the listener. The handle gesture
 * and the pinch gesture both scale and rotate through startGesture and transform, which measure
 * against the pivot, distance and angle saved at the gesture's start.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import sticker.PeSticker
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * Frame whose children (the photo) are drawn under stickers. A sticker is moved by dragging,
 * scaled and rotated by two fingers or its bottom-right handle, deleted by its top-left icon and
 * flipped by its top-right icon.
 */
class PeStickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface StickerOperationListener {
        fun onStickerAdded(bubbleSticker: PeSticker?)
        fun onStickerClicked(operatorLayer: PeSticker?)
        fun onStickerDeleted(sticker: PeSticker?)
        fun onStickerDragged(sticker: PeSticker?)
        fun onStickerFlipped(operatorLayer: PeSticker?)
        fun onStickerDoubleTapped(sticker: PeSticker?)
        fun onStickerTouched(sticker: PeSticker?)
        fun onStickerTouchedDown(operatorLayer: PeSticker?)
    }

    /**
     * Drawing order: later entries cover earlier ones and are found first by the lastOrNull hit
     * test in onTouchEvent.
     */
    private val stickers = mutableListOf<PeSticker>()
    var currentSticker: PeSticker? = null
        private set
    val stickerCount get() = stickers.size
    private var listener: StickerOperationListener? = null
    private var borderVisible = true
    private val density = resources.displayMetrics.density
    /**
     * 12dp in pixels; at density 3 that is 36px. iconModeAt accepts hits out to 1.5 times this
     * radius.
     */
    private val iconRadius = 12 * density
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = density }
    private val icons = listOf(R.drawable.pe_sticker_ic_close_white_18dp, R.drawable.pe_sticker_ic_flip_white_18dp, R.drawable.pe_sticker_ic_scale_white_18dp)
        .map { ContextCompat.getDrawable(context, it) }
    /**
     * Corner index for each entry of icons, matched by position; the icon is centred on
     * c[2*corner], c[2*corner+1] of corners(). iconModeAt returns DELETE plus the position, so
     * icons, this array and the DELETE, FLIP, ZOOM constants must keep the same order.
     */
    private val iconCorners = intArrayOf(0, 1, 3)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mode = NONE
    /**
     * The sticker's matrix at the start of the gesture. Every move resets the matrix to this copy
     * and applies the whole offset again, so rounding does not pile up across moves.
     */
    private val downMatrix = Matrix()
    private var downX = 0f
    private var downY = 0f
    private var pivotX0 = 0f
    private var pivotY0 = 0f
    /**
     * startGesture keeps this at 1 or more, so transform never divides by zero.
     */
    private var startDist = 1f
    private var startAngle = 0f
    private var moved = false
    private var lastClickTime = 0L
    private var lastClicked: PeSticker? = null

    init {
        setWillNotDraw(false)
    }

    fun setOnStickerOperationListener(listener: StickerOperationListener?) {
        this.listener = listener
    }

    fun setBorderVisible(visible: Boolean) {
        borderVisible = visible
        invalidate()
    }

    /** Adds the sticker centred, its longer side half the view's shorter side, and selects it. */
    fun addSticker(sticker: PeSticker) {
        // Before layout the size is 0 and the scale would be 0, so the call is retried after the
        // view has been laid out.
        if (width == 0 || height == 0) {
            post { addSticker(sticker) }
            return
        }
        // Example: for a 1080x1920 view and a 400x200 sticker, scale is 540/400 = 1.35. The
        // translate is then x = (1080-540)/2 = 270 and y = (1920-270)/2 = 825. The max(1, …) stops
        // a zero-sized sticker from dividing by zero.
        val scale = min(width, height) / 2f / max(1, max(sticker.width, sticker.height))
        sticker.matrix.setScale(scale, scale)
        sticker.matrix.postTranslate((width - sticker.width * scale) / 2f, (height - sticker.height * scale) / 2f)
        stickers.add(sticker)
        currentSticker = sticker
        invalidate()
        listener?.onStickerAdded(sticker)
    }

    fun clearStickers() {
        stickers.clear()
        currentSticker = null
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Stickers are drawn after super, so they cover the children and follow list order.
        stickers.forEach { it.draw(canvas) }
        val sticker = currentSticker ?: return
        if (!borderVisible) return
        val c = sticker.corners()
        // The border traces corners 0, 1, 3, 2, so corners 0 and 3 are diagonally opposite.
        for ((a, b) in listOf(0 to 1, 1 to 3, 3 to 2, 2 to 0)) {
            canvas.drawLine(c[2 * a], c[2 * a + 1], c[2 * b], c[2 * b + 1], borderPaint)
        }
        icons.forEachIndexed { i, icon ->
            val x = c[2 * iconCorners[i]].toInt()
            val y = c[2 * iconCorners[i] + 1].toInt()
            val r = iconRadius.toInt()
            icon?.setBounds(x - r, y - r, x + r, y + r)
            icon?.draw(canvas)
        }
    }

    /**
     * Icons are tested in iconCorners order, so on a sticker small enough for icons to overlap,
     * delete wins over flip and flip over zoom. With the border hidden the icons are neither drawn
     * nor hit.
     */
    private fun iconModeAt(x: Float, y: Float): Int {
        val sticker = currentSticker ?: return NONE
        if (!borderVisible) return NONE
        val c = sticker.corners()
        iconCorners.forEachIndexed { i, corner ->
            if (hypot(x - c[2 * corner], y - c[2 * corner + 1]) <= iconRadius * 1.5f) return DELETE + i
        }
        return NONE
    }

    /**
     * Returning false on a down that hits no sticker lets the touch go elsewhere, and this view
     * gets no more events from that gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
                moved = false
                // Icons are checked before sticker bodies, so a tap on an icon that sticks out
                // past the sticker still counts.
                mode = iconModeAt(x, y)
                if (mode == NONE) {
                    // lastOrNull picks the topmost sticker. A tap on empty space clears
                    // currentSticker, which also hides the border.
                    currentSticker = stickers.lastOrNull { it.contains(x, y) }
                    invalidate()
                    val sticker = currentSticker ?: return false
                    mode = DRAG
                    listener?.onStickerTouchedDown(sticker)
                } else if (mode == ZOOM) {
                    // The handle rotates and scales about the sticker's centre, following the
                    // vector from the centre to the finger.
                    val center = currentSticker!!.center()
                    startGesture(center[0], center[1], x - center[0], y - center[1])
                }
                // currentSticker is non-null here: iconModeAt returns NONE without one, and the
                // NONE branch returns when nothing is hit.
                downMatrix.set(currentSticker!!.matrix)
            }
            // Only the second finger starts a pinch. Its pivot is the two fingers' midpoint at
            // this moment and stays fixed while they move.
            MotionEvent.ACTION_POINTER_DOWN -> if (currentSticker != null && event.pointerCount == 2) {
                mode = PINCH
                downMatrix.set(currentSticker!!.matrix)
                startGesture((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2,
                    event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
            }
            MotionEvent.ACTION_MOVE -> {
                val sticker = currentSticker ?: return true
                // Once set, moved stays true for the whole gesture even if the finger comes back.
                // On ACTION_UP it separates a tap from a drag.
                if (abs(x - downX) > touchSlop || abs(y - downY) > touchSlop) moved = true
                when (mode) {
                    DRAG -> {
                        sticker.matrix.set(downMatrix)
                        sticker.matrix.postTranslate(x - downX, y - downY)
                    }
                    ZOOM -> transform(sticker, x - pivotX0, y - pivotY0)
                    // The vector runs from pointer 0 to pointer 1, the same one startGesture got.
                    // With the pivot fixed, moving both fingers together does not move the
                    // sticker.
                    PINCH -> if (event.pointerCount >= 2) transform(sticker, event.getX(1) - event.getX(0), event.getY(1) - event.getY(0))
                }
                invalidate()
            }
            // Lifting one of the two fingers ends the pinch. mode becomes NONE, so the remaining
            // finger's moves and its up do nothing.
            MotionEvent.ACTION_POINTER_UP -> if (mode == PINCH) {
                mode = NONE
                listener?.onStickerTouched(currentSticker)
            }
            MotionEvent.ACTION_UP -> {
                val sticker = currentSticker
                when (mode) {
                    // Delete and flip act only if the finger stayed within the touch slop of the
                    // down point.
                    DELETE -> if (!moved) {
                        stickers.remove(sticker)
                        currentSticker = null
                        listener?.onStickerDeleted(sticker)
                    }
                    FLIP -> if (!moved && sticker != null) {
                        // preScale works in the sticker's own coordinates about its own centre. It
                        // mirrors the sticker across its own vertical axis whatever its scale or
                        // rotation, and leaves it in place.
                        sticker.matrix.preScale(-1f, 1f, sticker.width / 2f, sticker.height / 2f)
                        listener?.onStickerFlipped(sticker)
                    }
                    // A click on the same sticker within the double-tap timeout also reports a
                    // double tap. Example: with a 300ms timeout, clicks at 1000 and 1250 qualify.
                    // Each click resets lastClickTime, so three quick clicks give two double taps.
                    DRAG -> if (moved) listener?.onStickerDragged(sticker) else {
                        listener?.onStickerClicked(sticker)
                        if (sticker === lastClicked && event.eventTime - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            listener?.onStickerDoubleTapped(sticker)
                        }
                        lastClicked = sticker
                        lastClickTime = event.eventTime
                    }
                    ZOOM -> listener?.onStickerTouched(sticker)
                }
                mode = NONE
                invalidate()
            }
        }
        return true
    }

    /** Scale and rotation around the pivot follow the vector (dx, dy): handle to centre, or finger to finger. */
    private fun startGesture(pivotX: Float, pivotY: Float, dx: Float, dy: Float) {
        pivotX0 = pivotX
        pivotY0 = pivotY
        startDist = max(1f, hypot(dx, dy))
        startAngle = angle(dx, dy)
    }

    /**
     * Degrees in the range -180 to 180 from atan2. Only differences of two angles are used.
     */
    private fun angle(dx: Float, dy: Float) = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()

    /**
     * Continuing the startGesture example, a vector (0, 100) gives scale 100/50 = 2 and a rotation
     * of 90 - 53.13 = 36.87 degrees. Both are applied about the saved pivot, on a fresh copy of
     * downMatrix.
     */
    private fun transform(sticker: PeSticker, dx: Float, dy: Float) {
        val scale = hypot(dx, dy) / startDist
        sticker.matrix.set(downMatrix)
        sticker.matrix.postScale(scale, scale, pivotX0, pivotY0)
        sticker.matrix.postRotate(angle(dx, dy) - startAngle, pivotX0, pivotY0)
    }

    /**
     * Values of mode. DELETE, FLIP and ZOOM must stay consecutive because iconModeAt returns
     * DELETE plus an icon's index.
     */
    private companion object {
        const val NONE = 0
        const val DRAG = 1
        const val DELETE = 2
        const val FLIP = 3
        const val ZOOM = 4
        const val PINCH = 5
    }
}
