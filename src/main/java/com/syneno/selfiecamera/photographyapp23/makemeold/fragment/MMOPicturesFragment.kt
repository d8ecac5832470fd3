/*
 * Starting screen of the aging flow, where the user picks a photo from the gallery or takes one
 * with the camera. Both routes go through PhotoCaptureHelper and come back through its listener
 * callbacks. Those callbacks pass the image URI, as a string, to the aging destination.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import `in`.isContextUnavailable
import `in`.isFragmentUnavailable
import `in`.isUnavailable
import tracking.setTrackedClickListener
import app.media.PhotoCaptureHelper
import yk.MakeMeOldViewModel

class MMOPicturesFragment : Fragment(R.layout.mym_mmo_fragment_pictures), PhotoCaptureHelper.PhotoCaptureListener {

    companion object

    /**
     * Because this is built in a property initializer, the helper exists before any lifecycle
     * callback runs, with this fragment as both its owner and its listener.
     */
    private val permissionHelper = PhotoCaptureHelper(this, this)
    private lateinit var viewModel: MakeMeOldViewModel

    /**
     * Gallery results and saved camera captures share one handler, and a null URI is ignored.
     */
    override fun onImageResult(uri: Uri?) {
        if (uri != null) {
            handleImageUri(uri)
        }
    }

    override fun onImageSaved(uri: Uri?) {
        if (uri != null) {
            handleImageUri(uri)
        }
    }

    private fun handleImageUri(uri: Uri) {
        // The URI is turned into a string so it can travel in the navigation bundle.
        if (isFragmentUnavailable() || context.isContextUnavailable()) return

        val imagePath = uri.toString()
        openAgingScreen(imagePath)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling the factory's create directly builds a new view model each time instead of one
        // scoped to the activity. The !! throws if the fragment is not attached.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!).create(MakeMeOldViewModel::class.java)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both buttons cast the host to MakeMeOldActivity and call prepareImagePick before
        // launching the picker.
        view.findViewById<View>(R.id.galleryButton).setTrackedClickListener("make_me_old_gallery") {
            if (!activity.isUnavailable()) {
                (requireActivity() as MakeMeOldActivity).prepareImagePick()
                activity?.let { permissionHelper.launchIntent(it) }
            }
        }

        view.findViewById<View>(R.id.cameraButton).setTrackedClickListener("make_me_old_camera") {
            if (!activity.isUnavailable()) {
                (requireActivity() as MakeMeOldActivity).prepareImagePick()
                context?.let { permissionHelper.requestCameraAccess(it) }
            }
        }
    }

    /**
     * The aging fragment receives the URI string under the "imagePath" key, stored as a
     * Serializable.
     */
    private fun openAgingScreen(imagePath: String) {
        val bundle = Bundle().apply {
            putSerializable("imagePath", imagePath)
        }
        NavHostFragment.findNavController(this).navigate(
            R.id.mym_mmo_agingFragment, bundle
        )
    }
}
