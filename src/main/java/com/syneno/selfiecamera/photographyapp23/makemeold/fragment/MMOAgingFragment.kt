/*
 * Takes an image path from the fragment arguments and runs face detection on it. Only when exactly
 * one face is found does it load the picture with Glide into a FatBooth view added to the layout.
 * The apply button works in two phases, chosen by the view model's filter-applied flag. The first
 * tap runs FatBooth processing on an IO coroutine and stores the final and original bitmaps in the
 * view model. Later taps pass through an interstitial, the paywall gate and a permission request,
 * then write the images and navigate to the save screen. Zero faces or a detection failure pop the
 * back stack, while several faces only show a toast.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.vision.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import com.syneno.selfiecamera.photographyapp23.makemeold.common.FatBooth
import app.share.ImageSaver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paywall.PaywallGate
import app.media.PermissionHelper
import app.analytics.ActivityState
import tracking.launchWhenResumed
import tracking.setTrackedClickListener
import utils.ToastHelper
import utils.navigate
import viewmodel.AgingViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MMOAgingFragment : Fragment(R.layout.mym_mmo_fragment_aging) {
    /**
     * Set from the "imagePath" argument in onCreate, and written again with the same detected path
     * in onFacesDetected before Glide loads it.
     */
    private var imagePath: String? = null
    /**
     * Built directly by the factory's create in onCreate, so each onCreate gets a fresh instance
     * and the stored bitmaps and flag start over.
     */
    private var viewModel: AgingViewModel? = null
    private var faceImageView: ImageView? = null
    private var applyView: View? = null
    private var applyTextView: TextView? = null
    private var beforeAfterView: View? = null
    private var loadingView: View? = null
    private var faceLayout: ViewGroup? = null
    private var warningTextView: TextView? = null
    /**
     * Created anew in each loadFaceImage call; applyFilter, updatePreview and saving read its
     * processed and original bitmaps.
     */
    private var fatBooth : FatBooth? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faceImageView = view.findViewById(R.id.faceImage)
        applyView = view.findViewById(R.id.applyCV)
        applyTextView = view.findViewById(R.id.applyTV)
        beforeAfterView = view.findViewById(R.id.beforeAfterIV)
        loadingView = view.findViewById(R.id.loadingLL)
        warningTextView = view.findViewById(R.id.warningTV)
        faceLayout = view.findViewById(R.id.fatlayout)
        // Apply stays hidden until onResourceReady shows it, so it cannot be tapped before
        // FatBooth holds an image.
        applyView?.visibility = View.GONE
        // With no path, detection never starts and the loading view stays up.
        imagePath?.let {
            detectFaces(it)
        }

        applyTextView?.setTrackedClickListener("aging_fragment_apply_tv_click") {
            // onCreate runs before onViewCreated, so viewModel is already assigned here; the flag
            // is set to true only at the end of a successful applyFilter.
            val isSaveClicked = viewModel?.isFilterApplied()!!
            if (isSaveClicked) {
                // Inside MakeMeOldActivity, the interstitial callback leads into the paywall gate;
                // any other host goes to the gate directly.
                if (activity is MakeMeOldActivity) {
                    (activity as MakeMeOldActivity).showInterstitialThen {
                        activity?.let { act ->
                            PaywallGate.getInstance()?.runOrShowPaywall(act, "old") {
                                requestSavePermission()
                            } ?: requestSavePermission()
                        }
                    }
                } else {
                    activity?.let { act ->
                        PaywallGate.getInstance()?.runOrShowPaywall(act, "old") {
                            requestSavePermission()
                        } ?: requestSavePermission()
                    }
                }
            } else {
                applyFilter()
            }
        }

        // Pressing shows the unprocessed bitmap and releasing shows the final one; returning true
        // consumes the down event so the up event also arrives here.
        beforeAfterView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Original
                updatePreview(true)
            } else if (event.action == MotionEvent.ACTION_UP) {
                updatePreview(false)
            }
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here, before any view exists, so onViewCreated can start detection at once.
        imagePath = arguments?.getString("imagePath")
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)
            .create(AgingViewModel::class.java)
    }

    private fun detectFaces(filterImagePath: String) {
        // Detection needs a live context for requireContext below, so an invalid one just returns.
        if (ActivityState.isContextInvalid(context)) {
            return
        }
        val options = FaceDetectorOptions.Builder().d(2).c(2).b(2).build()

        try {
            // Reading the file here can throw IOException, which is handled below by leaving the
            // screen with the same toast as a no-face result.
            val inputImage = InputImage.fromFilePath(requireContext(), Uri.parse(filterImagePath))
            FaceDetection.getClient(options)
                .process(inputImage)
                .addOnSuccessListener { faceList -> onFacesDetected(faceList, filterImagePath) }
                .addOnFailureListener(::onFaceDetectionFailed)
        } catch (e: IOException) {
            e.printStackTrace()
            // The toast goes through activity, which still exists after the fragment pops, so it
            // is shown after navigating back.
            navigateBack()
            if (!ActivityState.isActivityInvalid((activity))) {
                activity?.let { act ->
                    ToastHelper.showCustomToast(
                        act,
                        act.getString(R.string.mym_mmo_no_face_detected),
                        Toast.LENGTH_SHORT,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            }
        }
    }

    /**
     * Runs from the detector's success listener, which can fire after the fragment is detached,
     * hence the isAdded guard before any UI or navigation call.
     */
    private fun onFacesDetected(faceList: List<Face>?, filterImagePath: String?) {
        if (!isAdded) {
            return
        }
        // An empty or null list is treated like a failure: toast, then leave the screen.
        if (faceList.isNullOrEmpty()) {
            if (!ActivityState.isActivityInvalid(activity)) {
                activity?.let { act ->
                    ToastHelper.showCustomToast(
                        act,
                        act.getString(R.string.mym_mmo_no_face_detected),
                        Toast.LENGTH_SHORT,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            }
            navigateBack()
        } else if (faceList.size > 1) {
            if (!ActivityState.isActivityInvalid(activity)) {
                activity?.let { act ->
                    ToastHelper.showCustomToast(
                        act,
                        act.getString(R.string.mym_mmo_multiple_face_detected),
                        Toast.LENGTH_SHORT,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            }
        } else {
            warningTextView?.text = getString(R.string.mym_mmo_applying_filter)
            // Stores the path that was actually analysed so Glide loads the same image.
            imagePath = filterImagePath
            loadFaceImage()
        }
    }

    /**
     * Failure path of detection; it pops the back stack first, then toasts through the activity if
     * it is still usable.
     */
    private fun onFaceDetectionFailed(it: Exception) {
        if (!isAdded) {
            return
        }
        navigateBack()
        if (!ActivityState.isActivityInvalid(activity)) {
            activity?.let { act ->
                ToastHelper.showCustomToast(
                    act,
                    act.getString(R.string.mym_mmo_no_face_detected),
                    Toast.LENGTH_SHORT,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
        }
    }

    private fun loadFaceImage() {
        if (ActivityState.isContextInvalid(context)) {
            Log.d("MMO_", "context invalid")
            return
        }

        // Each call builds a new FatBooth, which is attached to faceLayout only once the bitmap is
        // ready.
        fatBooth = FatBooth(requireContext())
        val glideBuilder = Glide.with(requireContext())
            .asBitmap()
            .load(imagePath)

        glideBuilder.addListener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("MMO_", "onLoadFailed")
                // Returning false leaves the failure to Glide's normal target handling; the
                // loading view stays visible.
                return false
            }

            // Returning true tells Glide the resource is handled, so it does not place the bitmap
            // into faceImageView; the into call below only drives the load.
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                Log.d("MMO_", "onResourceReady")
                val width = resource.width
                // The FatBooth view is sized as a square whose side is the bitmap width.
                fatBooth?.layoutParams = ViewGroup.LayoutParams(width, width)
                // The target height is height * width / width, so the size is unchanged; for
                // example 1080x1440 gives 1080 x (1440*1080/1080f) = 1440.
                fatBooth?.setImage(Bitmap.createScaledBitmap(resource,
                    width, (resource.height * width / (resource.width * 1f)).toInt(), true))

                // The view model gets its own scaled bitmap, separate from the one handed to
                // FatBooth.
                viewModel?.setOriginalImage(Bitmap.createScaledBitmap(resource,
                    width, (resource.height * width / (resource.width * 1f)).toInt(), true))
                faceLayout?.addView(fatBooth)
                // Swaps loading and the Glide target out and shows apply, which enables the first
                // phase of the button.
                loadingView?.visibility = View.GONE
                faceImageView?.visibility = View.GONE
                applyView?.visibility = View.VISIBLE
                Log.d("MMO_", "onResourceReady ")
                return true
            }
        })

        // Starts the load; the listener above receives the result instead of the image view.
        glideBuilder.into(faceImageView!!)
    }


    private fun applyFilter() {
        if (ActivityState.isFragmentInvalid((this))) {
            return
        }

        // Any exception in the IO coroutine lands here, and the UI changes are posted back to the
        // main thread.
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            lifecycleScope.launch(Dispatchers.Main) {
                loadingView?.visibility = View.GONE
                if (!ActivityState.isActivityInvalid(activity)) {
                    activity?.let {
                        ToastHelper.showCustomToast(
                            it,
                            it.getString(R.string.mym_mmo_error_occurred_while_processing),
                            Toast.LENGTH_LONG,
                            Gravity.CENTER,
                            0,
                            0
                        )
                    }
                }
            }
        }

        loadingView?.visibility = View.VISIBLE
        // processImage runs off the main thread, with loading shown first so the user sees
        // progress.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            fatBooth?.processImage()

            withContext(Dispatchers.Main) {
                // The fragment may be gone by the time processing ends, so both checks abort the
                // UI update.
                if (ActivityState.isFragmentInvalid((this@MMOAgingFragment))) {
                    return@withContext
                }

                if (ActivityState.isContextInvalid(context)) {
                    return@withContext
                }

                fatBooth?.invalidate()
                // Setting the flag switches the next apply tap to the save chain.
                viewModel?.setFilterApplied(true)
                viewModel?.setFinalImage(fatBooth?.finalImage)
                // The view model's original is replaced with FatBooth's own, which the save step
                // then writes to app storage.
                viewModel?.setOriginalImage(fatBooth?.originalImage)
                faceImageView?.setImageBitmap(viewModel?.getFinalImage())
                faceImageView?.visibility = View.VISIBLE
                beforeAfterView?.visibility = View.VISIBLE
                // The processed result is shown in faceImageView, so the FatBooth view is hidden
                // but keeps its layout space.
                fatBooth?.visibility = View.INVISIBLE
                loadingView?.visibility = View.GONE
                applyTextView?.text = context?.getString(R.string.mym_mmo_save)
            }
        }
    }

    /**
     * The original comes from fatBooth and the final from the view model, matching what
     * applyFilter stored.
     */
    private fun updatePreview(isOriginal: Boolean) {
        if (isOriginal) {
            faceImageView?.setImageBitmap(fatBooth?.originalImage)
        } else {
            faceImageView?.setImageBitmap(viewModel?.getFinalImage())
        }
    }

    /**
     * Runs only after permission is granted, and writes three images: the original to app storage,
     * the final to the gallery, and the final again to app storage.
     */
    private fun saveImageAction() {
        if (ActivityState.isFragmentInvalid((this))) {
            return
        }
        loadingView?.visibility = View.VISIBLE
        warningTextView?.text = getString(R.string.mym_mmo_saving)
        // The work runs in an async block on IO, and the UI updates return to the main thread
        // afterwards.
        GlobalScope.launch(Dispatchers.Main) {
            async(Dispatchers.IO) {
                val resultFile =
                    File(activity?.filesDir, "my_images").apply {
                        mkdir()
                    }
                // A millisecond timestamp prefix keeps repeated saves from sharing a name.
                val storedFile = File(resultFile.absolutePath, "${System.currentTimeMillis()}olderme.jpg")
                val outputStream = FileOutputStream(storedFile)
                viewModel?.getOriginalImage()?.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                val originalImagePath = storedFile.absolutePath
                // saveBitmap gives a Uri on success or null on failure, and that choice picks
                // which toast is shown.
                val galleryUri = ImageSaver.Instance.saveBitmap(
                    context,
                    viewModel?.getFinalImage()!!,
                    "olderme.png"
                )
                withContext(Dispatchers.Main) {
                    loadingView?.visibility = View.GONE

                    galleryUri?.let {
                        if (!ActivityState.isActivityInvalid(activity)) {
                            activity?.let { act ->
                                ToastHelper.showCustomToast(
                                    act,
                                    act.getString(R.string.mym_mmo_image_saved),
                                    Toast.LENGTH_SHORT,
                                    Gravity.CENTER,
                                    0,
                                    0
                                )
                            }
                        }
                    } ?: run {
                        if (!ActivityState.isActivityInvalid(activity)) {
                            activity?.let { act ->
                                ToastHelper.showCustomToast(
                                    act,
                                    act.getString(com.syneno.selfiecamera.photographyapp23.utils.R.string.mym_saved_to_gallery_error),
                                    Toast.LENGTH_SHORT,
                                    Gravity.CENTER,
                                    0,
                                    0
                                )
                            }
                        }
                    }

                    // Navigation happens in both cases; a null Uri travels on as a null path.
                    openSavedFragment(originalImagePath!!, galleryUri)
                }
            }
        }

        // Also store the displayed image in app storage
        val beforeAfterDir = File(activity?.filesDir, "my_images")
        // mkdir returns false when the folder already exists; the result is ignored because the
        // file is created either way.
        beforeAfterDir.mkdir()
        // This runs straight after the coroutine is launched, without waiting for it, so the write
        // here and the background write can overlap.
        val beforeAfterFile = File(beforeAfterDir.absolutePath, "${System.currentTimeMillis()}_beforeafter.jpg")
        val beforeAfterStream = FileOutputStream(beforeAfterFile)
        viewModel?.getFinalImage()?.compress(Bitmap.CompressFormat.JPEG, 100, beforeAfterStream)
    }

    /**
     * Both locations are passed as serializable strings under the keys the save screen reads.
     */
    private fun openSavedFragment(originalImagePath: String, galleryUri: Uri?) {
        if (ActivityState.isFragmentInvalid((this))) {
            return
        }
        val bundle = Bundle()
        bundle.putSerializable("originalImagePath", originalImagePath)
        // galleryUri is stored as text; a failed gallery save passes null.
        bundle.putSerializable("filteredImagePath", galleryUri?.toString())

        // Navigation goes through launchWhenResumed with this fragment's controller, the save
        // action id and the aging destination id.
        launchWhenResumed {
            navigate(
                NavHostFragment.findNavController(this@MMOAgingFragment),
                R.id.action_aging_to_save_fragment,
                R.id.mym_mmo_agingFragment,
                bundle
            )
            Log.d("MMOTag", "launchWhenResumed extension")
        }

    }

    private fun navigateBack() {
        // Pops this screen off the navigation back stack, returning the user to the previous
        // destination.
        findNavController().popBackStack()
    }

    /**
     * Saving starts only if the result is granted; a denial leaves the screen as it is.
     */
    private fun requestSavePermission() {
        context?.also { ctx ->
            PermissionHelper.requestPermission(
                ctx,
                callback = object : PermissionHelper.PermissionCallback {
                    override fun onResult(isGranted: Boolean) {
                        if (isGranted) {
                            saveImageAction()
                        }
                    }

                }
            )
        }
    }

    companion object
}
