/*
 * Lays a blurred, optionally tinted overlay over an activity's decor view through Blurry, and
 * removes it again.
 */
package app.media

import android.app.Activity
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import jp.wasabeef.blurry.Blurry

object PopupHelper {


    fun dismissPopup(activity: Activity) {
        Blurry.delete(activity.window.decorView as ViewGroup)
    }


    fun showPopup(
        activity: Activity,
        colorResId: Int?,
        strokeWidth: Int = 100,
        radius: Int = 20,
        duration: Int = 4
    ) {
        // Deferred with post, so the blur runs later from the view's queue on the UI thread rather
        // than during this call.
        activity.window.decorView.post {

            // Without a colour resource the .color(...) step is skipped and strokeWidth is not used.
            if (colorResId == null) {
                Blurry.with(activity)
                    .radius(radius)
                    .sampling(duration)
                    .onto(activity.window.decorView as ViewGroup)
                return@post
            }

            val color = ColorResolver.getColorValue(activity, colorResId)

            // strokeWidth becomes the tint's alpha and must be between 0 and 255; the default of
            // 100 gives a tint about 39% opaque. duration is passed to Blurry as the sampling
            // factor.
            Blurry.with(activity)
                .radius(radius)
                .sampling(duration)
                .color(
                    ColorUtils.setAlphaComponent(color, strokeWidth)
                )
                .onto(activity.window.decorView as ViewGroup)
        }
    }
}
