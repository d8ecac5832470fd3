/*
 * Opens the system share sheet for plain text with no chooser title; instance gives Java callers
 * this object.
 */
package app.analytics

import android.app.Activity
import android.content.Intent

object ShareHelper {
    val instance: ShareHelper get() = this

    /** The system chooser for sharing text. */
    fun shareText(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
