package units

import android.content.Context
import android.util.TypedValue

/** dp to pixels. */
fun toPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
