/*
 * Builder collects picker extras in a bare Intent and copies them into the PickActivity launch,
 * adding the AdConfig under "ads".
 */
package imagepicker

import android.app.Activity
import android.content.Intent
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickActivity
import config.AdConfig

/** Opens the photo picker to hand one photo back to the running collage. */
class ImagePicker private constructor() {
    class Builder {
        /**
         * MAIN_ACTIVITY is always true for pickers started here.
         */
        private val extras = Intent().putExtra("MAIN_ACTIVITY", true)

        fun setLimit(limit: Int) = apply { extras.putExtra("MAX_COUNT", limit) }
        fun setShowCamera(show: Boolean) = apply { extras.putExtra("SHOW_CAMERA", show) }
        fun setShowVideo(show: Boolean) = apply { extras.putExtra("SHOW_GIF", show) }
        /**
         * true overwrites MAX_COUNT with 1 and false changes nothing; a later setLimit replaces
         * that 1.
         */
        fun setSingleSelect(single: Boolean) = apply { if (single) extras.putExtra("MAX_COUNT", 1) }

        fun start(activity: Activity, adConfig: AdConfig?) =
            activity.startActivity(Intent(activity, PickActivity::class.java).putExtras(extras).putExtra("ads", adConfig))
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
