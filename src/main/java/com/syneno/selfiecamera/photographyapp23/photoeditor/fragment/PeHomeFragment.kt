/*
 * Lets the user pick the image to edit, from either the camera or the gallery, and then moves to
 * the editor screen with it. Both buttons call prepareEditor on the host PhotoEditorActivity
 * before handing off to a PhotoCaptureHelper. That helper reports back through onImageResult or
 * onImageSaved. Either callback passes a non-null Uri to openEditor, which navigates with it under
 * the "uri" key.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.analytics.ActivityState
import app.editor.binding.HomeFragmentBinding
import app.media.NavAnimations
import app.media.PhotoCaptureHelper
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity.StickerType
import tracking.setClickListener
import tracking.setTrackedClickListener
import utils.NavigationHelper

class PeHomeFragment : Fragment(), PhotoCaptureHelper.PhotoCaptureListener {
    /**
     * Filled by the cast in onAttach, which throws ClassCastException if the host is not
     * PhotoEditorActivity; the methods below call getActivity() instead of reading this field.
     */
    private var activity: PhotoEditorActivity? = null
    /**
     * Built when the fragment is constructed, with this fragment as both the owner and the result
     * listener.
     */
    private val imagePicker = PhotoCaptureHelper(this, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as PhotoEditorActivity
    }

    private var binding: HomeFragmentBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        binding?.toolbarBackImage?.let { back -> setClickListener(back) { requireActivity().onBackPressedDispatcher.onBackPressed() } }
        // A missing extra falls back to "BODY_EDITOR"; any other string that is not the name of a
        // StickerType constant makes valueOf throw IllegalArgumentException.
        val stickerType : StickerType = StickerType.valueOf(requireActivity().intent.getStringExtra("stickerType") ?: "BODY_EDITOR")
        binding?.toolbarText?.text = getString(stickerType.titleRes())

        binding?.cameraButton?.let { camera -> setTrackedClickListener(camera, "photo_editor_camera") { openCamera() } }
        binding?.galleryButton?.let { gallery -> setTrackedClickListener(gallery, "photo_editor_gallery") { openGallery() } }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun openCamera(){
        // Returns early when the host activity is unavailable, so neither prepareEditor nor the
        // camera request runs.
        if (ActivityState.isActivityUnavailable(getActivity())) return
        (requireActivity() as PhotoEditorActivity).prepareEditor()
        context?.let { imagePicker.requestCameraAccess(it) }
    }
    fun openGallery(){
        if (ActivityState.isActivityUnavailable(getActivity())) return
        (requireActivity() as PhotoEditorActivity).prepareEditor()
        getActivity()?.let { imagePicker.launchIntent(it) }
    }
    private fun openEditor(uri: Uri){
        // A result can arrive after the fragment is gone, so in that case navigation is skipped
        // and the Uri is dropped.
        if (ActivityState.isFragmentUnavailable(this) || ActivityState.isUnavailable(context)) return
        val bundle = Bundle()
        bundle.putParcelable("uri", uri)
        NavigationHelper.navigate(
            NavHostFragment.findNavController(this),
            R.id.pe_home_to_editor,
            R.id.photoHomeFragment,
            bundle,
            NavAnimations.getSlideOptions()
        )
    }

    /**
     * A null Uri is ignored and the user stays on this screen.
     */
    override fun onImageResult(uri: Uri?) {
        uri?.let { openEditor(it) }

    }

    override fun onImageSaved(imageUri: Uri?) {
        imageUri?.let { openEditor(it) }
    }

}
