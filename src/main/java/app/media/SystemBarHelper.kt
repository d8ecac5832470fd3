/*
 * setup reads the dark primary colour once and passes it, with the same flag, to the tracking
 * package's status-bar and navigation-bar helpers.
 */
package app.media

import android.app.Activity
import androidx.core.content.ContextCompat
import com.syneno.selfiecamera.photographyapp23.R
import tracking.setNavigationBarColor
import tracking.setStatusBarColor

/** The main screen's system bars in the app's dark primary colour, with light icons. */
object SystemBarHelper {
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    fun getInstance(): SystemBarHelper = this

    fun setup(activity: Activity) {
        val color = ContextCompat.getColor(activity, R.color.colorPrimaryDark)
        setStatusBarColor(activity, color, true)
        setNavigationBarColor(activity, color, true)
    }
}
