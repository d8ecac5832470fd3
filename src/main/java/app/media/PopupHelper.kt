package app.media

import android.app.Activity
import android.view.ViewGroup
import x3.c_2

object PopupHelper {


    fun dismissPopup(activity: Activity) {
        po.d_2.b(activity.window.decorView as ViewGroup)
    }


    fun showPopup(
        activity: Activity,
        colorResId: Int?,
        strokeWidth: Int = 100,
        radius: Int = 20,
        duration: Int = 4
    ) {
        // Posted to the decor view's queue, so the popup is built later on the UI thread and not
        // during this call.
        activity.window.decorView.post {

            // Without a colour resource the .e(...) step is skipped and strokeWidth is not used.
            if (colorResId == null) {
                po.d_2.c(activity)
                    .g(radius)
                    .h(duration)
                    .f(activity.window.decorView as ViewGroup)
                return@post
            }

            val color = ColorResolver.getColorValue(activity, colorResId)

            po.d_2.c(activity)
                .g(radius)
                .h(duration)
                .e(
                    c_2.k(color, strokeWidth)
                )
                .f(activity.window.decorView as ViewGroup)
        }
    }
}
