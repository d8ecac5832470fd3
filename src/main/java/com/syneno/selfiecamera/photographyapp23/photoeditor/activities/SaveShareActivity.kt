/*
 * Shows a screen for an image that was already saved: it prints the path string and loads a
 * preview of the image Uri passed in the launching intent. From there the user can open the image
 * in a viewer, share it, or leave. onCreate stores the Uri in imageUri, and onClick later reads
 * that field, choosing the action by the id of the tapped view.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.content.ImageUtils
import com.bumptech.glide.Glide
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.base.PeBaseActivity
import tracking.setTrackedAnimatedListener
import utils.ParcelableCompat

class SaveShareActivity : PeBaseActivity(), View.OnClickListener {
    var imageUri: Uri? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen setup has to come before setContentView because it requests a window
        // feature, and the platform only allows that before content is added.
        setFullScreen()
        setContentView(R.layout.pe_save_and_share_layout)

        // The path is only shown as text; if the "path" key is missing, the TextView is left
        // empty.
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            val path = bundle!!.getString("path")
            val textView: TextView = findViewById(R.id.path)
            textView.text = path
        }

        // If the "uri_key" extra is missing, imageUri stays null, and the preview, the viewer and
        // the share action all receive that null.
        imageUri = ParcelableCompat.getParcelableExtraCompat(intent,"uri_key",
            Uri::class.java
        )

        // Load preview using Uri
        val preview = findViewById<ImageView>(R.id.preview)
        Glide.with(this)
            .load(imageUri)
            .into(preview)
        // Each view is given this activity as its click listener, so every tap ends up in onClick.
        setTrackedAnimatedListener(findViewById(R.id.preview), "save_share_preview", null, this)
        setTrackedAnimatedListener(findViewById(R.id.btnBackShare), "save_share_back_share", null, this)
        setTrackedAnimatedListener(findViewById(R.id.btn_new), "save_share_new", null, this)
        setTrackedAnimatedListener(findViewById(R.id.btnShare), "save_share_", null, this)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        if (id == R.id.btnBackShare) {
            super.onBackPressed()
        } else if (id == R.id.preview) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(imageUri, "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivity(intent)
        } else if (id == R.id.btn_new) {
            finish()
        } else if (id == R.id.btnShare) {
            ImageUtils.shareImage(this, imageUri)
        }
    }

    companion object
}
