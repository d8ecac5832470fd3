/*
 * Wraps two activity-result flows for a fragment or activity: picking an image with the system
 * photo picker, and taking a photo with the camera into a provider-backed file. Each secondary
 * constructor registers both launchers on its host and routes their results through deliverUri or
 * deliverCaptureResult, which report to one PhotoCaptureListener. Picked images arrive through
 * onImageResult and captured ones through onImageSaved. A camera capture has to start with
 * requestCameraAccess, which asks for permission, stores a timestamp file name in pendingFileName
 * and launches the camera at that file's URI. The capture callback then rebuilds the same URI from
 * that stored name.
 */
package app.media

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.view.Gravity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.fragment.app.Fragment
import app.analytics.ActivityState
import com.syneno.selfiecamera.photographyapp23.utils.R
import utils.ToastHelper

class PhotoCaptureHelper(val imageUriListener: PhotoCaptureListener) {

    /**
     * AndroidX requires registration before the host is started, so this helper must be built
     * early, for example as a field or in onCreate.
     */
    constructor(
        fragment: Fragment,
        listener: PhotoCaptureListener
    ) : this(listener) {
        // A result that arrives after the fragment becomes unavailable or loses its context is
        // dropped without notifying the listener.
        this.intentLauncher = fragment.registerForActivityResult(PickVisualMedia()) { uri: Uri? ->
            if (ActivityState.isFragmentUnavailable(fragment)) {
                return@registerForActivityResult
            }
            val ctx = fragment.context ?: return@registerForActivityResult
            deliverUri(uri, listener, ctx)
        }
        this.uriLauncher = fragment.registerForActivityResult(TakePicture()) { success: Boolean ->
            if (ActivityState.isFragmentUnavailable(fragment)) {
                return@registerForActivityResult
            }
            val ctx = fragment.context ?: return@registerForActivityResult
            deliverCaptureResult(success, listener, ctx)
        }
    }

    constructor(
        activity: Activity,
        listener: PhotoCaptureListener
    ) : this(listener) {
        // Throws ClassCastException unless the activity is a ComponentActivity, because plain
        // Activity has no registerForActivityResult.
        val compatAct = activity as ComponentActivity
        this.intentLauncher = compatAct.registerForActivityResult(PickVisualMedia()) { uri: Uri? ->
            if (ActivityState.isActivityUnavailable(activity)) {
                return@registerForActivityResult
            }
            deliverUri(uri, listener, activity)
        }
        this.uriLauncher = compatAct.registerForActivityResult(TakePicture()) { success: Boolean ->
            if (ActivityState.isActivityUnavailable(activity)) {
                return@registerForActivityResult
            }
            deliverCaptureResult(success, listener, activity)
        }
    }

    /**
     * The picker yields null when the user picks nothing; that case and an unavailable context
     * both reach the listener as onImageResult(null).
     */
    fun deliverUri(uri: Uri?, listener: PhotoCaptureListener, ctx: Context) {
        if (ActivityState.isContextUnavailable(ctx)) {
            listener.onImageResult(null)
            return
        }
        if (uri == null) {
            listener.onImageResult(null)
        } else {
            listener.onImageResult(uri)
        }
    }

    /**
     * Success only means the camera wrote to the URI launched in requestCameraAccess, so the URI
     * is rebuilt here from the same pendingFileName.
     */
    fun deliverCaptureResult(success: Boolean, listener: PhotoCaptureListener, ctx: Context) {
        if (ActivityState.isContextUnavailable(ctx)) {
            listener.onImageSaved(null)
            return
        }
        if (!success) {
            listener.onImageSaved(null)
            return
        }
        // No pending name means no capture was started through requestCameraAccess, so there is no
        // file to report.
        val fileName = pendingFileName ?: run {
            listener.onImageSaved(null)
            return
        }
        val fileHelper = FileProviderHelper
        val photoFile = fileHelper.getFile(ctx, fileName)
        val uri2 = fileHelper.getUriFromProvider(ctx, photoFile)
        if (uri2 == null) {
            listener.onImageResult(null)
        } else {
            listener.onImageSaved(uri2)
        }
    }

    interface PhotoCaptureListener {
        fun onImageResult(uri: Uri?)
        fun onImageSaved(uri: Uri?)
    }

    private var intentLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null
    /**
     * It can be read from outside but is assigned only in the secondary constructors; after the
     * primary constructor alone it stays null, and requestCameraAccess launches nothing.
     */
    var uriLauncher: ActivityResultLauncher<Uri>? = null
        private set
    /**
     * This is the name of the file that the current camera launch writes to; each new request
     * overwrites it.
     */
    private var pendingFileName: String? = null

    fun requestCameraAccess(context: Context) {

        PermissionHelper.requestPermission(context, object : PermissionHelper.PermissionCallback {
            override fun onResult(permissionGranted: Boolean) {
                if (permissionGranted) {
                    // generate a new file name for this capture
                    pendingFileName = System.currentTimeMillis().toString()
                    uriLauncher?.let { launcher ->
                        val fileHelper = FileProviderHelper
                        // This uses the same getFile and getUriFromProvider pair as
                        // deliverCaptureResult, so both sides resolve the same file.
                        val photoFile = fileHelper.getFile(context, pendingFileName!!)
                        val uri = fileHelper.getUriFromProvider(context, photoFile)
                        // launch with the prepared content URI
                        launcher.launch(uri)
                    }

                } else {
                    // A denied permission reaches the listener as a null saved image, the same
                    // signal as a failed or cancelled capture.
                    imageUriListener.onImageSaved(null)
                }
            }
        })
    }

    /**
     * Opens the picker limited to images; the safe call makes this a no-op when no launcher was
     * registered.
     */
    fun launchIntent(activity: Activity) {
        try {
            intentLauncher?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            // The toast is shown only while the activity is still available; otherwise the
            // missing-handler failure is swallowed without any notice.
            if (!ActivityState.isActivityUnavailable(activity)) {
                activity.getString(R.string.mym_no_activity_found_to_handle_intent).also {
                    ToastHelper.showCustomToast(activity, it, 0, Gravity.CENTER, 0, 0)
                }
            }
        }
    }
}
