/*
 * Keeps a view padded by the system bars through a window-insets listener.
 */
package j8

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetsHelper {
    /** Pads the view by the system bars. */
    fun applyInsets(view: View, activity: Activity?) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces all four paddings on each dispatch; a 63px status bar gives a top padding
            // of 63. The insets are returned unconsumed for child views.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }
}
