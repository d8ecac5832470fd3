/*
 * Collects images one at a time from a capture/pick helper into a horizontal strip of thumbnails.
 * Once the minimum count is met, it opens the collage screen with their URIs. onCreate reads the
 * min/max limits, sizes the strip from the screen height, wires the gallery and done buttons, and
 * launches the picker right away. Each result goes through addSelectedImage, which appends to
 * selectedImages and the strip; the picker or camera is then relaunched so images keep arriving.
 * Deleting a thumbnail removes both the view and its model, and the counter text is refreshed
 * after every change.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.R as AppCompatR
import com.bumptech.glide.Glide
import com.syneno.selfiecamera.photographyapp23.activities.PzzlActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.base.PeBaseActivity
import utils.ToastHelper
import `in`.ActivityState
import tracking.setClickListener
import tracking.setTrackedTouchListener
import app.media.PhotoCaptureHelper
import androidx.activity.OnBackPressedCallback
import xl.ImageModel

class PickImageActivity : PeBaseActivity(), PhotoCaptureHelper.PhotoCaptureListener {
    var allImages = ArrayList<ImageModel>()

    /**
     * 30 holds only when the intent has no extras at all. With extras, a missing key falls back to
     * DEFAULT_MAX_IMAGE, which is 9.
     */
    @JvmField
    var maxImages: Int = 30

    @JvmField
    var minImages: Int = 2

    var scrollView: HorizontalScrollView? = null
        private set
    private var totalImageText: TextView? = null
    private var listLayout: LinearLayout? = null

    private var imagePicker: PhotoCaptureHelper? = null

    /**
     * Insertion order is the order of the URIs sent to the collage screen.
     */
    @JvmField
	
	var selectedImages: ArrayList<ImageModel> = ArrayList()

    /**
     * Pixel height of the thumbnail strip, derived in onCreate from a quarter of the screen
     * height.
     */
    private var scrollHeight = 0

    /**
     * Thumbnail size, a quarter of scrollHeight.
     */
    @JvmField
    var itemSize: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pe_pic_list_activity_album)

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        val extras = intent.extras
        if (extras != null) {
            maxImages = extras.getInt(
                KEY_LIMIT_MAX_IMAGE,
                DEFAULT_MAX_IMAGE
            )
            minImages = extras.getInt(
                KEY_LIMIT_MIN_IMAGE,
                DEFAULT_MIN_IMAGE
            )
            // finish() does not stop onCreate: the rest of the method still runs and the activity
            // closes afterwards.
            if (minImages > maxImages) {
                finish()
            }
            if (minImages < 1) {
                finish()
            }
        }
        // the selected-images strip takes a share of the screen height
        val screenShare = getDisplayMetrics(this).heightPixels / 100f * 25f
        // Each integer step truncates. For heightPixels 2340 the share is 585.0, 585/100 gives 5,
        // and times 80 gives a scrollHeight of 400; itemSize is then 400/100*25 = 100.
        scrollHeight = screenShare.toInt() / 100 * 80
        itemSize = scrollHeight / 100 * 25
        actionBar?.setTitle(R.string.pe_collage_maker)



        totalImageText =
            findViewById<TextView>(R.id.txtTotalImage)
        listLayout = findViewById<LinearLayout>(R.id.layoutListItemSelect)
        scrollView =
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
        scrollView?.layoutParams?.height = scrollHeight

        try {
            // A sort failure is only printed, and the list keeps its prior order.
            allImages.sortWith(NameComparator())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Shows the count of an empty selection at start.
        updateTotalCount()

        // Setup action buttons
        findViewById<View?>(R.id.galleryButton)?.setTrackedTouchListener("pick_image_gallery", onClick = { view ->
            if (!ActivityState.isUnavailable(this)) {
                preloadAds()
                imagePicker?.launchIntent(this@PickImageActivity)
            }
        })
        findViewById<View?>(R.id.btnDone)?.setTrackedTouchListener("pick_image_done", onClick = { v: View? ->
            if (ActivityState.isUnavailable(this)) {
                return@setTrackedTouchListener
            }
            val pathList = toUriList(
                selectedImages
            )
            if (pathList.size >= minImages) {
                // Reached only when at least minImages are selected; maxImages is enforced
                // earlier, in addSelectedImage.
                openCollageMaker(pathList)
            } else {
                // The message takes minImages as its format argument.
                ToastHelper.showToast(
                    this,
                    getString(
                        R.string.pe_please_select_n_images,
                        minImages
                    ),
                    0,
                    17,
                    0,
                    0
                )
            }
        })


        // The activity is both the host and the listener, so it receives onImageResult and
        // onImageSaved.
        imagePicker = PhotoCaptureHelper(this, this)

        preloadAds()
        // Picking starts as soon as the screen opens, without waiting for a tap.
        imagePicker?.launchIntent(this@PickImageActivity)
        // Back and the up arrow both end in finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        })
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        deviceId: Int
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denied or empty result for request 1001 closes the activity.
        if (requestCode == 1001) {
            val cameraPermission = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (!cameraPermission) {
                finish()
                return
            }
        } else if (requestCode == 1002 && grantResults.isNotEmpty()) {
            val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Once maxImages are selected, further images are silently ignored.
     */
    fun addSelectedImage(imageModel: ImageModel) {
        if (selectedImages.size >= maxImages) {
            return
        }
        // position records the index at add time and is not renumbered when an earlier thumbnail
        // is deleted. For example, adding A, B and C gives 0, 1 and 2; deleting A leaves B at 1
        // and C at 2.
        imageModel.position = selectedImages.size
        selectedImages.add(imageModel)
        updateTotalCount()



        val view = View.inflate(this, R.layout.pe_pic_list_item_selected, null)
        val imageItem = view.findViewById<ImageView>(R.id.imageItem)
        imageItem.scaleType = ImageView.ScaleType.CENTER_CROP

        Glide.with(this)
            .load(imageModel.uri)
            .placeholder(R.drawable.pe_pic_list_icon_default)
            .into(imageItem)

        val deleteButton = view.findViewById<View>(R.id.btnDelete)
        // The click removes exactly the view and the model captured when this item was added.
        deleteButton.setClickListener(onClick = {
            listLayout!!.removeView(view)
            selectedImages.remove(imageModel)
            updateTotalCount()
        })

        listLayout!!.addView(view)

        // Add add animation when add view
        view.startAnimation(
            AnimationUtils.loadAnimation(this, AppCompatR.anim.abc_fade_in)
        )

        // Scrolls after the add so the new thumbnail is visible.
        scrollToEnd()
    }

    /**
     * This activity stays open underneath the collage screen.
     */
    fun openCollageMaker(result: ArrayList<Uri>) {
        val intent = Intent(this, PzzlActivity::class.java)
        intent.putParcelableArrayListExtra(KEY_DATA_RESULT, result)
        startActivity(intent)
    }

    /**
     * Each picked image is added and the picker reopened, so picking repeats; a null URI ends the
     * loop without adding anything.
     */
    override fun onImageResult(imageUri: Uri?) {
        if (imageUri != null) {
            addSelectedImage(ImageModel(imageUri.toString(), "", "", imageUri))
            preloadAds()
            imagePicker?.launchIntent(this@PickImageActivity)
        }
    }

    /**
     * Same as onImageResult, but reopens the camera path through requestCameraAccess instead of
     * the picker.
     */
    override fun onImageSaved(imageUri: Uri?) {
        if (imageUri != null) {
            addSelectedImage(ImageModel(imageUri.toString(), "", "", imageUri))
            preloadAds()
            imagePicker?.requestCameraAccess(this@PickImageActivity)
        }
    }

    /**
     * Keeps the selection order.
     */
    private fun toUriList(arrayList: ArrayList<ImageModel>): ArrayList<Uri> {
        val results = ArrayList<Uri>()
        for (i in arrayList.indices) {
            results.add(arrayList[i].uri)
        }
        return results
    }

    /**
     * The worker thread only posts ScrollToEndTask to the main looper, so the scroll itself runs
     * on the UI thread after the work already queued there.
     */
    fun scrollToEnd() {
        val handler = Handler(Looper.getMainLooper())
        val runnable = ScrollPostTask(handler, this)
        val thread = Thread(runnable)
        thread.start()
    }

    @SuppressLint("StringFormatInvalid")
    fun updateTotalCount() {
        if (totalImageText != null) {
            totalImageText!!.setText(resources.getString(R.string.pe_text_images, selectedImages.size))
        }
    }

    companion object {
        const val KEY_LIMIT_MAX_IMAGE: String = "KEY_LIMIT_MAX_IMAGE"
        const val KEY_LIMIT_MIN_IMAGE: String = "KEY_LIMIT_MIN_IMAGE"

        const val KEY_DATA_RESULT: String = "KEY_DATA_RESULT"

        /**
         * Fallbacks used when extras exist but lack the key. Of these, only max differs from the
         * field initializer: 9 here versus 30.
         */
        const val DEFAULT_MAX_IMAGE: Int = 9
        const val DEFAULT_MIN_IMAGE: Int = 2

        /**
         * Fills the metrics from the window's default display; onCreate reads only heightPixels.
         */
        fun getDisplayMetrics(activity: Activity): DisplayMetrics {
            val dm = DisplayMetrics()
            val windowManager = activity.window.windowManager
            windowManager.defaultDisplay.getMetrics(dm)
            return dm
        }
    }
}
