/*
 * Immutable onboarding settings with Java-style accessor functions over private fields;
 * gradientColors and isImageHidden are plain properties instead.
 */
package design

import android.graphics.drawable.Drawable

/** The onboarding screen's look; the pages listed in hiddenPages (1-based) show no native ad. */
class OnboardingDesign(
    private val type: DesignType = DesignType.CLASSIC,
    private val hiddenPages: List<Int>? = null,
    private val indicatorCount: Int = 0,
    private val indicatorStyleRes: Int = 0,
    private val indicatorColorRes: Int = 0,
    private val margin: Int = 0,
    private val topMargin: Int = 0,
    private val progressDuration: Long = 0,
    private val backIconRes: Int? = null,
    private val backgroundDrawable: Drawable? = null,
    private val trackClicks: Boolean = true,
    val gradientColors: IntArray? = null,
    val isImageHidden: Boolean = false,
) {
    fun type() = type
    fun hiddenPages() = hiddenPages
    fun indicatorCount() = indicatorCount
    fun indicatorStyleRes() = indicatorStyleRes
    fun indicatorColorRes() = indicatorColorRes
    fun margin() = margin
    fun topMargin() = topMargin
    fun progressDuration() = progressDuration
    /**
     * Null when no back icon is set, unlike the other resource ids, which default to 0.
     */
    fun backIconRes() = backIconRes
    fun backgroundDrawable() = backgroundDrawable
    /**
     * Reads trackClicks, which is on unless a caller passes false.
     */
    fun shouldTrackClicks() = trackClicks
}
