package picker

import android.app.Activity
import android.content.Intent
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickActivity

/** Opens the photo picker (PickActivity); mode is the photo count, flag1 the camera, flag2 the preview. */
class PhotoPicker private constructor() {
    private val extras = Intent()

    fun setMode(count: Int) = apply { extras.putExtra("MAX_COUNT", count) }

    fun setFlag1(showCamera: Boolean) = apply { extras.putExtra("SHOW_CAMERA", showCamera) }

    fun setFlag2(previewEnabled: Boolean) = apply { extras.putExtra("PREVIEW_ENABLED", previewEnabled) }

    fun start(activity: Activity) {
        activity.startActivity(Intent(activity, PickActivity::class.java).putExtras(extras))
    }

    companion object {
        @JvmStatic
        fun instance() = PhotoPicker()
    }
}
