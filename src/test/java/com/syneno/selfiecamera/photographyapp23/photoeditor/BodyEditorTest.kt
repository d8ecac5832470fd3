/*
 * Robolectric tests for the photo editor's sticker modes: the category list each mode opens with,
 * saving with a placed sticker, the paywall on save, saving the result to the gallery, and sticker
 * touch gestures. editor sets the paywall config, opens PhotoEditorActivity in a given mode, feeds
 * it a grey 300x400 photo through the gallery result and waits until the category list has items.
 * placeSticker opens the first category's sheet and taps its first sticker, then fetches that
 * sticker's image by URL so saved pixels can be compared with it. setUp starts
 * ContentServerStandIn, from which the sticker content is loaded.
 * stickerMovesScalesRotatesAndDeletes uses PeStickerView alone with synthetic drags and checks
 * corner coordinates worked out by hand.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryListAdapter
import app.remoteconfig.RemoteConfigHelper
import app.subscription.PaywallConfig
import app.ui.tile.SubscriptionDialog
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.PhotoEditorActivity.StickerType
import com.syneno.selfiecamera.photographyapp23.photoeditor.fragment.PeEditorResultFragment
import com.syneno.selfiecamera.photographyapp23.photoeditor.fragment.PeStickerFragment
import com.syneno.selfiecamera.photographyapp23.photoeditor.sticker.PeStickerView
import contentserver.ContentServerStandIn
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import photo.editor.StickerCategory.*
import sticker.PeSticker
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BodyEditorTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RemoteConfigHelper.init(app)
        ContentServerStandIn.start(0)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Opens the mode, picks a grey photo from the gallery and waits for the editor's categories. */
    private fun editor(type: StickerType, paywall: Boolean, enableKey: String = "off"): PhotoEditorActivity {
        // enableKey goes into all three key slots; the default "off" is used by tests that don't
        // exercise a paywall key.
        PaywallConfig.init(app, paywall, enableKey, enableKey, enableKey, "click_count_show_paywall", "project")
        // The mode is passed as the enum's name string under the "stickerType" extra.
        val intent = Intent(app, PhotoEditorActivity::class.java).putExtra("stickerType", type.name)
        val act = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        val photo = File(app.cacheDir, "photo.png")
        // Every call rewrites the same cache file with a plain grey image, so any non-grey pixel
        // in a saved result must come from a sticker.
        photo.outputStream().use { Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        act.findViewById<View>(R.id.galleryButton).performClick()
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The category list fills only after the picked photo has been handled.
        idleUntil { (act.findViewById<RecyclerView>(R.id.categoriesRV)?.adapter?.itemCount ?: 0) > 0 }
        return act
    }

    /**
     * Takes the first child fragment of the nav host as the current page.
     */
    private fun page(act: PhotoEditorActivity): Fragment =
        (act.supportFragmentManager.findFragmentById(R.id.hosFragment) as NavHostFragment).childFragmentManager.fragments[0]

    /**
     * Waits until the row at position is bound, then clicks either the whole row or, when id is
     * given, the child view with that id.
     */
    private fun click(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
    }

    /** Opens the first category's sheet, taps its first sticker and returns that sticker's image. */
    private fun placeSticker(act: PhotoEditorActivity): Bitmap {
        click(act.findViewById(R.id.categoriesRV), 0)
        idleUntil { page(act).childFragmentManager.findFragmentByTag("sticker")?.view != null }
        val sheet = page(act).childFragmentManager.findFragmentByTag("sticker") as PeStickerFragment
        click(sheet.requireView().findViewById(R.id.stickersRV), 0, R.id.stickerIV)
        idleUntil { act.findViewById<PeStickerView>(R.id.stickerView).stickerCount == 1 }
        // BODY_EDITOR lists SIX_PACK first, so the first category's first sticker is this url; the
        // image is fetched again here for pixel comparison.
        val url = photo.editor.StickerCategoryRegistry.getStickersByCategory()[SIX_PACK]!![0]
        return URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun eachModeOpensWithItsOwnStickerCategories() {
        val expected = mapOf(
            StickerType.BODY_EDITOR to listOf(SIX_PACK, CHEST, TATTOO, HAIR_M, BEARD, MUSTACHE, CAP, HAT, CROWN, GLASS),
            StickerType.MAKEUP to listOf(LIP, EYESHADOW, EYELASH, EYEBROW, EYE_CONTACT, HAIR_F, EARRING, NECKLACE),
            StickerType.ANIME_EYES to listOf(ANIME_EYES),
        )
        for ((type, categories) in expected) {
            // A fresh activity is built for each mode, so no category state carries over between
            // modes.
            val act = editor(type, false)
            assertEquals(app.getString(type.titleRes()), act.findViewById<TextView>(R.id.tvTopBarTitle).text.toString())
            assertEquals(categories, (act.findViewById<RecyclerView>(R.id.categoriesRV).adapter as CategoryListAdapter).listItems)
        }
    }

    @Test
    fun placedStickerIsInTheSavedFile() {
        val act = editor(StickerType.BODY_EDITOR, false)
        val sticker = placeSticker(act)
        act.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { act.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // The saved file's path comes back in the result intent under "filePath".
        val saved = BitmapFactory.decodeFile(shadowOf(act).resultIntent.getStringExtra("filePath"))
        val view = act.findViewById<View>(R.id.stickerView)
        assertEquals(view.width, saved.width)
        // The centre of the saved image must show the sticker's own pixel at (48, 48).
        assertEquals(sticker.getPixel(48, 48), saved.getPixel(saved.width / 2, saved.height / 2))
        // A new sticker is placed centred and half the view's width across, as the corners check
        // in the gesture test shows (100..300 in a 400 view), so its top sits view.width / 4 above
        // the centre; 10 more pixels up lands on the grey photo.
        assertEquals(Color.GRAY, saved.getPixel(saved.width / 2, saved.height / 2 - view.width / 4 - 10))
    }

    @Test
    fun saveWaitsForThePaywallAtTheClickThreshold() {
        val act = editor(StickerType.ANIME_EYES, false, "subscription_enabled_anime_eyes")
        // Setting the anime-eyes click count to 0 makes this save reach the paywall threshold.
        PaywallConfig.animeEyesCount = 0
        act.findViewById<View>(R.id.tvSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val paywall = ShadowDialog.getLatestDialog()
        // The save must stop at the SubscriptionDialog without finishing the activity.
        assertTrue(paywall is SubscriptionDialog && paywall.isShowing && !act.isFinishing)
        // Dismissing the paywall lets the held save go on and finish the activity.
        paywall.dismiss()
        idleUntil { act.isFinishing }
        assertTrue(File(shadowOf(act).resultIntent.getStringExtra("filePath")!!).exists())
    }

    @Test
    fun resultScreenSavesToTheGallery() {
        val act = editor(StickerType.MAKEUP, true)
        act.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { page(act) is PeEditorResultFragment && act.findViewById<View>(R.id.saveButton) != null }
        val gallery = ByteArrayOutputStream()
        val resolver = shadowOf(app.contentResolver)
        // The test expects the gallery insert to come back as row 1 of the images uri, so the
        // image bytes written to that uri are collected in gallery.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), gallery)
        act.findViewById<View>(R.id.saveButton).performClick()
        idleUntil { gallery.size() > 0 }
        // single fails if the save made more than one gallery insert.
        val values = resolver.insertStatements.single().contentValues
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith("_beforeAfter.png"))
        val image = act.findViewById<View>(R.id.resultImage)
        // The image written to the gallery is as wide as the result view.
        assertEquals(image.width, BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size()).width)
    }

    /**
     * Sends DOWN at the start, four MOVEs at quarter steps and UP at the end, at event times 0 to
     * 50 ms.
     */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..4) view.dispatchTouchEvent(MotionEvent.obtain(0, 10L * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    @Test
    fun stickerMovesScalesRotatesAndDeletes() {
        val view = PeStickerView(app)
        view.layout(0, 0, 400, 400)
        val sticker = PeSticker(BitmapDrawable(app.resources, Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
        view.addSticker(sticker)
        // A 100x100 sticker in a 400x400 view is scaled to 200 and centred; corners come in the
        // order top-left, top-right, bottom-left, bottom-right.
        assertArrayEquals(floatArrayOf(100f, 100f, 300f, 100f, 100f, 300f, 300f, 300f), sticker.corners(), 0.5f)
        // Dragging from the centre moves the sticker by (50, 20), so its centre goes from (200,
        // 200) to (250, 220).
        drag(view, 200f, 200f, 250f, 220f)
        assertArrayEquals(floatArrayOf(250f, 220f), sticker.center(), 0.5f)
        // Relative to the centre (250, 220), the handle goes from (100, 100) to (-200, 200): about
        // 141 to 283 pixels away, and from 45 to 135 degrees.
        drag(view, 350f, 320f, 50f, 420f) // bottom-right handle: twice as far from the centre, a quarter turn on
        // The top-left corner, (-100, -100) from the centre, is doubled to (-200, -200) and turned
        // to (200, -200), which gives (450, 20).
        assertArrayEquals(floatArrayOf(450f, 20f, 450f, 420f, 50f, 20f, 50f, 420f), sticker.corners(), 0.5f)
        // The delete icon follows the sticker's top-left corner, now at (450, 20), so a tap there
        // removes the sticker.
        drag(view, 450f, 20f, 450f, 20f) // top-left icon
        assertEquals(0, view.stickerCount)
    }
}
