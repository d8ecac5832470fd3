/*
 * Shows an edited photo, builds a side-by-side before/after image, and offers share buttons plus
 * navigation to a separate before/after screen. onCreate reads the filtered image URI and the
 * original file path from the arguments. onViewCreated binds the views and loads the filtered
 * image. It then calls updateBeforeAfter, which decodes both images, combines them and stores the
 * result in resultBitmap. A click on the before/after area writes resultBitmap to a cache file and
 * passes that file's path to the next destination.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import m4.g0_2
import m4.l_2
import share.ShareHelper
import java.io.File

class SaveFragment: Fragment(R.layout.mym_mmo_fragment_save) {

    companion object

    var filteredImageUri: Uri? = null
    var resultImage: ImageView? = null
    var resultBitmap: Bitmap? = null
    var beforeAfterIV: ImageView? = null

    var originalImagePath: String? = null

    var beforeAfterCL: ViewGroup? = null
    var whatsappLL: ViewGroup? = null
    var facebookLL: ViewGroup? = null
    var twitterLL: ViewGroup? = null
    var otherLL: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get arguments from bundle
        arguments?.let {
            // updateBeforeAfter dereferences filteredImageUri and originalImagePath with !!, so
            // this fragment needs both argument keys.
            filteredImageUri = Uri.parse(it.getString("filteredImagePath"))
            originalImagePath = it.getString("originalImagePath")
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize the views
        resultImage = view.findViewById(R.id.resultImage)
        beforeAfterIV = view.findViewById(R.id.beforeAfterIV)

        beforeAfterCL = view.findViewById(R.id.beforeAfterCL)
        whatsappLL = view.findViewById(R.id.whatsappLL)
        facebookLL = view.findViewById(R.id.facebookLL)
        twitterLL = view.findViewById(R.id.twitterLL)
        otherLL = view.findViewById(R.id.otherLL)

        // The listener is set before updateBeforeAfter runs, but clicks are only delivered later
        // on the main thread, after onViewCreated returns.
        beforeAfterCL?.setOnClickListener { openBeforeAfter(it) }

        // Uses the same Glide transform chain as the before/after preview in updateBeforeAfter, so
        // both images are shown with identical treatment.
        val resultRequestBuilder = Glide.with(requireContext()).load(filteredImageUri).transform(l_2(), g0_2(20))
        resultRequestBuilder.into(resultImage!!)

        // This must come after beforeAfterIV is found above, because updateBeforeAfter passes it
        // to Glide with !!. Both images are decoded at full size on the main thread here.
        updateBeforeAfter()

        whatsappLL?.setOnClickListener {
            shareWhatsapp(it)
        }
        facebookLL?.setOnClickListener {
            shareFacebook(it)
        }
        twitterLL?.setOnClickListener {
            shareTwitter(it)
        }

        otherLL?.setOnClickListener {
            shareOther(it)
        }
    }

    private fun shareWhatsapp(view: View) {
        // activity?.let skips the share when the fragment is not attached to an activity.
        activity?.let {
            ShareHelper.shareToWhatsapp(it, filteredImageUri)
        }
    }

    private fun shareFacebook(view: View) {
        activity?.let {
            ShareHelper.shareToFacebook(it, "Share", filteredImageUri)
        }
    }

    private fun shareTwitter(view: View) {
        activity?.let {
            ShareHelper.shareToTwitter(it, "Share", filteredImageUri)
        }
    }

    private fun shareOther(view: View) {
        // Unlike the other share methods, this one passes the fragment itself rather than its
        // activity.
        ShareHelper.shareToOthers(this, filteredImageUri)
    }

    @SuppressLint("CheckResult")
    fun updateBeforeAfter() {
        // The filtered image is read through the content resolver, while the original is read
        // straight from a file path.
        val inputStream = context?.contentResolver?.openInputStream(filteredImageUri!!)
        val filteredBitmap = BitmapFactory.decodeStream(inputStream)
        val originalBitmap = BitmapFactory.decodeFile(originalImagePath)

        // Combine the original and filtered bitmaps side by side
        resultBitmap = combineSideBySide(originalBitmap!!, filteredBitmap!!)

        val resultRequestBuilder = Glide.with(this).load(resultBitmap).transform(l_2(), g0_2(20))
        resultRequestBuilder.into(beforeAfterIV!!)
    }

    /**
     * The output height comes from the original alone. For example, 800x600 plus 800x600 gives a
     * 1600x600 bitmap with the filtered image drawn at x = 800. A taller filtered image is clipped
     * at the bottom, and a shorter one leaves the area below it transparent.
     */
    fun combineSideBySide(originalBitmap: Bitmap, filteredBitmap: Bitmap): Bitmap {
        // Calculate the width and height for the combined bitmap
        val combinedWidth = originalBitmap.width + filteredBitmap.width
        val combinedHeight = originalBitmap.height

        // Create a new bitmap with the combined width and height
        val combinedBitmap = Bitmap.createBitmap(combinedWidth, combinedHeight, Bitmap.Config.ARGB_8888)

        // Create a canvas to draw the bitmaps
        val canvas = Canvas(combinedBitmap)

        // Draw the original bitmap on the left
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)

        // Draw the filtered bitmap on the right
        canvas.drawBitmap(filteredBitmap, originalBitmap.width.toFloat(), 0f, null)

        return combinedBitmap
    }

    private fun openBeforeAfter(v: View) {
        val bundle = Bundle()
        // updateBeforeAfter sets this in onViewCreated, before the click listener can fire. It goes
        // as the path of a PNG cache file, as a bitmap in the arguments would go into the saved state.
        val file = File(requireContext().cacheDir, "${System.currentTimeMillis()}_beforeafter.png")
        // The timestamped name makes each click write a new file. PNG is lossless, so the quality
        // value of 100 has no effect.
        file.outputStream().use { resultBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bundle.putString("resultBitmapPath", file.path)
        // The destination receives only the cache file path under resultBitmapPath and has to
        // decode the image itself.
        NavHostFragment.findNavController(this).navigate(R.id.mym_mmo_beforeAfterFragment, bundle)
    }
}
