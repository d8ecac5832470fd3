/*
 * Immutable splash settings where every parameter has a default, so callers name only what they
 * change; drawables use null as unset.
 */
package config

import android.graphics.drawable.Drawable

/** The splash screen's look. Colours are colour values, fonts and lottieRes resource ids; 0 means unset. */
class SplashConfig(
    val appIcon: Drawable? = null,
    val iconSize: Float = 0f,
    val statusBarColor: Int = 0,
    val statusBarLightIcons: Boolean = false,
    val navBarColor: Int = 0,
    val navBarLightIcons: Boolean = false,
    val titleColor: Int = 0,
    val titleTextSize: Float = 0f,
    val titleTypeface: Int = 0,
    val fonts: Fonts = Fonts(),
    val allCaps: Boolean = false,
    val splitTitle: Boolean = false,
    val boldFirstWord: Boolean = false,
    val progressColor: Int = 0,
    val progressTrackColor: Int = 0,
    val loadingTextColor: Int = 0,
    val loadingTypeface: Int = 0,
    val lottieRes: Int = 0,
    val backgroundImage: Drawable? = null,
    val bottomImage: Drawable? = null,
) {
    /**
     * Groups the title and loading font resource ids; a bare Fonts() leaves both at 0.
     */
    class Fonts(val titleFontRes: Int = 0, val loadingFontRes: Int = 0)
}
