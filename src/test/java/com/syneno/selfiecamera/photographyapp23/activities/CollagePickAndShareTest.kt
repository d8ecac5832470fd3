/*
 * Robolectric tests of two screens around the collage. The image picker reopens the gallery after
 * each pick and goes on to the collage only once the minimum count is met. The share screen shares
 * the saved image, falls back to the store page when the target app is absent, and closes on new.
 */
package com.syneno.selfiecamera.photographyapp23.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.syneno.selfiecamera.photographyapp23.photoeditor.R
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PickImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.remoteconfig.RemoteConfigHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollagePickAndShareTest {
    @Test
    fun pickedPhotosGoToTheCollageOnceThereAreEnough() {
        RemoteConfigHelper.init(RuntimeEnvironment.getApplication()) // as the splash does first
        // Between 2 and 9 images; the minimum is what the toast below names.
        val intent = Intent().putExtra(PickImageActivity.KEY_LIMIT_MAX_IMAGE, 9).putExtra(PickImageActivity.KEY_LIMIT_MIN_IMAGE, 2)
        val a = Robolectric.buildActivity(PickImageActivity::class.java, intent).setup().get()
        val shadow = shadowOf(a)
        val uris = listOf(Uri.parse("content://media/1"), Uri.parse("content://media/2"))
        // Each URI answers the pending gallery request as the picked item.
        for (uri in uris) {
            // The gallery opens at start and again after each pick.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            shadowOf(Looper.getMainLooper()).idle()
            if (uri == uris[0]) {
                a.findViewById<View>(R.id.btnDone).performClick()
                val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.syneno.selfiecamera.photographyapp23.utils.R.id.text_textview)
                // With one image, done shows a toast naming the minimum and starts nothing that
                // has a component; a reopened gallery request is implicit and has none.
                assertEquals(a.getString(R.string.pe_please_select_n_images, 2), toast.text)
                assertNull(shadow.peekNextStartedActivity()?.component)
            }
        }
        a.findViewById<View>(R.id.btnDone).performClick()
        // Skips the implicit gallery requests in the queue and stops at the first explicit intent;
        // an empty queue ends the sequence, and first then throws.
        val next = generateSequence { shadow.nextStartedActivity }.first { it.component != null }
        assertEquals(PzzlActivity::class.java.name, next.component!!.className)
        // The URIs arrive in pick order.
        assertEquals(uris, next.getParcelableArrayListExtra<Uri>(PickImageActivity.KEY_DATA_RESULT))
    }

    @Test
    fun shareScreenSharesTheSavedImageOrSendsToTheStore() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "saved.png")
        // A 4 by 4 PNG is enough to give the screen a real file to share.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.fromFile(file)
        val a = Robolectric.buildActivity(SaveShareActivity::class.java, Intent().putExtra("uri_key", uri)).setup().get()
        val shadow = shadowOf(a)
        a.findViewById<View>(com.syneno.selfiecamera.photographyapp23.R.id.btnShareMore).performClick()
        val chooser = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a send intent whose stream is the saved file's URI.
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        a.findViewById<View>(com.syneno.selfiecamera.photographyapp23.R.id.btnWhatsApp).performClick()
        // No share app is installed under Robolectric, so the screen shows a toast and opens the
        // app's store page instead.
        assertEquals(a.getString(com.syneno.selfiecamera.photographyapp23.R.string.cannot_find_share_app), ShadowToast.getTextOfLatestToast())
        assertEquals("market://details?id=com.whatsapp", shadow.nextStartedActivity.dataString)
        // New image finishes the screen.
        a.findViewById<View>(R.id.btn_new).performClick()
        assertTrue(a.isFinishing)
    }
}
