package store

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/** Opens Google Play's subscription centre for this app. */
object StoreLauncher {
    @JvmStatic
    fun launch(activity: Activity) {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.packageName)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
