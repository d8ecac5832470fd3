/*
 * Wraps a built com.facebook.shimmer Shimmer so callers pass one object. ShimmerBuilder forwards
 * each setter to a Shimmer.ColorHighlightBuilder and returns itself for chaining, and build
 * freezes the result into a ShimmerEffect.
 */
package com.syneno.selfiecamera.photographyapp23.utils.shimmer

import com.facebook.shimmer.Shimmer

/** A shimmer look (colours, alphas, speed, direction) over com.facebook.shimmer's Shimmer. */
class ShimmerEffect(val shimmer: Shimmer) {
    class ShimmerBuilder {
        /**
         * A colour-highlight builder, so base and highlight colours are set directly rather than
         * as alpha only.
         */
        private val builder = Shimmer.ColorHighlightBuilder()
        fun setBaseColor(color: Int) = apply { builder.setBaseColor(color) }
        fun setBaseAlpha(alpha: Float) = apply { builder.setBaseAlpha(alpha) }
        fun setHighlightColor(color: Int) = apply { builder.setHighlightColor(color) }
        fun setHighlightAlpha(alpha: Float) = apply { builder.setHighlightAlpha(alpha) }
        fun setDuration(ms: Long) = apply { builder.setDuration(ms) }
        fun setDirection(direction: Int) = apply { builder.setDirection(direction) }
        fun setAutoStart(autoStart: Boolean) = apply { builder.setAutoStart(autoStart) }
        fun build() = ShimmerEffect(builder.build())
    }
}
