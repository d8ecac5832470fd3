/*
 * Exercises the image cropper end to end under Robolectric with native graphics, so drawn pixels
 * and decoded PNGs are real. Each test writes a known image, opens the editor on it, and waits for
 * the crop view to become ready. It then cuts with a rectangle drag or the auto cut, which puts
 * the result as a sticker on the preview screen. From there it checks server backgrounds, text
 * stickers, saving through the preview screen to the gallery, the camera path from the landing
 * screen, and the image-source sheet. setUp prepares remote config, the cropper config, the server
 * and the paywall before any activity starts.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.RemoteConfigHelper
import app.subscription.PaywallConfig
import com.syneno.selfiecamera.photographyapp23.image_cropper.activities.ImageCropperActivity
import com.syneno.selfiecamera.photographyapp23.image_cropper.activities.ImageCropperActivityKt
import com.syneno.selfiecamera.photographyapp23.image_cropper.activities.ImagePreviewActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.idleUntil
import com.xiaopo.flying.sticker.StickerView
import contentserver.ContentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import prefs.TooltipPrefs
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackgroundChangerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RemoteConfigHelper.init(app)
        CropperConfig.Builder(app).setEnabled(true).apply()
        ContentServerStandIn.start(0)
        PaywallConfig.init(app, false, "", "", "", "", "project")
    }

    /** A 400x300 image: white background, a red disc of radius 80 at (150,150). */
    private fun image(): Uri {
        val bmp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE)
        canvas.drawCircle(150f, 150f, 80f, android.graphics.Paint().apply { color = Color.RED })
        // Every call overwrites the same cache path, which the auto-cut test decodes again by
        // name.
        val file = File(app.cacheDir, "input.png")
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun editor(): ImageCropperActivity {
        val intent = Intent(app, ImageCropperActivity::class.java).putExtra("intent_extra_input_image_uri", image())
        return awaitImage(Robolectric.buildActivity(ImageCropperActivity::class.java, intent).setup().get())
    }

    /** Waits until the crop view shows the working image (it becomes ready on a draw). */
    private fun awaitImage(act: ImageCropperActivity): ImageCropperActivity {
        // Drawing onto a throwaway 1x1 bitmap on each poll gives the crop view the draw it needs
        // to become ready.
        idleUntil { act.cropView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))); act.cropView.isReady }
        return act
    }

    /**
     * Sends a down, 20 moves and an up, 1 ms apart. Move i lies i/20 of the way, so move 10 is the
     * midpoint.
     */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 20, y0 + (y1 - y0) * i / 20, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    /** The size of what the sticker view shows, trimmed of transparency (width, height). */
    private fun shownSize(stickerView: StickerView): Pair<Int, Int> =
        BitmapUtils.trimTransparentBorder(stickerView.l()).let { it.width to it.height }

    /** Cuts the source rectangle (50,50)-(250,150), over part of the disc; 2:1. */
    private fun rectangleCut(act: ImageCropperActivity) {
        act.findViewById<View>(R.id.rectangleLayout)!!.performClick()
        // Source pixels are mapped to view coordinates, so the drag covers a 200 by 100 source
        // region whatever the view's scale.
        val a = act.cropView.sourceToViewCoord(50f, 50f)!!
        val b = act.cropView.sourceToViewCoord(250f, 150f)!!
        drag(act.cropView, a.x, a.y, b.x, b.y)
        // Finished once the cut exists as a sticker and the sticker view has been laid out.
        idleUntil { act.stickerView.stickerCount == 1 && act.stickerView.width > 0 }
    }

    @Test
    fun rectangleCutBecomesStickerOfThatSizeAndCancelRemovesIt() {
        val act = editor()
        rectangleCut(act)
        assertEquals(View.VISIBLE, act.previewScreen.visibility)
        val (w, h) = shownSize(act.stickerView)
        // 200 by 100 gives a ratio of 2, within 0.05.
        assertEquals(2f, w.toFloat() / h, 0.05f)

        // The first cut marks its tooltip as shown. Cancel then drops the sticker and returns to
        // the crop screen.
        assertTrue(TooltipPrefs.isTooltipShown(app))
        act.findViewById<View>(R.id.cancelButton)!!.performClick()
        assertEquals(0, act.stickerView.stickerCount)
        assertEquals(View.VISIBLE, act.cropScreen.visibility)
    }

    @Test
    fun autoCutOutlinesTheDiscOnPlainBackground() {
        val act = editor()
        val bounds = RectF()
        // Traces the disc's outline: centre 150 and radius 80 give bounds from 70 to 230 on both
        // axes, each within 4 px.
        PathExtractor.trace(BitmapFactory.decodeFile(File(app.cacheDir, "input.png").path)).computeBounds(bounds, true)
        listOf(bounds.left, bounds.top, bounds.right, bounds.bottom).zip(listOf(70f, 70f, 230f, 230f))
            .forEach { (got, want) -> assertEquals(want, got, 4f) }

        act.findViewById<View>(R.id.autoCropLayout)!!.performClick()
        idleUntil { act.stickerView.stickerCount == 1 }
        val (w, h) = shownSize(act.stickerView)
        // The auto cut keeps the disc alone, so what is shown is about square.
        assertEquals(1f, w.toFloat() / h, 0.05f)
    }

    @Test
    fun backgroundFromServerShowsBehindSticker() {
        val act = editor()
        val list = act.findViewById<RecyclerView>(R.id.bgPickerRecyclerView)!!
        // The list holds the server's backgrounds plus two more items, and position 2 is the one
        // clicked.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 + ContentServerStandIn.BACKGROUNDS }
        rectangleCut(act)
        act.findViewById<View>(R.id.changeBgButton)!!.performClick()
        idleUntil { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idleUntil { act.stickerBgImage.drawable != null }
        val shown = act.stickerView.l()
        // With the background behind the sticker, the corner is opaque and not red. The cut's
        // centre, source (150,100), lies 50 px from the disc's centre, inside radius 80, so the
        // middle of what is shown is red.
        val corner = shown.getPixel(1, 1)
        assertEquals(255, Color.alpha(corner))
        assertTrue(corner != Color.RED)
        assertEquals(Color.RED, shown.getPixel(shown.width / 2, shown.height / 2))
    }

    @Test
    fun saveWritesPngAndPreviewSavesToGallery() {
        val act = editor()
        act.findViewById<View>(R.id.saveButton)!!.performClick()
        // Save before any cut starts nothing.
        assertEquals(null, shadowOf(act).nextStartedActivityForResult)
        rectangleCut(act)
        act.findViewById<View>(R.id.saveButton)!!.performClick()
        val started = shadowOf(act).nextStartedActivityForResult
        // After a cut, save opens the preview for request 1002, passing the path of a PNG whose
        // size matches what the sticker view shows.
        assertEquals(1002, started.requestCode)
        val file = File(started.intent.getStringExtra("intent_extra_preview_image_path")!!)
        val png = BitmapFactory.decodeFile(file.path)
        assertEquals(shownSize(act.stickerView), png.width to png.height)

        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, started.intent).setup().get()
        val resolver = shadowOf(preview.contentResolver)
        val gallery = java.io.ByteArrayOutputStream()
        // Whatever is written to that URI lands in gallery, where it can be compared with the
        // saved file.
        resolver.registerOutputStream(Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), gallery) // the first insert
        preview.findViewById<View>(R.id.saveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Saving inserts one row named after the file and writes the file's exact bytes. The
        // preview then finishes, returning the path as its result.
        assertTrue(preview.isFinishing)
        assertEquals(file.name, resolver.insertStatements.single().contentValues.getAsString("_display_name"))
        assertTrue(file.readBytes().contentEquals(gallery.toByteArray()))
        val result = shadowOf(preview).resultIntent
        assertEquals(file.path, result.getStringExtra("intent_extra_preview_image_path"))
        // Feeding that result back finishes the editor, which returns the same path under its
        // result key.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, result)
        assertTrue(act.isFinishing)
        assertEquals(file.path, shadowOf(act).resultIntent.getStringExtra("intent_extra_result_file_path"))
    }

    @Test
    fun textEditorAddsTextSticker() {
        val act = editor()
        rectangleCut(act)
        act.findViewById<View>(R.id.addTextButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = act.supportFragmentManager.findFragmentByTag("ICTextEditorDialogFragment")!!.requireView()
        val colors = dialog.findViewById<RecyclerView>(R.id.add_text_color_picker_recycler_view)!!
        val fonts = dialog.findViewById<RecyclerView>(R.id.fontPickerRecycler)!!
        // The text dialog offers 8 colours and 10 fonts. Finishing with text and a colour adds a
        // second sticker beside the cut.
        assertEquals(8 to 10, colors.adapter!!.itemCount to fonts.adapter!!.itemCount)
        dialog.findViewById<EditText>(R.id.add_text_edit_text)!!.setText("Hi")
        colors.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.add_text_done_tv)!!.performClick()
        assertEquals(2, act.stickerView.stickerCount)
    }

    @Test
    fun landingCameraGoesToEditorThroughFileProvider() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val landing = Robolectric.buildActivity(ImageCropperActivityKt::class.java).setup().get()
        landing.findViewById<View>(R.id.cameraButton)!!.performClick()
        val capture = shadowOf(landing).nextStartedActivityForResult
        // The capture output is a content URI, and writing the image there stands in for the
        // camera.
        val photo = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", photo.scheme)
        app.contentResolver.openOutputStream(photo)!!.use { it.write(File(image().path!!).readBytes()) }
        shadowOf(landing).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        // A successful capture opens the editor flagged as a camera image. Cancelling that editor
        // finishes the landing screen too.
        val edit = shadowOf(landing).nextStartedActivityForResult
        assertTrue(edit.intent.getBooleanExtra("isImageFromCamera", false))
        awaitImage(Robolectric.buildActivity(ImageCropperActivity::class.java, edit.intent).setup().get())
        shadowOf(landing).receiveResult(edit.intent, Activity.RESULT_CANCELED, null)
        assertTrue(landing.isFinishing)
    }

    @Test
    fun sourceSheetGalleryLoadsImageAndCancelClosesEditor() {
        // Without an input URI, the editor shows the source sheet. Gallery starts a pick, and the
        // URI returned by the pick is loaded.
        val act = Robolectric.buildActivity(ImageCropperActivity::class.java).setup().get()
        val sheet = act.supportFragmentManager.findFragmentByTag("imageSourceSelectDialog") as DialogFragment
        sheet.requireView().findViewById<View>(R.id.galleryButton)!!.performClick()
        val pick = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(image()))
        awaitImage(act)

        val other = Robolectric.buildActivity(ImageCropperActivity::class.java).setup().get()
        (other.supportFragmentManager.findFragmentByTag("imageSourceSelectDialog") as DialogFragment).requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(other.isFinishing)
    }
}
