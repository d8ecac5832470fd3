/*
 * Keeps a list of photo pieces that lines up by index with the areas of a PuzzleLayout. relayout
 * hands the view's bounds, padding and corner radius to the layout, and placePieces then copies
 * each area's outline into its piece. Touches are sorted on ACTION_DOWN: the stickers take the
 * gesture when they claim it, a divider near the touch resizes areas, and otherwise the piece
 * under the finger is selected and moved or zoomed. onPieceUp settles swap or tap and tells the
 * listeners. A layout must be set before addPiece, which ignores bitmaps until then.
 */
package com.syneno.selfiecamera.photographyapp23.features.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import app.ratio.AspectRatio
import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView
import kotlin.math.hypot

/**
 * Draws the photos of a collage in the areas of its layout, with stickers on top. A tap selects a
 * piece (a second tap unselects it), a drag moves the photo in its area or, dropped on another
 * area, swaps the two photos; two fingers zoom; a drag on a line between areas resizes them.
 * Touches on a sticker go to the stickers.
 */
open class PuzzleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StickerView(context, attrs) {
    fun interface OnPieceSelectedListener {
        fun onPieceSelected(piece: PuzzlePiece, position: Int)
    }

    fun interface OnPieceUnSelectedListener {
        fun onPieceUnSelected()
    }

    /**
     * Piece i lives in area i. addPiece and updateLayout keep the list no longer than the area
     * count, and placePieces skips any piece beyond it.
     */
    private val pieces = ArrayList<PuzzlePiece>()
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var onSelected: OnPieceSelectedListener? = null
    private var onUnselected: OnPieceUnSelectedListener? = null
    /**
     * The divider grabbed on ACTION_DOWN; while it is set, moves resize areas instead of touching
     * the selected piece.
     */
    private var line: PuzzleLayout.Line? = null
    /**
     * Set by a second finger and cleared only on the next ACTION_DOWN, so after a pinch the
     * remaining finger does not pan and the drop cannot swap.
     */
    private var zooming = false
    private var moved = false
    /**
     * down is where the gesture began, for the 10 px move test; last is the previous event's
     * position, for per-event deltas.
     */
    private val down = PointF()
    private val last = PointF()
    private var lastSpan = 0f
    /**
     * Decided once per gesture on ACTION_DOWN, so a gesture that starts on a sticker stays with
     * the stickers to its end.
     */
    private var stickerGesture = false

    var puzzleLayout: PuzzleLayout? = null
        set(value) {
            // The pieces and the selection belong to the old layout's areas and are dropped;
            // updateLayout saves the pieces first when they should carry over.
            pieces.clear()
            handlingPiece = null
            field = value
            relayout(true)
        }
    var handlingPiece: PuzzlePiece? = null
    /**
     * The piece that was selected when the last gesture ended; a still tap on it unselects it.
     */
    var previousHandlingPiece: PuzzlePiece? = null
    var aspectRatio: AspectRatio? = null
    var backgroundResourceMode = 0
    var touchEnable = true
    var piecesEditable = true
    var animateDuration = 0
    /** Keeps a dragged sticker's centre inside the view. */
    var constrained = false
    var needDrawLine = false
        set(v) { field = v; invalidate() }
    var needDrawOuterLine = false
        set(v) { field = v; invalidate() }
    var lineSize = 4
        set(v) { field = v; invalidate() }
    var lineColor = 0
        set(v) { field = v; invalidate() }
    var selectedLineColor = 0
        set(v) { field = v; invalidate() }
    var handleBarColor = 0
        set(v) { field = v; invalidate() }
    /**
     * A new padding or radius keeps each photo's zoom and offset and only makes sure the photo
     * still covers its reshaped area.
     */
    var piecePadding = 0f
        set(v) { field = v; relayout(false) }
    var pieceRadian = 0f
        set(v) { field = v; relayout(false) }

    fun setOnPieceSelectedListener(l: OnPieceSelectedListener?) { onSelected = l }

    fun setOnPieceUnSelectedListener(l: OnPieceUnSelectedListener?) { onUnselected = l }

    fun getPuzzlePieces(): List<PuzzlePiece> = pieces

    /** Puts the same pieces into the areas of another layout. */
    fun updateLayout(layout: PuzzleLayout) {
        // Copied because setting puzzleLayout clears pieces. With four pieces and a three-area
        // layout, the first three are kept and the fourth is dropped.
        val kept = ArrayList(pieces)
        puzzleLayout = layout
        pieces.addAll(kept.take(layout.getAreaCount()))
        relayout(true)
    }

    fun addPiece(bitmap: Bitmap) {
        val layout = puzzleLayout ?: return
        // Once every area has a photo, further bitmaps are ignored.
        if (pieces.size >= layout.getAreaCount()) return
        pieces.add(PuzzlePiece(BitmapDrawable(resources, bitmap)))
        relayout(true)
    }

    fun addPieces(bitmaps: List<Bitmap>) = bitmaps.forEach { addPiece(it) }

    /** Puts a new photo into the selected piece. */
    fun replace(bitmap: Bitmap?, tag: String?) {
        val piece = handlingPiece ?: return
        piece.setDrawable(BitmapDrawable(resources, bitmap))
        // The new photo is fitted to the area afresh rather than keeping the old photo's zoom and
        // offset.
        piece.reset()
        invalidate()
    }

    fun flipHorizontally() = edit { it.flip(true) }

    fun flipVertically() = edit { it.flip(false) }

    fun rotate(degrees: Float) = edit { it.rotate(degrees) }

    private fun edit(action: (PuzzlePiece) -> Unit) {
        // Without a selection nothing changes, though the view still redraws.
        handlingPiece?.let(action)
        invalidate()
    }

    /** Unselects the piece and the sticker, as before a capture. */
    fun clearHandlingPieces() {
        handlingPiece = null
        previousHandlingPiece = null
        setHandlingSticker(null)
    }

    /** Shows and handles again the sticker hidden for editing. */
    fun showLastHandlingSticker() {
        lastHandlingSticker?.setVisible(true)
        cancelEditing()
    }

    /** The stickers alone on a transparent bitmap of the view's size. */
    fun createStickerBitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { b ->
        val canvas = Canvas(b)
        // A view with zero width or height makes Bitmap.createBitmap throw.
        stickers.filter { it.isVisible }.forEach { it.draw(canvas) }
    }

    fun release() {
        pieces.clear()
        handlingPiece = null
        previousHandlingPiece = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change refits all photos, which drops any zoom or pan the user gave them.
        relayout(true)
    }

    /** Lays the areas out in the view's bounds; pieces are fitted anew, or only kept covering. */
    private fun relayout(refit: Boolean) {
        val layout = puzzleLayout ?: return
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        layout.padding = piecePadding
        layout.radian = pieceRadian
        layout.setOuterBounds(bounds)
        placePieces(refit)
    }

    private fun placePieces(refit: Boolean) {
        val layout = puzzleLayout ?: return
        pieces.forEachIndexed { i, p ->
            if (i >= layout.areas.size) return@forEachIndexed
            // With refit the photo is reset to fit its new outline; otherwise it is only filled,
            // so it keeps its zoom and still covers the area.
            layout.areaPath(i, p.path, p.box)
            if (refit) p.reset() else p.fill()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = puzzleLayout ?: return
        pieces.forEach { it.draw(canvas) }
        // The width is set again on each draw because the handle bars below widen the stroke.
        paint.strokeWidth = lineSize.toFloat()
        paint.color = lineColor
        if (needDrawLine) layout.lines.forEach { canvas.drawLine(it.a.x, it.a.y, it.b.x, it.b.y, paint) }
        if (needDrawOuterLine) canvas.drawRect(bounds, paint)
        val selected = handlingPiece ?: return
        paint.color = selectedLineColor
        canvas.drawPath(selected.path, paint)
        // Handle bars on the lines that border the selected area.
        paint.color = handleBarColor
        paint.strokeWidth = lineSize * 3f
        // pieces.indexOf gives the area index because piece i lives in area i.
        val area = layout.areas.getOrNull(pieces.indexOf(selected)) ?: return
        for (l in layout.lines) {
            val mx = (l.a.x + l.b.x) / 2
            val my = (l.a.y + l.b.y) / 2
            // A line borders the selected area when its midpoint lies within 1 px of one of the
            // area's edges, taken from each vertex to the next and wrapping from the last vertex
            // back to the first.
            if (area.indices.none { PuzzleLayout.dist(area[it], area[(it + 1) % area.size], mx, my) < 1f }) continue
            val len = hypot(l.b.x - l.a.x, l.b.y - l.a.y)
            // The step along the line is 5 × lineSize, so the bar is 10 × lineSize long and 3 ×
            // lineSize thick: with lineSize 4 it is 40 px by 12 px.
            val ux = (l.b.x - l.a.x) / len * lineSize * 5
            val uy = (l.b.y - l.a.y) / len * lineSize * 5
            canvas.drawLine(mx - ux, my - uy, mx + ux, my + uy, paint)
        }
    }

    /**
     * A touch outside every area, or a view with no layout, gives index -1 and so no piece.
     */
    private fun pieceAt(x: Float, y: Float): PuzzlePiece? = pieces.getOrNull(puzzleLayout?.findArea(x, y) ?: -1)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) stickerGesture = super.onTouchEvent(event)
        else if (stickerGesture) super.onTouchEvent(event)
        if (stickerGesture) {
            // The sticker's centre is pushed back into the view after each step: a centre at x =
            // 1100 in a 1080 px wide view is shifted by −20.
            if (constrained) currentSticker?.let {
                val c = it.mappedCenter
                it.matrix.postTranslate(c.x.coerceIn(0f, width.toFloat()) - c.x, c.y.coerceIn(0f, height.toFloat()) - c.y)
            }
            return true
        }
        val layout = puzzleLayout
        if (!touchEnable || layout == null) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                down.set(x, y)
                last.set(x, y)
                moved = false
                zooming = false
                // A divider within 12 dp of the touch (36 px at density 3) wins over the piece
                // beneath, and grabbing one leaves the selection as it was.
                line = layout.findLine(x, y, 12 * resources.displayMetrics.density)
                if (line == null) {
                    if (!piecesEditable) return false
                    // A touch outside every area returns before the assignment, so the earlier
                    // selection stays and the rest of the gesture is not delivered to this view.
                    handlingPiece = pieceAt(x, y) ?: return false
                }
            }
            // Zoom starts only when the second finger comes down, a piece is selected and no
            // divider is being dragged.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2 && handlingPiece != null && line == null) {
                zooming = true
                lastSpan = span(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // moved latches once the first finger has gone more than 10 px from where it
                // started; onPieceUp uses it to tell a tap from a drag.
                if (hypot(x - down.x, y - down.y) > 10) moved = true
                val l = line
                val piece = handlingPiece
                if (l != null) {
                    layout.moveLine(l, x - last.x, y - last.y)
                    placePieces(false)
                } else if (zooming && event.pointerCount >= 2 && piece != null) {
                    val s = span(event)
                    // The scale is the ratio of the spans, about the midpoint of the two fingers:
                    // fingers 200 px apart that move to 220 px scale the photo by 1.1. The
                    // lastSpan check prevents a division by zero.
                    if (lastSpan > 0) piece.matrix.postScale(s / lastSpan, s / lastSpan, (x + event.getX(1)) / 2, (y + event.getY(1)) / 2)
                    lastSpan = s
                } else if (!zooming && piece != null) {
                    piece.matrix.postTranslate(x - last.x, y - last.y)
                }
                last.set(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val piece = handlingPiece
                // A divider drag ends without any selection change or listener call.
                if (line == null && piece != null) onPieceUp(piece, x, y)
                line = null
                invalidate()
            }
        }
        return true
    }

    private fun onPieceUp(piece: PuzzlePiece, x: Float, y: Float) {
        val target = pieceAt(x, y)
        // A swap needs a drag of more than 10 px, no zoom during the gesture and a drop on a
        // different piece.
        if (moved && !zooming && target != null && target !== piece) {
            // Dropped on another area: the two photos change places.
            val d = piece.getDrawable()
            piece.setDrawable(target.getDrawable())
            target.setDrawable(d)
            piece.reset()
            target.reset()
            handlingPiece = null
        } else {
            // The dragged photo is filled again, so a pan cannot leave part of its area empty.
            // Taps toggle: a first tap on A selects it, a second still tap clears it, and a third
            // selects it again.
            piece.fill()
            if (!moved && piece === previousHandlingPiece) handlingPiece = null
        }
        val selected = handlingPiece
        if (selected != null) onSelected?.onPieceSelected(selected, pieces.indexOf(selected)) else onUnselected?.onPieceUnSelected()
        previousHandlingPiece = handlingPiece
    }

    /**
     * Distance between pointers 0 and 1; it is only called while at least two pointers are down.
     */
    private fun span(e: MotionEvent) = hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1))
}
