/*
 * Wraps a ShimmerDrawable and, on construction, gives it an auto-starting shimmer built from two
 * fixed colours; getShimmer exposes the built effect.
 */
package app.shimmer

import android.graphics.drawable.DrawableWrapper
import com.facebook.shimmer.ShimmerDrawable
import com.syneno.selfiecamera.photographyapp23.utils.shimmer.ShimmerEffect

/** A shimmering grey placeholder drawable. */
class ShimmerFactory : DrawableWrapper(ShimmerDrawable()) {
    private val effect = ShimmerEffect.ShimmerBuilder().setBaseColor(0xFFBDBDBD.toInt())
        .setHighlightColor(0xFFEEEEEE.toInt()).setAutoStart(true).build()

    /**
     * Runs after effect is assigned, because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    init {
        (drawable as ShimmerDrawable).setShimmer(effect.shimmer)
    }

    fun getShimmer() = effect
}
