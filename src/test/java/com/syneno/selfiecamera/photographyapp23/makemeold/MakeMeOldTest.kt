/*
 * Robolectric tests that run MakeMeOldActivity on a drawn picture. One test ages a drawn face,
 * checks that the face pixels changed, and saves both the result and the before/after image. The
 * other feeds a picture without a face and expects a toast and a return to the pictures screen.
 * Before each test, setUp initialises remote config, registers MediaStoreStandIn under the media
 * authority and grants image read permission. pick answers the gallery intent with the picture
 * Uri, and idleUntil runs the main looper against a real-time limit while face work completes.
 */
package com.syneno.selfiecamera.photographyapp23.makemeold

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.makemeold.common.FatBooth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MakeMeOldTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The device's media store: gallery inserts become files in the cache. */
    class MediaStoreStandIn : ContentProvider() {
        // Ids start at 1; each insert appends the next id to the given Uri, so inserted Uris never
        // repeat within one provider.
        private var next = 0L
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, ++next)
        // The Uri's last segment, the id from insert, names the file media_<id> in the cache,
        // opened with the mode string the caller passes.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "media_" + uri.lastPathSegment), ParcelFileDescriptor.parseMode(mode))
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = "image/*"
    }

    @Before
    fun setUp() {
        RemoteConfigHelper.init(app)
        // "media" is the MediaStore authority, so MediaStore Uris the app resolves reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /**
     * Each round runs due main-looper tasks, then sleeps 10 ms of real time so other threads can
     * progress. After 20 s it throws IllegalStateException "timed out".
     */
    private fun idleUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A 160x200 PNG; with a face, a skin-coloured oval with dark eyes and a red mouth on blue. */
    private fun picture(face: Boolean): Uri {
        val w = 160
        // Pixel i sits at column i % 160 and row i / 160; x and y are shifted so (0, 0) is the
        // image centre.
        val px = IntArray(w * 200) { i ->
            val x = i % w - 80f
            val y = i / w - 100f
            when {
                // Without a face each column gets its own red, from 30 at the left to 189 at the
                // right, over constant green and blue.
                !face -> Color.rgb(30 + i % w, 120, 90)
                (x + 20) * (x + 20) + (y + 10) * (y + 10) < 36 || (x - 20) * (x - 20) + (y + 10) * (y + 10) < 36 -> Color.rgb(30, 20, 20)
                x in -16f..16f && y in 28f..34f -> Color.rgb(150, 40, 40)
                // An ellipse 48 wide and 64 high at half size (2304 and 4096 are their squares);
                // pixel (80, 125) has x 0 and y 25, and 625/4096 is below 1, so it is skin.
                x * x / 2304 + y * y / 4096 < 1 -> Color.rgb(230, 180, 150)
                else -> Color.rgb(30, 60, 140)
            }
        }
        val file = File(app.cacheDir, "pick_$face.png")
        file.outputStream().use { Bitmap.createBitmap(px, w, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun pick(activity: Activity, uri: Uri) {
        activity.findViewById<View>(R.id.galleryButton).performClick()
        val shadow = shadowOf(activity)
        // nextStartedActivityForResult removes the gallery intent from the queue; receiveResult
        // then delivers RESULT_OK with the picture Uri to the activity.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Reads the text of the toast's custom view and gives null if there is no toast or no such
     * view.
     */
    private fun toastText() = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.syneno.selfiecamera.photographyapp23.utils.R.id.text_textview)?.text?.toString()

    /** The save is behind the subscription paywall when a main screen routes the module dialog: close it. */
    private fun closePaywall() {
        // Idling first lets a pending dialog show; if none is showing nothing is dismissed.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The id of the screen showing in the libhostFragment host, or null before any destination is
     * set.
     */
    private fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.libhostFragment).currentDestination?.id

    @Test
    fun agesTheFaceSavesAndSavesTheBeforeAfter() {
        ActivityScenario.launch(MakeMeOldActivity::class.java).onActivity { activity ->
            pick(activity, picture(true))
            // applyCV becomes visible only after the picked picture is processed.
            idleUntil { activity.findViewById<View>(R.id.applyCV)?.visibility == View.VISIBLE }
            activity.findViewById<View>(R.id.applyTV).performClick()
            val face = activity.findViewById<ImageView>(R.id.faceImage)
            idleUntil { activity.findViewById<View>(R.id.beforeAfterIV).visibility == View.VISIBLE }
            val aged = (face.drawable as BitmapDrawable).bitmap
            val original = FatBooth.originalFaceBitmap!!
            val cheek = original.getPixel(80, 125)
            // The cheek is sampled from the stored original so the aged bitmap can be compared
            // with it pixel by pixel.
            assertEquals(Color.rgb(230, 180, 150), cheek)
            // For rows 60 to 100, counts those where more than 40 of the 61 pixels in columns 50
            // to 110 differ; more than 30 of the 41 rows must pass.
            val changed = (60..100).count { y -> (50..110).count { x -> aged.getPixel(x, y) != original.getPixel(x, y) } > 40 }
            assertTrue(changed > 30)

            activity.findViewById<View>(R.id.applyTV).performClick()
            closePaywall()
            idleUntil { destination(activity) == R.id.mym_mmo_saveFragment }
            val kept = File(app.filesDir, "my_images").list()!!
            // Both files are in filesDir/my_images: the aged image ends in olderme.jpg and the
            // before/after one in _beforeafter.jpg.
            assertTrue(kept.any { it.endsWith("olderme.jpg") } && kept.any { it.endsWith("_beforeafter.jpg") })
            assertEquals(app.getString(R.string.mym_mmo_image_saved), toastText())

            activity.findViewById<View>(R.id.beforeAfterCL).performClick()
            // Clearing the toasts makes shownToastCount count only the toast from this second
            // save.
            ShadowToast.reset()
            idleUntil { activity.findViewById<View>(R.id.saveTV) != null }
            activity.findViewById<View>(R.id.saveTV).performClick()
            closePaywall()
            idleUntil { ShadowToast.shownToastCount() > 0 }
            assertEquals(app.getString(R.string.mym_mmo_image_saved), toastText())

            // Going to the background: the saved state must not carry the 320x200 before/after image.
            val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
            // 320 * 200 * 4 = 256,000 bytes, the raw ARGB size of the before/after image, so a
            // bundle carrying its pixels would reach this size.
            assertTrue(Parcel.obtain().apply { writeBundle(state) }.dataSize() < 320 * 200 * 4)
        }
    }

    @Test
    fun noFaceGivesTheToastAndGoesBack() {
        ActivityScenario.launch(MakeMeOldActivity::class.java).onActivity { activity ->
            pick(activity, picture(false))
            idleUntil { ShadowToast.shownToastCount() > 0 }
            assertEquals(app.getString(R.string.mym_mmo_no_face_detected), toastText())
            // The no-face path must also leave the screen on mym_mmo_picturesFragment.
            assertEquals(R.id.mym_mmo_picturesFragment, destination(activity))
        }
    }
}
