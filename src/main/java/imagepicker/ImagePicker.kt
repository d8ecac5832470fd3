package imagepicker

import android.app.Activity
import android.content.Intent
import config.AdConfig

/** Opens the photo picker to hand one photo back to the running collage. */
class ImagePicker private constructor() {
    class Builder {
        private var limit = 9
        private var showCamera = true
        private var showVideo = false

        fun setLimit(limit: Int) = apply { this.limit = limit }
        fun setShowCamera(show: Boolean) = apply { showCamera = show }
        fun setShowVideo(show: Boolean) = apply { showVideo = show }
        fun setSingleSelect(single: Boolean) = apply { if (single) limit = 1 }

        fun start(activity: Activity, adConfig: AdConfig?) {
            activity.startActivity(
                Intent().setClassName(activity, "com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickActivity").putExtra("MAX_COUNT", limit).putExtra("SHOW_CAMERA", showCamera)
                    .putExtra("SHOW_GIF", showVideo).putExtra("MAIN_ACTIVITY", true).putExtra("ads", adConfig)
            )
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
