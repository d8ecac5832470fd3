/*
 * Shows the aged result and lets the user save it to the gallery or share it as a temporary JPEG.
 * onCreate decodes the bitmap once into resultBitmap, and every later action reads that field.
 * Saving is a chain of callbacks: click, then showInterstitialThen, then showAdThenSave, then the
 * paywall gate, then the permission request, then saveToGallery. Each share click writes a fresh
 * cache file and hands its path or URI to ShareIntents.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.syneno.selfiecamera.photographyapp23.makemeold.MakeMeOldActivity
import com.syneno.selfiecamera.photographyapp23.makemeold.R
import utils.ToastHelper
import `in`.isContextUnavailable
import `in`.isFragmentUnavailable
import `in`.isUnavailable
import java.io.FileOutputStream
import tracking.setTrackedClickListener
import app.media.FileSaver
import app.media.PermissionHelper
import app.paywall.PaywallGate
import app.share.ImageSaver
import app.share.ShareIntents

/**
 * Shows the result bitmap from the file named by the "resultBitmapPath" argument, saves it to the
 * gallery, and shares it as a JPEG.
 */
class MMOBeforeAfterFragment : Fragment(R.layout.mym_mmo_fragment_before_after) {

    companion object

    /**
     * This is null if there are no arguments, the key is missing or decoding fails; the save click
     * then does nothing.
     */
    private var resultBitmap: Bitmap? = null
    private var topCard: CardView? = null
    private var resultImage: ImageView? = null
    private var saveText: TextView? = null
    private var whatsappContainer: ViewGroup? = null
    private var facebookContainer: ViewGroup? = null
    private var twitterContainer: ViewGroup? = null
    private var otherContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Decode the result bitmap from the file whose path is passed in the arguments
        arguments?.let { bundle ->
            resultBitmap = bundle.getString("resultBitmapPath")?.let { BitmapFactory.decodeFile(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        topCard = view.findViewById(R.id.topCV)
        resultImage = view.findViewById(R.id.resultImage)
        saveText = view.findViewById(R.id.saveTV)
        whatsappContainer = view.findViewById(R.id.whatsappLL)
        facebookContainer = view.findViewById(R.id.facebookLL)
        twitterContainer = view.findViewById(R.id.twitterLL)
        otherContainer = view.findViewById(R.id.otherLL)

        // Load the bitmap and size the card to its aspect ratio
        resultImage?.let { iv ->
            Glide.with(this)
                .asBitmap()
                .load(resultBitmap)
                .listener(object : RequestListener<Bitmap> {
                    // Returning false leaves the failure to Glide's normal handling.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // This keeps the bitmap's aspect ratio at the card's current width. For
                    // example, a 1080x1440 bitmap in a 900 px card gives a height of 900*1440/1080
                    // = 1200, with integer division truncating. Returning true stops Glide from
                    // setting the resource itself, which is why the bitmap is set by hand here.
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        val originalWidth = resource.width
                        val originalHeight = resource.height
                        val targetWidth = topCard!!.width
                        val targetHeight = targetWidth * originalHeight / originalWidth
                        val layoutParams = topCard?.layoutParams
                        layoutParams?.width = targetWidth
                        layoutParams?.height = targetHeight
                        topCard?.layoutParams = layoutParams
                        resultImage?.setImageBitmap(resource)
                        return true
                    }
                })
                .into(iv)
        }

        // Save image with ad
        saveText?.setTrackedClickListener("make_me_old_save") {
            // Outside MakeMeOldActivity there is no interstitial step, and saving starts at once.
            if (!activity.isUnavailable()) {
                resultBitmap?.let { bitmap ->
                    val activity = activity as? MakeMeOldActivity
                    if (activity != null) {
                        activity.showInterstitialThen {
                            showAdThenSave(bitmap)
                        }
                    } else {
                        // Fallback if not in MakeMeOldActivity
                        showAdThenSave(bitmap)
                    }
                }
            }
        }

        // Share options
        whatsappContainer?.setTrackedClickListener("make_me_old_whatsapp") {
            // Each share click encodes the bitmap again into a new timestamped cache file and
            // shares that file's URI.
            if (!activity.isUnavailable()) {
                activity?.let {
                    ShareIntents.shareToWhatsapp(it, getTempFileUri())
                }
            }
        }
        facebookContainer?.setTrackedClickListener("make_me_old_facebook") {
            if (!activity.isUnavailable()) {
                activity?.let {
                    ShareIntents.shareToFacebook(it, "Share", getTempFileUri())
                }
            }
        }
        twitterContainer?.setTrackedClickListener("make_me_old_twitter") {
            if (!activity.isUnavailable()) {
                activity?.let {
                    ShareIntents.shareToTwitter(it, "Share", getTempFileUri())
                }
            }
        }
        // This option skips the availability check and passes the file path instead of a URI.
        otherContainer?.setTrackedClickListener("make_me_old_other") {
            val path = saveTempFileAndGetPath()
            path?.let { ShareIntents.shareImageFile(this, it) }
        }
    }

    private fun showAdThenSave(bitmap: android.graphics.Bitmap?) {
        // This runs inside the interstitial's completion callback, so the fragment may have been
        // detached in the meantime; all three guards are checked again here.
        if (isFragmentUnavailable() || context.isContextUnavailable() || activity.isUnavailable()) return
        val activity = this.activity
        if (activity != null) {
            val paywallGate = PaywallGate.getInstance()
            if (paywallGate != null) {
                // The paywall only receives the "before_after" placement and the action to run;
                // when no gate instance exists, saving goes straight ahead.
                paywallGate.runOrShowPaywall(activity, "before_after") {
                    requestStoragePermissionAndSave(bitmap)

                }
            } else {
                // No paywall available: save directly
                requestStoragePermissionAndSave(bitmap)
            }
        }
    }

    /**
     * Saving happens only when permission is granted; a denial ends the chain with no feedback.
     */
    private fun requestStoragePermissionAndSave(bitmap: android.graphics.Bitmap?) {
        val context = context ?: return
        PermissionHelper.requestPermission(context, object : PermissionHelper.PermissionCallback {
            override fun onResult(granted: Boolean) {
                if (granted) {
                    saveToGallery(bitmap)
                }
            }
        })
    }

    /**
     * A non-null result from saveBitmap counts as success. Every save passes the same name,
     * "beforeafter.jpg", and a null bitmap goes to the error toast.
     */
    private fun saveToGallery(bitmap: android.graphics.Bitmap?) {
        val context = context

        val saved = bitmap?.let { ImageSaver.Instance.saveBitmap(context, it, "beforeafter.jpg") }
        if (saved != null) {
                if (!activity.isUnavailable()) {
                    activity?.let {
                        ToastHelper.showCustomToast(
                            it,
                            it.getString(R.string.mym_mmo_image_saved),
                            0, 17, 0, 0
                        )
                    }
                }
        } else {
            if (!activity.isUnavailable()) {
                activity?.let {
                    ToastHelper.showCustomToast(
                        it,
                        it.getString(com.syneno.selfiecamera.photographyapp23.utils.R.string.mym_saved_to_gallery_error),
                        0, 17, 0, 0
                    )
                }
            }
        }


    }


    /**
     * The millisecond timestamp gives each share its own cache file. JPEG quality 100 is the
     * highest setting. The method returns null only when there is no context or no file is
     * created.
     */
    private fun saveTempFileAndGetPath(): String? {
        val context = context
        val file = context?.let { FileSaver.createCacheFile(it, "${System.currentTimeMillis()}_beforeafter.jpg") }
        if (file != null) {
            FileOutputStream(file).also { out ->
                resultBitmap?.compress(  android.graphics.Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
            }
            return file.path
        }
        return null
    }

    /**
     * This returns null when the file could not be written or the fragment has no context.
     */
    private fun getTempFileUri(): android.net.Uri? {
        val path = saveTempFileAndGetPath()
        return path?.let { context?.let { it1 -> FileSaver.getUri(it1, it) } }
    }
}
