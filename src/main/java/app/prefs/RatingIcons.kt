/*
 * Each call returns a new six-entry array of face drawables, so a caller may change its copy
 * freely.
 */
package app.prefs

import com.syneno.selfiecamera.photographyapp23.popuprate.R

/** The rating dialog's faces, indexed by whole stars 0 to 5. */
object RatingIcons {
    @JvmStatic
    fun getIcons(): IntArray = intArrayOf(R.drawable.design_rate_emoji_1, R.drawable.design_rate_emoji_2,
        R.drawable.design_rate_emoji_3, R.drawable.design_rate_emoji_4, R.drawable.design_rate_emoji_5,
        R.drawable.design_rate_emoji_6)
}
