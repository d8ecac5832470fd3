// Stand-in for SimpleRatingBar (com.willy.ratingbar), not served here (JitPack only): five stars
// drawn in code, or with the drawables set; a touch sets whole stars and tells the listener.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.cos
import kotlin.math.sin

/**
 * The XML attributes only reach View in this stub: no star count, rating, step size or drawables
 * are read from them, unlike SimpleRatingBar, which takes all of these from its srb_ attributes.
 */
open class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean)
    }

    private var rating = 0f
    private var listener: OnRatingChangeListener? = null
    private var empty: Drawable? = null
    private var filled: Drawable? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()

    fun getRating(): Float = rating

    fun setRating(value: Float) = update(value, false)

    fun setOnRatingChangeListener(l: OnRatingChangeListener?) {
        listener = l
    }

    fun setEmptyDrawableRes(res: Int) {
        empty = ContextCompat.getDrawable(context, res)
        invalidate()
    }

    fun setFilledDrawableRes(res: Int) {
        filled = ContextCompat.getDrawable(context, res)
        invalidate()
    }

    private fun update(value: Float, fromUser: Boolean) {
        rating = value.coerceIn(0f, STARS.toFloat())
        invalidate()
        listener?.onRatingChange(this, rating, fromUser)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (36 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0) return false
        val stars = (event.x * STARS / width).toInt() + 1
        if (event.action != MotionEvent.ACTION_CANCEL && stars.toFloat() != rating) update(stars.toFloat(), true)
        if (event.action == MotionEvent.ACTION_UP) performClick()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val w = width / STARS.toFloat()
        for (i in 0 until STARS) {
            val on = i < rating
            val d = if (on) filled else empty
            if (d != null) {
                d.setBounds((i * w).toInt(), 0, ((i + 1) * w).toInt(), height)
                d.draw(canvas)
                continue
            }
            val r = minOf(w, height.toFloat()) / 2 * 0.9f
            star.reset()
            for (p in 0 until 10) {
                val a = Math.PI * (p / 5.0 - 0.5)
                val len = if (p % 2 == 0) r else r * 0.45f
                val x = i * w + w / 2 + (len * cos(a)).toFloat()
                val y = height / 2f + (len * sin(a)).toFloat()
                if (p == 0) star.moveTo(x, y) else star.lineTo(x, y)
            }
            star.close()
            paint.color = if (on) 0xFFFFB300.toInt() else 0xFFBDBDBD.toInt()
            canvas.drawPath(star, paint)
        }
    }

    private companion object {
        const val STARS = 5
    }
}

/**
 * This stub adds nothing to BaseRatingBar, unlike SimpleRatingBar's ScaleRatingBar, which animates
 * each star's scale as the rating changes.
 */
class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseRatingBar(context, attrs)
