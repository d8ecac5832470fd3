/*
 * Decodes the image file named by the "resultBitmapPath" argument once in onCreate and keeps it in
 * resultBitmap, which every later action reads. onViewCreated binds the views and loads that
 * bitmap through Glide into the image. When the bitmap arrives, the top card is resized to match
 * its aspect ratio. The save action writes the bitmap to the gallery. Each share action first
 * writes the bitmap to a fresh JPEG through saveTempFile, then hands ShareHelper either that path
 * or a Uri from getShareUri.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import helpers.ImageFileSaver
import sharing.GallerySaver
import sharing.ShareHelper
import java.io.FileOutputStream

/**
 * Shows the bitmap from the file named by the "resultBitmapPath" argument and lets the user save it
 * to the gallery or share it.
 */
class BeforeAfterFragment : Fragment(R.layout.mym_mmo_fragment_before_after) {

    /**
     * Null when the argument is missing or the file cannot be decoded. In that case the save
     * action does nothing and shared files hold no image data.
     */
    private var resultBitmap: Bitmap? = null
    private var topCard: CardView? = null
    private var resultImage: ImageView? = null
    private var saveText: TextView? = null
    private var whatsappLayout: ViewGroup? = null
    private var facebookLayout: ViewGroup? = null
    private var twitterLayout: ViewGroup? = null
    private var otherLayout: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // BitmapFactory.decodeFile returns null for a file it cannot decode. Decoding happens
            // before the view exists, so display, save and share all use this one bitmap.
            resultBitmap = it.getString("resultBitmapPath")?.let { path -> BitmapFactory.decodeFile(path) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topCard = view.findViewById(R.id.topCV)
        resultImage = view.findViewById(R.id.resultImage)
        saveText = view.findViewById(R.id.saveTV)
        whatsappLayout = view.findViewById(R.id.whatsappLL)
        facebookLayout = view.findViewById(R.id.facebookLL)
        twitterLayout = view.findViewById(R.id.twitterLL)
        otherLayout = view.findViewById(R.id.otherLL)

        Glide.with(this)
            .asBitmap()
            .load(resultBitmap)
            .listener(object : RequestListener<Bitmap> {
                // Returning false lets Glide carry on with its normal failure handling for the
                // target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Resize the card so it keeps the bitmap's aspect ratio
                    val w = resource.width
                    val h = resource.height
                    // Uses the card's laid-out width, so topCard must be non-null here or the !!
                    // throws.
                    val targetWidth = topCard!!.width
                    // Integer arithmetic keeps the bitmap's ratio and drops any remainder: a
                    // 1080-wide card with an 800x600 bitmap gives 1080 * 600 / 800 = 810.
                    val targetHeight = targetWidth * h / w

                    val layoutParams = topCard?.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = targetWidth
                    }
                    if (layoutParams != null) {
                        layoutParams.height = targetHeight
                    }
                    // Assigning the params back makes the card request a new layout at the new
                    // size.
                    topCard?.layoutParams = layoutParams

                    resultImage?.setImageBitmap(resource)
                    // Returning true tells Glide the resource is already handled, so the image is
                    // set by the line above and not by the target.
                    return true
                }
            })
            .into(resultImage!!)

        saveText?.setOnClickListener {
            resultBitmap?.let { bitmap ->
                val success = GallerySaver.saveImage(context, bitmap, "beforeafter.jpg")
                // Only a null result from GallerySaver.saveImage counts as failure.
                if (success != null) {
                    Toast.makeText(context, context?.getString(R.string.mym_mmo_image_saved), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context?.getString(com.syneno.selfiecamera.photographyapp23.utils.R.string.mym_utils_saved_to_gallery_error), Toast.LENGTH_SHORT).show()
                }
            }
        }

        whatsappLayout?.setOnClickListener {
            // Each tap writes a new temporary JPEG through getShareUri before sharing. Nothing is
            // shared when the fragment has no activity.
            activity?.let { ShareHelper.shareToWhatsApp(it, getShareUri()) }
        }
        facebookLayout?.setOnClickListener {
            activity?.let { ShareHelper.shareToFacebook(it, "Share", getShareUri()) }
        }
        twitterLayout?.setOnClickListener {
            activity?.let { ShareHelper.shareToTwitter(it, "Share", getShareUri()) }
        }
        otherLayout?.setOnClickListener {
            // This route passes the fragment itself and the raw file path rather than a Uri.
            ShareHelper.shareToOther(this, saveTempFile())
        }
    }

    /**
     * Turns the freshly written file into a Uri through ImageFileSaver.toUri. requireContext
     * throws if the fragment is detached.
     */
    private fun getShareUri(): Uri {
        val path = saveTempFile()
        return ImageFileSaver.toUri(requireContext(), path)
    }

    private fun saveTempFile(): String {
        // The millisecond timestamp prefix gives each call its own file name.
        val file = ImageFileSaver.createFile(requireContext(), "${System.currentTimeMillis()}_beforeafter.jpg")
        val out = FileOutputStream(file)
        // Writes a full-quality JPEG. When resultBitmap is null nothing is written, and the
        // returned path names an empty file.
        resultBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.close()
        return file.path
    }

    companion object
}
