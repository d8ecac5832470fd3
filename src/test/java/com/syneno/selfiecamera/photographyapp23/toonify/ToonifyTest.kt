/*
 * Drives ToonifyActivity end to end. A generated picture is fed in through the activity's pick
 * result, Toonify is tapped, and the cartoon is checked first in the result dialog and then, after
 * opening it, in the preview. tearDown stops the toonify server after every test. The @Before
 * clears FileProvider's static cache so each test resolves its own file roots. The local idleUntil
 * advances the looper clock by 10 ms per pass and allows 20 s, so delayed posts also run.
 */
package com.syneno.selfiecamera.photographyapp23.toonify

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.syneno.selfiecamera.photographyapp23.AppStartTest
import com.syneno.selfiecamera.photographyapp23.toonify.activity.ToonifyActivity
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import toonifyserver.ToonifyServerStandIn
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToonifyTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @After
    fun tearDown() = ToonifyServerStandIn.stop()

    /** FileProvider keeps the first test's data folder in a static cache: each test has its own. */
    @Before
    fun clearFileProviderCache() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    private fun idleUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor moves the looper clock forward as well as running due tasks, so work posted
            // with a delay comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** Picks a 120x90 picture (a dark square on a light gradient) and taps Toonify. */
    private fun pickAndToonify(activity: Activity): Bitmap {
        // Index i maps to column i % 120 and row i / 120. Columns 40..80 in rows 25..65 form the
        // dark square, and elsewhere green rises with the column: column 100 gives 150 + 50 = 200.
        val px = IntArray(120 * 90) { i -> if (i % 120 in 40..80 && i / 120 in 25..65) Color.rgb(40, 30, 120) else Color.rgb(200, 150 + i % 120 / 2, 90) }
        val picture = Bitmap.createBitmap(px, 120, 90, Bitmap.Config.ARGB_8888)
        val file = File(app.cacheDir, "pick.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        idleUntil { activity.findViewById<View>(R.id.imageLay) != null }
        activity.findViewById<View>(R.id.imageLay).performClick()
        val shadow = shadowOf(activity)
        // Answers the activity's pending pick request with RESULT_OK and the file's uri, as if
        // that picture had been chosen.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Lets the activity handle the result before Toonify is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnToonify).performClick()
        return picture
    }

    @Test
    fun toonifiesThePickedImage() {
        AppStartTest.startServers()
        ActivityScenario.launch(ToonifyActivity::class.java).onActivity { activity ->
            val picture = pickAndToonify(activity)
            val dialog = ShadowDialog.getLatestDialog()
            // Waits until the dialog's button row is visible, at which point the cartoon is in
            // place.
            idleUntil { dialog.findViewById<View>(R.id.btnLayout).visibility == View.VISIBLE }
            val cartoon = (dialog.findViewById<ImageView>(R.id.ivCartoonSource).drawable as BitmapDrawable).bitmap
            assertEquals(120, cartoon.width)
            // (40, 45) lies on the dark square's left edge. The cartoon must show the exact
            // outline colour (30,30,30) there.
            val edge = cartoon.getPixel(40, 45)
            assertEquals(Color.rgb(30, 30, 30), edge)
            // A background pixel must differ from the source too, so the whole picture was
            // changed, not just its edges.
            assertTrue(cartoon.getPixel(10, 10) != picture.getPixel(10, 10))

            dialog.findViewById<View>(R.id.btnOpen).performClick()
            idleUntil { activity.findViewById<ImageView>(R.id.ivPreview)?.drawable != null }
            // sameAs compares size, config and pixels, so the preview must show exactly the
            // cartoon.
            assertTrue((activity.findViewById<ImageView>(R.id.ivPreview).drawable as BitmapDrawable).bitmap.sameAs(cartoon))
        }
    }

    @Test
    fun serverErrorGivesTheToast() {
        // With the server stopped before launch, the request fails and the activity must show its
        // error toast.
        ToonifyServerStandIn.stop()
        ActivityScenario.launch(ToonifyActivity::class.java).onActivity { activity ->
            pickAndToonify(activity)
            idleUntil { ShadowToast.shownToastCount() > 0 }
            assertEquals(app.getString(R.string.mym_toonify_an_error_occured), ShadowToast.getTextOfLatestToast())
        }
    }
}
