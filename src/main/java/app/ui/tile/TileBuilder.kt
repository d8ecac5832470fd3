/*
 * Collects look-and-feel settings for a tile. Setters store raw values or resource ids and return
 * the same builder for chaining. Getters resolve ids only when they are read: color getters take
 * the default color of the ColorStateList that ColorResolver returns, and drawable getters load
 * through DrawableFactory. Each read therefore does a fresh lookup against the context, and no
 * setter checks its value when storing it.
 */
package app.ui.tile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.media.ColorResolver
import app.media.DrawableFactory
import builder.BaseBuilder
import com.syneno.selfiecamera.photographyapp23.purchase.R
import subscription.Comment
import units.toPx

/**
 * The constructor parameter is not kept as a property, so the context used in the getters is the
 * one reached through BaseBuilder.
 */
class TileBuilder(context: Context) : BaseBuilder<TileBuilder>(context) {
    /**
     * Resource id fields default to 0, and the color getters pass that 0 to the resolver unchanged
     * instead of skipping it.
     */
    private var backgroundRes: Int = 0
    private var foregroundRes: Int = 0
    /**
     * Defaults to the check drawable, so getIconRes loads an icon even if setIconRes is never
     * called.
     */
    private var iconRes: Int = R.drawable.subs_ic_check
    private var secondaryIconRes: Int = 0
    private var cornerIconRes: Int = 0
    private var accentRes: Int = 0
    private var labelRes: Int = 0
    private var secondaryImageRes: Int = 0
    private var imageRes: Int = 0
    private var iconVisible: Boolean = true
    private var foregroundTintRes: Int = 0
    private var backgroundTintRes: Int = 0
    private var iconTintRes: Int = 0
    /**
     * Null means never set, whereas dotTintOverride and titleTintOverride below fall back to 0.
     */
    private var backgroundTintOverride: Int? = null
    private var foregroundTintOverride: Int? = null
    private var iconTintOverride: Int? = null
    /**
     * Nullable sizes read back as null until set, so a caller can tell unset apart from 0.
     */
    private var labelSize: Int? = null
    private var hintTintRes: Int = 0
    private var labelVisible: Boolean = true
    private var badgeTextSize: Int = 0
    private var badgeRes: Int = 0
    private var titleSize: Int? = null
    private var subtitleSize: Int? = null
    private var iconPadding: Int = 0
    private var leadingPadding: Int = 0
    private var trailingPadding: Int = 0
    private var bottomPadding: Int = 0
    private var buttonSize: Int = 0
    private var labelColorRes: Int = 0
    private var hintColorRes: Int = 0
    private var textColorRes: Int = 0
    private var cornerRadius: Int? = null
    private var strokeWidth: Int? = null
    private var strokeColorRes: Int = 0
    private var ringColorRes: Int = 0
    private var dotTintRes: Int = 0
    private var dotTintOverride: Int = 0
    private var dotSize: Int? = null
    private var titleMargin: Int = 0
    private var badgeTintRes: Int = 0
    private var strokeVisible: Boolean = true
    private var uri: Uri? = null
    private var accentTintRes: Int = 0
    private var subtitleColorRes: Int = 0
    private var buttonTintRes: Int = 0
    private var primaryTintRes: Int = 0
    private var secondaryTintRes: Int = 0
    private var checkColorRes: Int = 0
    private var dividerTintRes: Int = 0
    /**
     * Changed only together with scaleType, through setBackgroundColor.
     */
    private var backgroundColor: Int? = null
    /**
     * Stays FIT_START unless setBackgroundColor supplies another type.
     */
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_START
    private var featureResIds: IntArray? = null
    /**
     * Kept as given; getFontScale converts it on every read.
     */
    private var fontScale: Float? = null
    private var badges: Array<Comment>? = null
    private var titleTintRes: Int? = null
    private var hintPadding: Int = 0
    private var iconMarginEnd: Int = 0
    private var iconMarginStart: Int = 0
    private var titleTintOverride: Int = 0
    private var contentDescription: String? = null

    fun getHintPaddingPx(): Int = hintPadding

    fun getForegroundTintOverride(): Int? = foregroundTintOverride

    fun setHintTintRes(value: Int): TileBuilder = apply { hintTintRes = value }

    fun setBackgroundRes(value: Int): TileBuilder = apply { backgroundRes = value }

    /**
     * With badgeTintRes pointing at a color resource, this returns that list's default color int;
     * a null from the resolver becomes null here.
     */
    fun getBadgeTintRes(): Int? = ColorResolver.getColorStateList(context, badgeTintRes)?.defaultColor

    fun setForegroundRes(value: Int): TileBuilder = apply { foregroundRes = value }

    /**
     * Returns the stored id as is, not a resolved color, unlike most other getters named with
     * TintRes.
     */
    fun getAccentTintRes(): Int = accentTintRes

    fun getAccentRes(): Int = accentRes

    fun getBackgroundTintOverride(): Int? = backgroundTintOverride

    /**
     * Maps each id to its string in the same order. Example: ids [a, b] give [getString(a),
     * getString(b)]. The result is null when no ids were ever set, and an empty list when
     * setFeatureResIds was called with no arguments.
     */
    fun getFeatureStrings(): List<String>? = featureResIds?.let { features -> ArrayList<String>(features.size).apply { features.forEach { add(context.getString(it)) } } }

    fun setTrailingPaddingPx(value: Int): TileBuilder = apply { trailingPadding = value }

    fun setLeadingPaddingPx(value: Int): TileBuilder = apply { leadingPadding = value }

    fun setIconPaddingPx(value: Int): TileBuilder = apply { iconPadding = value }

    fun getSecondaryTintRes(): Int? = ColorResolver.getColorStateList(context, secondaryTintRes)?.defaultColor

    fun setBadgeTextSizeSp(value: Int): TileBuilder = apply { badgeTextSize = value }

    fun setIconVisible(value: Boolean): TileBuilder = apply { iconVisible = value }

    /**
     * Once this is called, getIconTintOverride stops returning null, and no method here sets it
     * back to null.
     */
    fun setIconTintOverride(value: Int): TileBuilder = apply { iconTintOverride = value }

    fun getButtonSizePx(): Int = buttonSize

    fun setButtonTintRes(value: Int): TileBuilder = apply { buttonTintRes = value }

    fun getHintTintRes(): Int? = ColorResolver.getColorStateList(context, hintTintRes)?.defaultColor

    fun getTextColorRes(): Int? = ColorResolver.getColorStateList(context, textColorRes)?.defaultColor

    fun getStrokeColorRes(): Int? = ColorResolver.getColorStateList(context, strokeColorRes)?.defaultColor

    fun getCornerRadiusPx(): Int? = cornerRadius

    fun isStrokeVisible(): Boolean = strokeVisible

    /**
     * Only the background and foreground getters pass the extra true argument to DrawableFactory.
     */
    fun getBackgroundRes(): Drawable? = DrawableFactory.getDrawable(context, backgroundRes, true)

    fun getDividerTintRes(): Int? = ColorResolver.getColorStateList(context, dividerTintRes)?.defaultColor

    fun getIconEndMargin(): Int = iconMarginEnd

    fun getIconStartMargin(): Int = iconMarginStart

    fun getTitleTintOverride(): Int = titleTintOverride

    /**
     * The only color getter that skips the resolver when nothing was set, because titleTintRes is
     * nullable.
     */
    fun getTitleTintRes(): Int? = titleTintRes?.let { ColorResolver.getColorStateList(context, it)?.defaultColor }

    fun getBackgroundTintRes(): Int? = ColorResolver.getColorStateList(context, backgroundTintRes)?.defaultColor

    fun getTitleSizeSp(): Int? = titleSize

    fun getBackgroundScaleType(): ImageView.ScaleType = scaleType

    fun getSubtitleSizeSp(): Int? = subtitleSize

    fun getBackgroundColor(): Int? = backgroundColor

    fun getIconTintOverride(): Int? = iconTintOverride

    fun getCornerIconRes(): Drawable? = DrawableFactory.getDrawable(context, cornerIconRes)

    fun getSubtitleTintRes(): Int? = ColorResolver.getColorStateList(context, subtitleColorRes)?.defaultColor

    fun getLabelRes(): Int = labelRes

    fun getForegroundRes(): Drawable? = DrawableFactory.getDrawable(context, foregroundRes, true)

    fun getLabelSizeSp(): Int? = labelSize

    fun getUri(): Uri? = uri

    fun getBottomPaddingPx(): Int = bottomPadding

    fun getContentDescription(): String? = contentDescription

    fun getCheckTintRes(): Int? = ColorResolver.getColorStateList(context, checkColorRes)?.defaultColor

    fun isLabelVisible(): Boolean = labelVisible

    fun getTitleMarginPx(): Int = titleMargin

    fun getRingColorRes(): Int? = ColorResolver.getColorStateList(context, ringColorRes)?.defaultColor

    fun getStrokeWidthPx(): Int? = strokeWidth

    /**
     * Calls toPx on every read, so the result follows the current context instead of being cached.
     */
    fun getFontScale(): Float? = fontScale?.let { toPx(context, it) }

    fun getForegroundTintRes(): Int = foregroundTintRes

    fun getDotTintRes(): Int? = ColorResolver.getColorStateList(context, dotTintRes)?.defaultColor

    fun getDotSizePx(): Int? = dotSize

    fun getDotTintOverride(): Int = dotTintOverride

    fun getIconRes(): Drawable? = DrawableFactory.getDrawable(context, iconRes)

    fun getBadgeRes(): Drawable? = DrawableFactory.getDrawable(context, badgeRes)

    /**
     * Returns the whole ColorStateList, keeping its per-state colors, where the other color
     * getters keep only defaultColor.
     */
    fun getIconTintRes(): ColorStateList? = ColorResolver.getColorStateList(context, iconTintRes)

    /**
     * Hands back the stored array itself, so a caller's changes to it reach this builder.
     */
    fun getBadges(): Array<Comment>? = badges

    /**
     * The only method here that changes scaleType, so the background color and scale type are
     * always set together.
     */
    fun setBackgroundColor(color: Int, backgroundImageScaleType: ImageView.ScaleType): TileBuilder = apply {
        backgroundColor = color
        scaleType = backgroundImageScaleType
    }

    fun setCornerIconRes(value: Int): TileBuilder = apply { cornerIconRes = value }

    fun setIconRes(value: Int): TileBuilder = apply { iconRes = value }

    fun setBadgeRes(value: Int): TileBuilder = apply { badgeRes = value }

    fun setBadgeTintRes(value: Int): TileBuilder = apply { badgeTintRes = value }

    /**
     * A Java caller's array is stored as passed, so later edits to that array change what
     * getFeatureStrings returns.
     */
    fun setFeatureResIds(vararg featureRes: Int): TileBuilder = apply { featureResIds = featureRes }

    fun setButtonSizePx(value: Int): TileBuilder = apply { buttonSize = value }

    fun getSecondaryIconRes(): Drawable? = DrawableFactory.getDrawable(context, secondaryIconRes)

    fun getButtonTintRes(): Int? = ColorResolver.getColorStateList(context, buttonTintRes)?.defaultColor

    fun getLeadingPaddingPx(): Int = leadingPadding

    fun getSecondaryImageRes(): Drawable? = DrawableFactory.getDrawable(context, secondaryImageRes)

    fun getImageRes(): Drawable? = DrawableFactory.getDrawable(context, imageRes)

    fun isIconVisible(): Boolean = iconVisible

    fun getIconPaddingPx(): Int = iconPadding

    fun getBadgeTextSizeSp(): Int = badgeTextSize

    fun getTrailingPaddingPx(): Int = trailingPadding

    fun getPrimaryTintRes(): Int? = ColorResolver.getColorStateList(context, primaryTintRes)?.defaultColor

    /**
     * Label and hint colors come back as raw ids, with no resolving done here.
     */
    fun getLabelColorRes(): Int = labelColorRes

    fun getHintColorRes(): Int = hintColorRes
}
