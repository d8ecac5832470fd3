package tracking

import android.os.Bundle
import android.view.View

/** Java entry to the tracked click listeners. */
object ClickTracker {
    @JvmStatic
    fun setTrackedClickListener(view: View, eventName: String, params: Bundle?, listener: View.OnClickListener) =
        view.setTrackedClickListener(eventName, listener)

    @JvmStatic
    fun setTrackedClickHandler(view: View, eventName: String, params: Bundle?, listener: View.OnClickListener) =
        view.setTrackedClickListener(eventName, listener)
}
