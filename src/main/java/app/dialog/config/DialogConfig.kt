/*
 * A mutable holder of optional dialog styling that the dialog code reads when it builds its views.
 * The setters write fields and return this, so calls can be chained.
 */
package app.dialog.config

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * What a dialog shows beyond its layout: icons, colours, button backgrounds, the window background
 * (a colour resource) and the blurred backdrop (popupResId, a colour resource, at alpha popupStyle).
 * Null leaves the layout's own value.
 */
open class DialogConfig(val context: Context) {
    var mainIcon: Drawable? = null
    var cancelIcon: Drawable? = null
    var textColor: Int? = null
    var yesButtonBackground: Drawable? = null
    var yesButtonBackgroundRes: Int? = null
    var yesButtonTextColor: Int? = null
    var noButtonBackground: Drawable? = null
    var noButtonBackgroundRes: Int? = null
    var noButtonTextColor: Int? = null
    var windowBackground: Drawable? = null
    var windowBackgroundColor: Int? = null
    var popupResId: Int? = null
    /**
     * The alpha used when setBackground is never called.
     */
    var popupStyle: Int = 100
    var appOpenImage: Int? = null
    var storeRedirectImage: Int? = null

    /** The blurred backdrop behind the dialog, tinted with colorRes at the given alpha (0-255). */
    fun setBackground(colorRes: Int, alpha: Int): DialogConfig {
        popupResId = colorRes
        popupStyle = alpha
        return this
    }

    /**
     * Has the same effect as setBackground; both write popupResId and popupStyle.
     */
    fun setBackgroundColor(colorRes: Int, alpha: Int): DialogConfig = setBackground(colorRes, alpha)

    /**
     * Writes only the resource field. The yesButtonBackground drawable is a separate field and is
     * left untouched.
     */
    fun setPositiveButtonColor(colorRes: Int): DialogConfig {
        yesButtonBackgroundRes = colorRes
        return this
    }
}

/**
 * This alias and the one in app.dialog both name this class, so either import works.
 */
typealias DialogBuilder = DialogConfig
