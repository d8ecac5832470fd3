/*
 * Robolectric tests that open an editing tool in ImageEditActivity, brush or drag on its view and
 * save. They check the bitmap that then replaces currentBitmap. open waits until the tool's dialog
 * has a laid-out view, because touch points are computed from its size. stroke draws one
 * horizontal line across the view, and save clicks imgSave and waits for a new bitmap object.
 * Pixel checks compare brushed and unbrushed rows, or the image before and after the effect.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import app.tools.ToolType
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic.MosaicAdapter
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic.MosaicDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** The effect screens return bitmaps changed the way they say. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorEffectsTest {
    private fun open(editor: ImageEditActivity, tool: ToolType, tag: String): DialogFragment {
        editor.onToolSelected(tool)
        // A width of 0, or no view yet, means the dialog is not laid out; touch points computed
        // from its size would be wrong.
        idleUntil { (editor.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view?.width ?: 0 > 0 }
        return editor.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * Starts at the left edge and moves in 20 steps of one twentieth of the width, 1 ms apart,
     * ending at the right edge, so the whole row at y is brushed.
     */
    private fun stroke(view: View, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, y, 0))
        for (i in 1..20) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, view.width * i / 20f, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, view.width.toFloat(), y, 0))
    }

    private fun save(editor: ImageEditActivity, dialog: DialogFragment): Bitmap {
        val before = editor.photoEditorView.currentBitmap
        dialog.requireView().findViewById<View>(R.id.imgSave).performClick()
        // Compares references, not pixels: the wait ends only once saving installs a different
        // bitmap object.
        idleUntil { editor.photoEditorView.currentBitmap !== before }
        return editor.photoEditorView.currentBitmap
    }

    /**
     * Red difference between points at 49% and 51% of the width at height fraction fy; a sharp
     * colour edge in the middle gives a large value and blurring lowers it.
     */
    private fun edge(b: Bitmap, fy: Float) = abs(Color.red(pixel(b, .49f, fy)) - Color.red(pixel(b, .51f, fy)))

    @Test
    fun blurSoftensExceptWhereBrushed() {
        val editor = editorWithPhoto()
        val dialog = open(editor, ToolType.BLUR, "SplashDialogFragment")
        val view = dialog.requireView().findViewById<View>(R.id.splashView)
        // Only the middle row is brushed. Near the bottom (0.95) the edge must soften, while the
        // brushed middle row must equal the photo's.
        stroke(view, view.height / 2f)
        val out = save(editor, dialog)
        assertTrue(edge(out, .95f) < edge(photo(), .95f))
        assertEquals(edge(photo(), .5f), edge(out, .5f))
    }

    @Test
    fun splashLeavesUnbrushedPixelsGrey() {
        val editor = editorWithPhoto()
        val dialog = open(editor, ToolType.SPLASH, "SplashDialogFragment")
        val view = dialog.requireView().findViewById<View>(R.id.splashView)
        stroke(view, view.height / 2f)
        val out = save(editor, dialog)
        // A pixel near the top, away from the brushed middle line, must be grey (red equals blue),
        // while the brushed middle keeps rgb(200, 40, 40).
        val grey = pixel(out, .25f, .05f)
        assertEquals(Color.red(grey), Color.blue(grey))
        assertEquals(Color.rgb(200, 40, 40), pixel(out, .25f, .5f))
    }

    @Test
    fun splashOpenWhenTheEditorIsRecreatedClosesInsteadOfCrashingOnSave() {
        val editor = openEditor()
        open(editor.get(), ToolType.SPLASH, "SplashDialogFragment")
        editor.recreate()
        idleUntil { editor.get().photoEditorView.currentBitmap != null }
        // The save click is sent only if a restored dialog with a view exists; either way no
        // fragment with that tag may remain.
        editor.get().supportFragmentManager.findFragmentByTag("SplashDialogFragment")?.view?.findViewById<View>(R.id.imgSave)?.performClick()
        assertNull(editor.get().supportFragmentManager.findFragmentByTag("SplashDialogFragment"))
    }

    @Test
    fun mosaicMakesBlocks() {
        val editor = editorWithPhoto()
        val w = 400
        val gradient = Bitmap.createBitmap(w, 300, Bitmap.Config.ARGB_8888)
        // Red rises with x as x * 255 / 400, about 0.64 per column, so neighbouring columns can
        // differ; column 120 gives 76 and column 121 gives 77.
        gradient.setPixels(IntArray(w * 300) { Color.rgb(it % w * 255 / w, 0, 0) }, 0, w, 0, 0, w, 300)
        editor.photoEditorView.setImageSource(gradient)
        val dialog = open(editor, ToolType.MOSAIC, "SplashDialog") as MosaicDialogFragment
        dialog.onItemClicked(MosaicAdapter(editor, dialog).items[1])
        val view = dialog.mosaicView
        // Progress 100 sets the largest block size before the nine strokes at 10% to 90% of the
        // height cover the image.
        dialog.requireView().findViewById<SeekBar>(R.id.mosaicSize).progress = 100
        for (i in 1..9) stroke(view, view.height * i / 10f)
        val out = save(editor, dialog)
        // Two neighbouring columns must match after mosaic; the next check shows they differed in
        // the gradient, so the match comes from blocks.
        assertEquals(pixel(out, .30f, .5f), pixel(out, .30f + 1f / w, .5f))
        assertNotEquals(pixel(gradient, .30f, .5f), pixel(gradient, .30f + 1f / w, .5f))
    }

    @Test
    fun fitGivesASquare() {
        val editor = editorWithPhoto()
        // The INSTA tool's save must give a 400 by 400 bitmap.
        val out = save(editor, open(editor, ToolType.INSTA, "InstaDialogFragment"))
        assertEquals(400, out.width)
        assertEquals(400, out.height)
    }

    @Test
    fun warpAndBeautyMovePixelsNearTheDrag() {
        val editor = editorWithPhoto()
        val warp = open(editor, ToolType.BODY_WARPER, "BodyWarperDialog")
        val view = warp.requireView().findViewById<View>(R.id.bodyWarperView)
        val t = SystemClock.uptimeMillis()
        // Drags 40 view pixels right from the centre; afterwards the point at 53% across must be
        // rgb(200, 40, 40), and a point near the top edge must stay rgb(40, 40, 200).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.width / 2f + 40, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.width / 2f + 40, view.height / 2f, 0))
        val out = save(editor, warp)
        assertEquals(Color.rgb(200, 40, 40), pixel(out, .53f, .5f))
        assertEquals(Color.rgb(40, 40, 200), pixel(out, .53f, .02f))

        val beauty = open(editor, ToolType.BEAUTY, "BeautyDialogFragment")
        val body = beauty.requireView().findViewById<View>(R.id.bodyWarperView)
        beauty.requireView().findViewById<View>(R.id.boobs).performClick()
        // s is the scale that fits a 400 by 300 image into the view, so 40 * s is 40 image pixels
        // left of the centre in view coordinates.
        val s = minOf(body.width / 400f, body.height / 300f)
        val t2 = SystemClock.uptimeMillis()
        body.dispatchTouchEvent(MotionEvent.obtain(t2, t2, MotionEvent.ACTION_DOWN, body.width / 2f - 40 * s, body.height / 2f, 0))
        body.dispatchTouchEvent(MotionEvent.obtain(t2, t2 + 5, MotionEvent.ACTION_UP, body.width / 2f - 40 * s, body.height / 2f, 0))
        beauty.requireView().findViewById<SeekBar>(R.id.intensityTwoDirection).progress = 100
        val chest = save(editor, beauty)
        // The chest part, tapped left of the colour edge, grows: the red half gains pixels.
        val red = { b: Bitmap -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.count { Color.red(it) > 150 } }
        assertTrue(red(chest) > red(out) + 100)
    }
}
