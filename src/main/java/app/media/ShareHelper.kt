/*
 * shareFile turns the file into a FileProvider URI through FileProviderHelper. It grants the
 * receiving app temporary read access and offers the intent through a chooser titled with the
 * share text.
 */
package app.media

import android.app.Activity
import android.content.Intent
import com.syneno.selfiecamera.photographyapp23.utils.R
import java.io.File

object ShareHelper {
    /** Offers the image file to other apps through the chooser. */
    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, FileProviderHelper.getUriFromProvider(activity, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Started from the activity itself, so unlike ImageUtils.shareImage no new-task flag is
        // needed.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.mym_share_with)))
    }
}
