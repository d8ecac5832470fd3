/*
 * Lets the user choose a photo for the aging screen in one of three ways: a list of recent device
 * images, the gallery picker, or a camera capture. On view creation it asks for gallery
 * permission. If that is granted, it queries images off the main thread and stores their URI
 * strings in the view model. The view model's images LiveData then drives showImages. The gallery
 * and camera buttons each ask for their own permission before launching the shared imagePicker.
 * All three routes end in navigateToAging, which passes the chosen URI string under "imagePath".
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.cameraonly.CameraOnlyConfig
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import adapter.RecentImagesAdapter
import common.ActivityUtils
import helpers.ImageFileSaver
import helpers.PermissionRequester
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.PicturesViewModel
import java.io.File

class PicturesFragment : Fragment(R.layout.mym_mmo_fragment_pictures) {

    var viewModel: PicturesViewModel? = null
    private var imagesRecyclerView: RecyclerView? = null
    private var loadingLayout: ViewGroup? = null

    /**
     * Created as a property initializer, so it is registered while the fragment is constructed,
     * before any launch. Only the first returned image is opened, and an empty result does
     * nothing.
     */
    private val imagePicker = registerImagePicker { result ->
        if (result.isNotEmpty()) {
            openImage(result.first())
        }
    }

    private fun openCamera() {
        // Launches nothing when ActivityUtils reports either the context or this fragment as
        // invalid.
        if (ActivityUtils.isContextInvalid(context)) return
        if (ActivityUtils.isFragmentInvalid(this)) return
        imagePicker.launch(CameraOnlyConfig())
    }

    private fun requestGalleryPermission() {
        PermissionRequester.requestGalleryPermission(requireContext(), object : PermissionRequester.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                if (isGranted) {
                    openGallery()
                }
            }
        })
    }

    private fun openGallery() {
        if (ActivityUtils.isContextInvalid(context)) return
        if (ActivityUtils.isFragmentInvalid(this)) return
        imagePicker.launch(
            ImagePickerConfig {
                returnMode = ReturnMode.ALL
                isFolderMode = true
                i()
                arrowColor = ContextCompat.getColor(requireContext(), android.R.color.white)
                folderTitle = getString(R.string.mym_mmo_image_picker_folder)
                imageTitle = getString(R.string.mym_mmo_tap_to_select)
                L(false)
                theme = R.style.mym_mmoImagePickerTheme
                // Single selection; the imagePicker callback still opens only the first entry of
                // the list.
                mode = ImagePickerMode.SINGLE
            }
        )
    }

    private fun requestCameraPermission() {
        PermissionRequester.requestCameraPermission(requireContext(), object : PermissionRequester.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                if (isGranted) {
                    openCamera()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // factory.create builds a PicturesViewModel directly, so the instance belongs to this
        // fragment object and is not kept in a ViewModelStore across recreation. The !! throws if
        // there is no activity.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)
        viewModel = factory.create(PicturesViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imagesRecyclerView = view.findViewById(R.id.imagesRV)
        imagesRecyclerView?.setNestedScrollingEnabled(true)
        loadingLayout = view.findViewById(R.id.loadingLL)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emitted
        // list replaces the adapter.
        viewModel?.images?.observe(viewLifecycleOwner) {
            showImages(it)
        }

        // The recent-image list loads only if gallery permission is granted; otherwise the loading
        // layout stays visible.
        PermissionRequester.requestGalleryPermission(requireContext(), object : PermissionRequester.PermissionCallback {
            override fun onResult(isGranted: Boolean) {
                if (isGranted) {
                    loadAllImages()
                }
            }
        })

        view.findViewById<View>(R.id.btnGallery).setOnClickListener {
            requestGalleryPermission()
        }

        view.findViewById<View>(R.id.btnCamera).setOnClickListener {
            requestCameraPermission()
        }
    }

    private fun showImages(listOfImages: List<String>) {
        // A tapped item's path goes straight to the aging screen.
        val adapterRecentImages = RecentImagesAdapter(listOfImages) { path ->
            navigateToAging(path)
        }
        imagesRecyclerView?.setAdapter(adapterRecentImages)
        // An empty list leaves the loading layout and the recycler's visibility as they were.
        if (listOfImages.isNotEmpty()) {
            loadingLayout?.setVisibility(View.GONE)
            imagesRecyclerView?.setVisibility(View.VISIBLE)
        }
    }

    private fun loadImages() {
        loadAllImages()
    }

    fun loadAllImages() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Stops early when there is no view model.
            val imagesData = viewModel?.mutableImages ?: return@launch
            val uris = withContext(Dispatchers.IO) {
                // Runs on the IO dispatcher with a limit of 1000. A null result from queryImages
                // stays null and is stored as it is.
                ImageFileSaver.queryImages(context, 1000)?.map { it.uri.toString() }
            }

            // Written on Main, where the coroutine resumes after withContext.
            imagesData.value = uris
        }
    }

    private fun navigateToAging(imagePath: String) {
        val bundle = Bundle().apply {
            // Stored as a String under "imagePath", the key the aging destination receives in its
            // arguments.
            putSerializable("imagePath", imagePath)
        }
        NavHostFragment.findNavController(this)
            .navigate(R.id.mym_mmo_agingFragment, bundle)
    }


    private fun openImage(image: Image) {
        val uri = if (image.id == 0L) {
            Uri.fromFile(File(image.path))
        } else {
            image.uri
        }
        navigateToAging(uri.toString())
    }

    companion object
}
