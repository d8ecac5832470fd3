/*
 * Runs a screen that checks a chosen photo for faces, shows it in a FatBooth view, applies that
 * view's effect and saves the before and after bitmaps. Control flows in a fixed order: onCreate
 * reads the image path, then onViewCreated starts face detection. Detecting exactly one face leads
 * to loadFaceImage. The first button tap runs applyFilter and a later tap runs saveImages, which
 * ends in navigateToSave. The AgingViewModel holds the original bitmap, the filtered bitmap and
 * the applied flag; the button handler reads that flag to decide which step to run.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import com.syneno.selfiecamera.photographyapp23.makemeold.common.FatBooth
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import utils.ActivityUtils
import storage.ImageSaver
import viewmodel.AgingViewModel

class AgingFragment : Fragment(R.layout.mym_mmo_fragment_aging) {
    /**
     * Path or URI string from the "imagePath" argument. Face detection and Glide loading both read
     * it.
     */
    private var imagePath: String? = null
    private var viewModel: AgingViewModel? = null
    private var faceImage: ImageView? = null

    private var applyView: View? = null
    private var applyText: TextView? = null
    private var beforeAfterView: View? = null
    private var loadingView: View? = null
    private var fatLayout: ViewGroup? = null
    private var warningText: TextView? = null
    /**
     * Created only once a photo has loaded successfully, so it stays null before that and every
     * use of it is null-safe.
     */
    private var fatBooth: FatBooth? = null
    private val logTag = "MMO_"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString("imagePath")
        }
        // The AgingViewModel instance comes straight from the application factory's create call,
        // and the rest of the fragment relies on it being set here.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application)
            .create(AgingViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faceImage = view.findViewById(R.id.faceImage)
        applyView = view.findViewById(R.id.applyCV)
        applyText = view.findViewById(R.id.applyTV)
        beforeAfterView = view.findViewById(R.id.beforeAfterIV)
        loadingView = view.findViewById(R.id.loadingLL)
        warningText = view.findViewById(R.id.warningTV)
        fatLayout = view.findViewById(R.id.fatlayout)

        // The apply button stays hidden until loadFaceImage has a bitmap for the filter to work
        // on.
        applyView?.visibility = View.GONE
        imagePath?.let {
            detectFaces(it)
        }
        applyText?.setOnClickListener {
            // The ViewModel flag picks the action: false means the effect hasn't run yet, and true
            // means a later tap hands saveImages to the activity's runAction.
            if (viewModel?.isFilterApplied()!!) {
                (activity as MakeMeOldActivity).runAction(
                    ::saveImages
                )
            } else applyFilter()
        }
        // Pressing shows the unfiltered bitmap and releasing restores the filtered one, which
        // gives a hold-to-compare view.
        beforeAfterView?.setOnTouchListener { _, motionEvent ->
            when {
                motionEvent.action == MotionEvent.ACTION_DOWN -> {
                    showImage(true)
                }
                motionEvent.action == MotionEvent.ACTION_UP -> {
                    showImage(false)
                }
            }
            // Returning true consumes the gesture, so ACTION_UP is delivered here after
            // ACTION_DOWN.
            true
        }

    }


    /**
     * Writes the original bitmap as a timestamped JPEG under filesDir/my_images. It then saves the
     * filtered bitmap through ImageSaver as "olderme.png" and navigates using both results.
     */
    private fun saveImages() {
        loadingView?.visibility = View.VISIBLE
        warningText?.text = getString(R.string.mym_mmo_saving)
        // The original-image JPEG and the ImageSaver call run on a background thread. Navigation
        // waits for uiThread so that it happens only after both writes finish.
        doAsync {

            val fileDir = File(activity?.filesDir, "my_images")
            // mkdir only creates the folder when it is missing; if it already exists, the call
            // does nothing.
            fileDir.mkdir()
            val filePath = File(
                fileDir.absolutePath,
                System.currentTimeMillis().toString() + "olderme.jpg"
            )
            val fos = FileOutputStream(filePath)
            viewModel?.getOriginalBitmap()
                ?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            val originalImagePath = filePath.absolutePath
            // getFilteredBitmap() must not be null at this point; a null value throws because of
            // the !!. applyFilter sets the bitmap before the flag that leads here.
            val filteredImagePath =
                ImageSaver.saveBitmap(context, viewModel?.getFilteredBitmap()!!, "olderme.png")

            uiThread {
                loadingView?.visibility = View.GONE
                navigateToSave(originalImagePath, filteredImagePath)
            }
        }
        // This part runs on the calling thread right after the background work starts, and it
        // writes the filtered bitmap to a separate "_beforeafter.jpg" file.
        val fileDir = File(activity?.filesDir, "my_images")
        fileDir.mkdir()
        val filePath = File(
            fileDir.absolutePath,
            System.currentTimeMillis().toString() + "_beforeafter.jpg"
        )
        val fos = FileOutputStream(filePath)
        viewModel?.getFilteredBitmap()
            ?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
    }

    private fun loadFaceImage() {
        // Loading stops when the context is no longer usable, for example after detection finishes
        // with the fragment detached.
        if (ActivityUtils.isContextInvalid(context)) {
            Log.d(logTag, "context invalid")
            return
        }
        fatBooth = FatBooth(requireContext())
        Glide.with(requireContext()).asBitmap().load(imagePath)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d(logTag, "onLoadFailed")
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // faceImage target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.d(logTag, "onResourceReady")
                    val width = resource.width
                    // The container is made square with the image width on both sides. For a
                    // 1080x1440 photo the layout params are 1080x1080.
                    val params = ViewGroup.LayoutParams(width, width)
                    fatBooth?.layoutParams = params
                    fatBooth?.setImage(
                        Bitmap.createScaledBitmap(
                            resource,
                            width,
                            (resource.height * width / (resource.width * 1.0f)).toInt(),
                            true
                        )
                    )
                    // A separate scaled copy goes to the ViewModel, so the bitmap it holds is not
                    // the object given to FatBooth.
                    viewModel?.setOriginalBitmap(
                        Bitmap.createScaledBitmap(
                            resource,
                            width,
                            (resource.height * width / (resource.width * 1.0f)).toInt(),
                            true
                        )
                    )
                    fatLayout?.addView(fatBooth)
                    loadingView?.visibility = View.GONE
                    faceImage?.visibility = View.GONE
                    applyView?.visibility = View.VISIBLE
                    Log.d(logTag, "onResourceReady ")
                    // Returning true tells Glide the resource has been handled, so Glide doesn't
                    // place it in faceImage itself. faceImage is hidden here, and FatBooth shows
                    // the photo instead.
                    return true
                }
            }).into(faceImage!!)
    }

    private fun applyFilter() {
        loadingView?.visibility = View.VISIBLE

        doAsync {
            // The effect runs off the main thread. Everything that touches views waits for
            // uiThread.
            fatBooth?.applyEffect()
            uiThread {
                fatBooth?.invalidate()
                // Setting this flag before the bitmaps are stored is what makes the next tap on
                // the apply button save instead of filtering again.
                viewModel?.setFilterApplied(true)
                viewModel?.setFilteredBitmap(fatBooth?.finalImage)
                viewModel?.setOriginalBitmap(fatBooth?.originalImage)
                // faceImage takes over display of the result, and FatBooth is only made INVISIBLE,
                // so it stays in the layout and still keeps originalImage for showImage.
                faceImage?.setImageBitmap(viewModel?.getFilteredBitmap())
                faceImage?.visibility = View.VISIBLE
                beforeAfterView?.visibility = View.VISIBLE
                fatBooth?.visibility = View.INVISIBLE
                loadingView?.visibility = View.GONE
                // The button text and icon change to save, to match the new flag state.
                applyText?.text = getString(R.string.mym_mmo_save)

                applyText?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.mym_mmo_save,
                    0,
                    0,
                    0
                )
            }
        }
    }

    private fun navigateUp() {
        findNavController().V()
    }

    private fun detectFaces(
        imagePath: String?
    ) {
        if (ActivityUtils.isContextInvalid(context)) {
            return
        }
        // Detection is set up with accurate performance, all landmarks and all classifications.
        val highAccuracyOpts = FaceDetectorOptions.Builder()
            .d(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .c(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .b(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .build()
        try {
            // fromFilePath can throw IOException for an unreadable URI. The catch below handles
            // that the same way as finding no face.
            val image =
                InputImage.fromFilePath(
                    requireContext(),
                    Uri.parse(imagePath)
                )
            val detector =
                FaceDetection.getClient(highAccuracyOpts)
            detector.process(image)
                .addOnSuccessListener { faces: List<Face>? ->
                    // Task completed successfully
                    if (!isAdded) {
                        return@addOnSuccessListener
                    }
                    if (faces?.isNotEmpty() == true) {
                        // If more than one face is found, the code only shows a toast. The user
                        // stays on this screen and the photo never loads.
                        if (faces.size > 1) {
                            if (ActivityUtils.isContextInvalid(context)) {
                                return@addOnSuccessListener
                            }
                            Toast.makeText(
                                requireContext(),
                                requireContext().getString(R.string.mym_mmo_multiple_face_detected),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            warningText?.text = getString(R.string.mym_mmo_applying_filter)
                            // The checked path is written back to the field that loadFaceImage
                            // gives to Glide.
                            this.imagePath = imagePath
                            loadFaceImage()
                        }
                    } else {
                        if (!ActivityUtils.isContextInvalid(context)) {
                            Toast.makeText(
                                requireContext(),
                                requireContext().getString(R.string.mym_mmo_no_face_detected),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // With no faces found, the screen is left whether or not the toast could
                        // be shown.
                        navigateUp()
                    }
                }
                .addOnFailureListener { e ->
                    // Task failed with an exception
                    if (!isAdded) {
                        return@addOnFailureListener
                    }
                    // On failure the code navigates first and shows the toast afterwards, if the
                    // context is still valid.
                    navigateUp()
                    if (ActivityUtils.isContextInvalid(context)) {
                        return@addOnFailureListener
                    }
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.mym_mmo_no_face_detected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
        } catch (e: IOException) {
            e.printStackTrace()
            navigateUp()
            if (!ActivityUtils.isContextInvalid(context)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.mym_mmo_no_face_detected),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun navigateToSave(originalImagePath: String, filteredImagePath: Uri?) {
        // Navigation is skipped when the fragment is no longer valid, because the background save
        // can finish after the user has left.
        if (ActivityUtils.isFragmentInvalid(this@AgingFragment)) {
            return
        }
        val args = Bundle()
        args.putSerializable(
            "originalImagePath",
            originalImagePath
        )
        args.putSerializable(
            "filteredImagePath",
            filteredImagePath.toString()
        )
        NavHostFragment.findNavController(this).navigate(
            R.id.mym_mmo_saveFragment,
            args
        )
    }

    private fun showImage(isOriginal: Boolean) {
        if (isOriginal) {
            // The original comes from FatBooth's originalImage, while the filtered image comes
            // from the ViewModel.
            faceImage?.setImageBitmap(fatBooth?.originalImage)
        } else {
            faceImage?.setImageBitmap(viewModel?.getFilteredBitmap())
        }
    }

    companion object
}
