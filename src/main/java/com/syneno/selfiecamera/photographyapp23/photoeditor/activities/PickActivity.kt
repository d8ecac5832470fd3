/*
 * Hosts a photo picker fragment and sends the tapped photo on, either to ImageEditActivity or to
 * the running PzzlActivity, depending on the MAIN_ACTIVITY extra. onCreate reads the picker
 * options from intent extras, then attaches or reuses the picker fragment under the tag "tag". It
 * then installs a photo click listener and a back callback that pops the image pager before
 * closing the activity.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import com.syneno.selfiecamera.photographyapp23.activities.PzzlActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.base.PeBaseActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.picker.fragment.ImagePagerFragment
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.picker.fragment.PhotoPickerFragment
import pl.PhotoModel
import androidx.activity.OnBackPressedCallback

class PickActivity : PeBaseActivity() {
    /**
     * Set from the MAIN_ACTIVITY extra. True makes a tapped photo go to the current PzzlActivity
     * instead of opening the editor.
     */
    @JvmField
    var mainActivity: Boolean = false

    private var showGif: Boolean = false

    var imagePagerFragment: ImagePagerFragment? = null
        private set

    fun setShowGif(showGif: Boolean) {
        this.showGif = showGif
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults when the extras are absent: camera shown, GIFs hidden, preview enabled, up to 9
        // photos and 3 columns.
        val showCamera = intent.getBooleanExtra("SHOW_CAMERA", true)
        val showGif = intent.getBooleanExtra("SHOW_GIF", false)
        val loadGif = intent.getBooleanExtra("PREVIEW_ENABLED", true)
        mainActivity = intent.getBooleanExtra("MAIN_ACTIVITY", false)
        setShowGif(showGif)
        setContentView(R.layout.pe_picker_activity_photo_picker)
        Log.d("TTT", "PickActivity onCreate: ")
        setSupportActionBar(findViewById(R.id.toolbar))
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.elevation = 25.0f
        }
        title = resources.getString(R.string.pe_photo_editor)
        val maxCount = intent.getIntExtra("MAX_COUNT", 9)
        val spanCount = intent.getIntExtra("column", 3)
        val selectedPhotos = intent.getStringArrayListExtra("ORIGINAL_PHOTOS")
        // Looking the fragment up by tag reuses the one the fragment manager restored after
        // recreation, instead of adding a second copy.
        var pickerFragment = supportFragmentManager.findFragmentByTag("tag") as PhotoPickerFragment?
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(
                showCamera, showGif, loadGif, spanCount, maxCount, selectedPhotos
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, pickerFragment, "tag")
                .commit()
            // Runs the commit at once so the new fragment is attached before its adapter is read
            // below.
            supportFragmentManager.executePendingTransactions()
        }
        // Both branches finish this activity, so a single tap ends picking; the listener always
        // returns true.
        pickerFragment.getPhotoAdapter().setOnPhotoClickListener { _: Int, photo: PhotoModel?, _: Int ->
            if (!mainActivity) {
                val intent = Intent(this, ImageEditActivity::class.java)
                intent.putExtra("SELECTED_PHOTOS", photo?.getUri())
                startActivity(intent)
                finish()
            } else {
                // No new screen is started here; the URI goes straight to the running collage
                // activity before this one closes.
                PzzlActivity.getCurrentInstance().loadImageFromUri(photo?.getUri())
                finish()
            }
            true
        }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // pop the image pager if it is showing
                if (imagePagerFragment?.isVisible == true) {
                    // When the pager is visible but the back stack is empty, the press does
                    // nothing.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    }
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * The toolbar up arrow is treated as a back press, and super's result is still returned for
     * every item.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            super.onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
