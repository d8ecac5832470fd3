/*
 * Lets the user pick a photo from the gallery or the camera, sends it to
 * ImageCropperActionActivityKt for cropping, and returns the cropped file path to the caller.
 * PhotoCaptureHelper does the picking and calls back into onImageResult or onImageSaved, and both
 * of these lead to launchCropper. The crop result comes back through cropLauncher. Each button
 * handler sets isImageFromCamera before the helper runs, and that flag is forwarded to the crop
 * screen.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper.activities

import app.analytics.ActivityState
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import com.syneno.selfiecamera.photographyapp23.image_cropper.R
import app.media.PhotoCaptureHelper
import androidx.activity.OnBackPressedCallback
import tracking.setClickListener
import tracking.setTrackedClickListener
import androidx.activity.result.contract.ActivityResultContracts

class ImageCropperActivityKt : ImageCropperModuleBaseActivity(), PhotoCaptureHelper.PhotoCaptureListener {

    private var pickerHelper: PhotoCaptureHelper? = null
    var isImageFromCamera = false

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, ImageCropperActivityKt::class.java)
            // The caller gets the result under request code 1001, and the path is in the
            // "intent_extra_result_file_path" extra.
            activity.startActivityForResult(intent, 1001)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mym_cropper_activity_image_cropper)
        // The activity is both the host and the listener, so the helper's callbacks land in
        // onImageResult and onImageSaved.
        pickerHelper = PhotoCaptureHelper(this, this)
        val toolbarTitleTv = findViewById<TextView>(R.id.toolbarTextV)
        toolbarTitleTv.text = getString(R.string.mym_cropper_background_remover)
        findViewById<View>(R.id.toolbarBackImageV).setClickListener { onBackClicked() }
        findViewById<View>(R.id.galleryButton).setTrackedClickListener("image_cropper_gallery") { onGalleryClicked() }
        findViewById<View>(R.id.cameraButton).setTrackedClickListener("image_cropper_camera") { onCameraClicked() }
        // Back, whether from the system or from the toolbar through onBackClicked, finishes
        // without calling setResult, so the caller sees RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    private fun onBackClicked() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onGalleryClicked() {
        isImageFromCamera = false
        pickerHelper?.launchIntent(this)
    }

    private fun onCameraClicked() {
        isImageFromCamera = true
        pickerHelper?.requestCameraAccess(this)
    }

    override fun onImageResult(imageUri: Uri?) {
        // Ignores a result that arrives while ActivityState reports the activity inactive, or that
        // has no image; the picker screen then stays open.
        if (ActivityState.isInactive(this) || imageUri == null) {
            return
        }
        launchCropper(uri = imageUri)
    }

    override fun onImageSaved(uri: Uri?) {
        if (ActivityState.isInactive(this) || uri == null) {
            return
        }
        launchCropper(uri)
    }

    fun launchCropper(uri: Uri) {
        val intent = Intent(this, ImageCropperActionActivityKt::class.java)
        intent.putExtra("isImageFromCamera", isImageFromCamera)
        intent.putExtra("intent_extra_input_image_uri", uri)
        cropLauncher.launch(intent)
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCropResult(it)
    }

    /**
     * Returns the cropped image path on RESULT_OK with data; otherwise finishes without a result.
     */
    private fun onCropResult(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) {
            returnResult(data.getStringExtra("intent_extra_result_file_path"))
            return
        }
        finish()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only request code 1002 with data, and passes its preview path back under the
        // same result key that cropping uses.
        if (resultCode == RESULT_OK && requestCode == 1002 && data != null) {
            returnResult(data.getStringExtra("intent_extra_preview_image_path"))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun returnResult(resultUri: String?) {
        val returnIntent = Intent()
        // The path may be null if the extra was absent, and the caller still receives RESULT_OK.
        returnIntent.putExtra("intent_extra_result_file_path", resultUri)
        setResult(RESULT_OK, returnIntent)
        finish()
    }
}
