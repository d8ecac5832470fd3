/*
 * Maps a subscription package type to the texts and badge style of its product row. Annual and
 * monthly types get their own string and colour resources, and any other type gets the unknown
 * string or null. Text size, typeface and background come from the TileBuilder design instead of
 * the type, and are null when no design is given.
 */
package app.ui.tile

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.revenuecat.purchases.PackageType
import com.syneno.selfiecamera.photographyapp23.purchase.R
import fonts.TypefaceLoader

/** Texts and badge style of a product row by its package type. */
object ProductStyler {
    /**
     * Both period getters take a non-null type; any type other than annual or monthly gets
     * subs_type_unknown.
     */
    fun getPeriodUnitText(context: Context, type: PackageType): String = context.getString(
        when (type) {
            PackageType.ANNUAL -> R.string.subs_type_year
            PackageType.MONTHLY -> R.string.subs_type_month
            else -> R.string.subs_type_unknown
        }
    )

    fun getPeriodText(context: Context, type: PackageType): String = context.getString(
        when (type) {
            PackageType.ANNUAL -> R.string.subs_type_annual
            PackageType.MONTHLY -> R.string.subs_type_monthly
            else -> R.string.subs_type_unknown
        }
    )

    /**
     * A null type returns null without a lookup, while an unrecognised non-null type still gets
     * subs_unknown_premium.
     */
    fun getPeriodTitle(context: Context, type: PackageType?): String? = type?.let {
        context.getString(
            when (it) {
                PackageType.ANNUAL -> R.string.sub_yearly_premium
                PackageType.MONTHLY -> R.string.sub_monthly_premium
                else -> R.string.subs_unknown_premium
            }
        )
    }

    /** The badge text: best price for the annual product, most popular for the monthly one. */
    fun getPeriodDescription(context: Context, type: PackageType?): String? = when (type) {
        PackageType.ANNUAL -> context.getString(R.string.subs_best_price)
        PackageType.MONTHLY -> context.getString(R.string.subs_most_popular)
        else -> null
    }

    fun getDescriptionTextColor(context: Context, type: PackageType?, design: TileBuilder?): Int? = when (type) {
        PackageType.ANNUAL -> ContextCompat.getColor(context, R.color.subs_best_price_text_color)
        PackageType.MONTHLY -> ContextCompat.getColor(context, R.color.subs_most_popular_text_color)
        else -> null
    }

    /**
     * A size of 0 or less counts as unset and yields null.
     */
    fun getDescriptionTextSize(context: Context, type: PackageType?, design: TileBuilder?): Int? =
        design?.getBadgeTextSizeSp()?.takeIf { it > 0 }

    /**
     * takeIf drops 0, which is never a valid resource id, so TypefaceLoader.load only ever
     * receives a positive value.
     */
    fun getDescriptionTypeface(context: Context, type: PackageType?, design: TileBuilder?): Typeface? =
        design?.getAccentTintRes()?.takeIf { it > 0 }?.let { TypefaceLoader.load(context, it) }

    fun getDescriptionBackground(context: Context, type: PackageType?, design: TileBuilder?): Drawable? =
        design?.getSecondaryIconRes()
}
