/*
 * Shows the aged result image, builds a side-by-side bitmap of the original photo and the filtered
 * image, and wires up share buttons for the filtered image. onCreate reads the arguments.
 * onViewCreated then binds the views, loads the result thumbnail and builds the combined bitmap
 * into resultBitmap. A later tap on the before/after area writes that bitmap to a cache file for
 * the next destination. Every share action passes filteredImageUri as it was parsed.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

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
import tracking.setTrackedTouchListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.share.ShareIntents
import app.media.FileSaver

class MMOSaveFragment : Fragment(R.layout.mym_mmo_fragment_save) {

    /**
     * A plain file path, decoded directly with BitmapFactory.decodeFile rather than through the
     * content resolver.
     */
    private var originalImagePath: String? = null
    /**
     * Parsed from the filteredImagePath argument. It feeds the thumbnail, the decode in
     * buildResultBitmap and all four share actions, and stays null when the argument is missing.
     */
    private var filteredImageUri: Uri? = null
    private var resultImage: ImageView? = null
    private var beforeAfterImage: ImageView? = null
    private var beforeAfterLayout: ViewGroup? = null
    private var whatsappLayout: ViewGroup? = null
    private var facebookLayout: ViewGroup? = null
    private var twitterLayout: ViewGroup? = null
    private var otherLayout: ViewGroup? = null
    /**
     * The combined original-plus-filtered bitmap. It is null until buildResultBitmap runs, and
     * also null when either source fails to decode.
     */
    private var resultBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            filteredImageUri = args.getString("filteredImagePath")?.let { Uri.parse(it) }
            originalImagePath = args.getString("originalImagePath")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resultImage = view.findViewById(R.id.resultImage)
        beforeAfterImage = view.findViewById(R.id.beforeAfterIV)
        beforeAfterLayout = view.findViewById(R.id.beforeAfterCL)
        whatsappLayout = view.findViewById(R.id.whatsappLL)
        facebookLayout = view.findViewById(R.id.facebookLL)
        twitterLayout = view.findViewById(R.id.twitterLL)
        otherLayout = view.findViewById(R.id.otherLL)


        // The bundle carries the path of a PNG cache file holding resultBitmap as it is at tap
        // time, as a bitmap in the arguments would go into the saved state. The path is null when
        // either image failed to decode.
        beforeAfterLayout?.setTrackedTouchListener("make_me_old_save_click", onClick = {
            val bundle = Bundle()
            val file = resultBitmap?.let { bitmap ->
                FileSaver.createCacheFile(requireContext(), "${System.currentTimeMillis()}_beforeafter.png")
                    .also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
            }
            bundle.putString("resultBitmapPath", file?.path)
            NavHostFragment.findNavController(this)
                .navigate(R.id.mym_mmo_beforeAfterFragment, bundle)
        })

        // The thumbnail is center-cropped first and then given 20-pixel rounded corners.
        Glide.with(requireContext()).load(filteredImageUri).transform(CenterCrop(), RoundedCorners(20)).into(resultImage!!)
        // Runs after the view lookups because it loads into beforeAfterImage. Decoding happens
        // synchronously here, before any tap can reach the before/after handler.
        buildResultBitmap()


        // Each of the first three share actions is skipped when the fragment has no activity; the
        // other button passes the fragment itself instead.
        whatsappLayout?.setTrackedTouchListener("make_me_old_share_whatsapp_click", onClick = { activity?.let { ShareIntents.shareToWhatsapp(it, filteredImageUri) } })
        facebookLayout?.setTrackedTouchListener("make_me_old_share_facebook_click", onClick = { activity?.let { ShareIntents.shareToFacebook(it, "Share", filteredImageUri) } })
        twitterLayout?.setTrackedTouchListener("make_me_old_share_twitter_click", onClick = { activity?.let { ShareIntents.shareToTwitter(it, "Share", filteredImageUri) } })
        otherLayout?.setTrackedTouchListener("make_me_old_share_other_click", onClick = { ShareIntents.shareImage(this@MMOSaveFragment, filteredImageUri) })

    }

    private fun buildResultBitmap() {

        val uri: Uri? = filteredImageUri
        var resultBitmap: Bitmap? = null
        val contentResolver = context?.contentResolver
        // With no URI or no context the stream is null, decodeStream then returns null, and the
        // combined bitmap is skipped.
        val inputStream = if (uri != null && contentResolver != null) contentResolver.openInputStream(uri) else null
        val filterBitmap = BitmapFactory.decodeStream(inputStream)
        val originalBitmap = BitmapFactory.decodeFile(originalImagePath)
        // Both decodes must succeed; otherwise the field ends up null and the before/after preview
        // is never loaded.
        if (originalBitmap != null && filterBitmap != null) {
            resultBitmap = combineBitmaps(originalBitmap, filterBitmap!!)
        }
        // The local variable shadows the field, so this line is where the field is actually set,
        // replacing any earlier bitmap.
        this.resultBitmap = resultBitmap

        if (this.resultBitmap != null && beforeAfterImage != null) {
            Glide.with(this).load(this.resultBitmap).transform(CenterCrop(), RoundedCorners(20)).into(beforeAfterImage!!)
        }

    }

    /**
     * Places bitmap1 on the left and bitmap2 to its right, with the height taken from bitmap1
     * only. For 1000x1200 and 800x1000 the result is 1800x1200, and the bottom 200 rows of the
     * right half stay transparent; a taller bitmap2 is cut off at the bottom.
     */
    private fun combineBitmaps(bitmap1: Bitmap, bitmap2: Bitmap): Bitmap {
        val width = bitmap1.width + bitmap2.width
        val height = bitmap1.height
        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(combinedBitmap)
        canvas.drawBitmap(bitmap1, 0f, 0f, null)
        canvas.drawBitmap(bitmap2, bitmap1.width.toFloat(), 0f, null)
        return combinedBitmap
    }

}
