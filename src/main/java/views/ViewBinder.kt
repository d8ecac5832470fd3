/*
 * Exposes the view-binding child lookup as a static call for Java callers.
 */
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewBinder {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
