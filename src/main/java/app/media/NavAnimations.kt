/*
 * Supplies one NavOptions in which both forward and back navigation slide in from the left and out
 * to the right.
 */
package app.media

import androidx.navigation.NavOptions

class NavAnimations {

    companion object {
        fun getSlideOptions(): NavOptions = NavOptions.Builder().setEnterAnim(android.R.anim.slide_in_left).setExitAnim(android.R.anim.slide_out_right).setPopEnterAnim(android.R.anim.slide_in_left).setPopExitAnim(android.R.anim.slide_out_right).build()

    }
}
