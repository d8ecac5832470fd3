/*
 * Shows an edited image from a file path given in the fragment arguments and offers back, share
 * and save. The path is read in onCreate and the image is set in onViewCreated. Share works from
 * the file at that path, while save captures whatever the result view currently shows. Saving
 * first asks for permission, then waits for runAfterAd on the host PhotoEditorActivity before it
 * writes the bitmap to the gallery and shows a toast.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.analytics.ActivityState
import app.content.ImageUtils
import app.editor.binding.FragmentEditorResultBinding
import app.media.PermissionHelper
import com.syneno.selfiecamera.photographyapp23.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity
import photo.editor.BitmapUtils
import java.io.File
import tracking.setTrackedClickListener
import utils.ToastHelper

class PeEditorResultFragment : Fragment() {
    /**
     * Set in onCreateView, and every use goes through ?., so a missing binding turns each step
     * into a no-op.
     */
    private var binding: FragmentEditorResultBinding? = null
    private var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString("imagePath") // Retrieve image path from arguments
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEditorResultBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.backButton?.let { back ->
            setTrackedClickListener(back, "photo_editor_back") {
                activity?.finish()
            }
        }
        // Load and display the saved image if the imagePath is provided
        imagePath?.let {
            // Because let is inline, this return leaves onViewCreated itself, so an unusable
            // context or fragment also skips the share and save listener setup below.
            if (ActivityState.isUnavailable(context) || ActivityState.isFragmentUnavailable(this)) return
            binding?.resultImage?.setImageURI(Uri.fromFile(File(it)))
        }

        // Share functionality
        binding?.shareButton?.let { share ->
            setTrackedClickListener(share, "photo_editor_share") {
                imagePath?.let {
                    if (ActivityState.isUnavailable(context)) return@let
                    // The authority is the package name plus ".provider", so it must match a
                    // FileProvider declared under that name; getUriForFile throws
                    // IllegalArgumentException if the file lies outside the provider's configured
                    // paths.
                    ImageUtils.shareImage(requireContext(), FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", File(it)))
                }
            }
        }

        // Save functionality
        binding?.saveButton?.let { save ->
            setTrackedClickListener(save, "photo_editor_save") {
                saveResultImage()
            }
        }
    }


    /**
     * Nothing happens when the fragment has no context or the permission is denied; the grant
     * callback can arrive later, so the work inside it checks state again.
     */
    fun saveResultImage() {
        // App ke context se Context object le lein
        val appContext = context ?: return

        PermissionHelper.requestPermission(appContext, object : PermissionHelper.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                if (isGranted) {
                    // Permission de di gayi hai. Ab hum image processing shuru kar sakte hain.
                    (requireActivity() as PhotoEditorActivity).runAfterAd {
                        // The ad step may finish after the user has left, so the fragment and
                        // context are checked again before any view is touched.
                        if (ActivityState.isFragmentUnavailable(this@PeEditorResultFragment) || ActivityState.isUnavailable(context)) return@runAfterAd

                        val appName = context?.getString(R.string.app_name) ?: "result"
                        // Har image ke liye ek dynamic filename banayein
                        val displayName = System.currentTimeMillis().toString() + "_beforeAfter.png"

                        // Poori image processing yahan honi chahiye
                        val bitmap = binding?.resultImage?.let { BitmapUtils.captureView(it) }
                        // A failed capture, a lost context or a null return from
                        // saveBitmapToGallery all leave savedUri null, which sends the code to the
                        // error toast branch.
                        val savedUri: Uri? = if (bitmap != null && context != null) {
                            BitmapUtils.saveBitmapToGallery(context!!, bitmap, displayName, appName)
                        } else {
                            null
                        }

                        // File successfully save ho gayi, ab UI updates (Toast waghaira)
                        if (savedUri != null) {
                            activity?.let {
                                ToastHelper.showCustomToast(
                                    it,
                                    it.getString(com.syneno.selfiecamera.photographyapp23.photoeditor.R.string.pe_image_saved),
                                    0,
                                    17,
                                    0,
                                    0
                                )
                            }
                        } else {
                            activity?.let {
                                ToastHelper.showCustomToast(
                                    it,
                                    it.getString(com.syneno.selfiecamera.photographyapp23.photoeditor.R.string.pe_error_during_save),
                                    0,
                                    17,
                                    0,
                                    0
                                )
                            }
                        }
                    }
                }
                // Agar permission nahi di gayi hai, toh kuch na karein.
            }
        })
    }
}
