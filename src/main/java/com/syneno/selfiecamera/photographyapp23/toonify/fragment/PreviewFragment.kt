/*
 * Loads the image file named by the "path" argument and shows it or an empty state; only when it
 * decodes are the save and share buttons wired. Saving goes through PermissionHelper and then
 * FileSaver. Every share button sends one content Uri built from the same path, and the direct
 * Instagram send falls back to the general share.
 */
package com.syneno.selfiecamera.photographyapp23.toonify.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.media.FileSaver
import app.media.PermissionHelper
import app.share.ShareIntents
import com.syneno.selfiecamera.photographyapp23.toonify.R

/** The toonified image (argument "path"), with save to the gallery and share. */
class PreviewFragment : Fragment(R.layout.mym_toonify_fragment_preview) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString("path")
        // A null path or a file that BitmapFactory cannot decode both give null here.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) }
        view.findViewById<View>(R.id.emptyPhotoLayout).visibility = if (bitmap == null) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(R.id.ivPreview).setImageBitmap(bitmap)
        // Returning before wiring leaves the save and share buttons without listeners when there
        // is no image.
        if (bitmap == null) return
        val act = requireActivity()
        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            PermissionHelper.requestPermission(act) { granted ->
                if (granted) {
                    // The millisecond timestamp gives each save its own PNG name.
                    val uri = FileSaver.instance.saveImage(act, bitmap, "toonify_${System.currentTimeMillis()}.png", "Pictures/Toonify")
                    Toast.makeText(act, if (uri != null) R.string.mym_toonify_cp_image_saved_to_gallery else R.string.mym_toonify_an_error_occured, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Built once, so all four share buttons send the same Uri.
        val uri = FileSaver.instance.toUri(act, path)
        view.findViewById<View>(R.id.shareFb).setOnClickListener { ShareIntents.shareToFacebook(act, null, uri) }
        view.findViewById<View>(R.id.shareTwitter).setOnClickListener { ShareIntents.shareToTwitter(act, null, uri) }
        view.findViewById<View>(R.id.shareOther).setOnClickListener { ShareIntents.shareImage(this, uri) }
        view.findViewById<View>(R.id.shareInsta).setOnClickListener {
            try {
                startActivity(Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.instagram.android")
                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: ActivityNotFoundException) {
                // ActivityNotFoundException means no app handles the targeted send, so the generic
                // share is used instead.
                ShareIntents.shareImage(this, uri)
            }
        }
    }
}
