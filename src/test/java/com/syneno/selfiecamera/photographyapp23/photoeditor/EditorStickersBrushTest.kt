/*
 * Exercises the editor's text, brush and sticker tools on the two-colour photo, driving the real
 * activity through touch events and button clicks under native graphics. Each test gets an editor
 * from editorWithPhoto, adds an element, then commits it with that tool's save button. save treats
 * the replacement of currentBitmap as the sign that the element has been drawn into the photo.
 * count then checks colours in the resulting pixels rather than view state, and every wait goes
 * through idleUntil, because loading and saving post their results back to the main looper.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import app.textsticker.DrawableSticker
import app.textsticker.TextSticker
import app.tools.ToolType
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.addtext.TextEditorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Text, brush and stickers on the two-colour photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorStickersBrushTest {
    /**
     * Copies the whole bitmap into one array, using the bitmap width as the row stride, and counts
     * the pixels that pass the test. A 400x300 bitmap gives 120000 entries.
     */
    private fun count(bmp: Bitmap, test: (Int) -> Boolean): Int {
        val px = IntArray(bmp.width * bmp.height)
        bmp.getPixels(px, 0, bmp.width, 0, 0, bmp.width, bmp.height)
        return px.count(test)
    }

    /**
     * Sends one gesture: a down, ten evenly spaced moves and an up, all sharing down time t and
     * spaced 10 ms apart, so the view sees a single continuous drag. With equal start and end
     * points it acts as a tap.
     */
    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        // Move i sits at fraction i/10 of the way, so for x0=10 and x1=110 move 3 lands at x=40.
        // Move 10 already reaches the end point, so the up adds no travel.
        for (i in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0))
    }

    private fun save(editor: ImageEditActivity, id: Int) {
        val before = editor.photoEditorView.currentBitmap
        editor.findViewById<View>(id).performClick()
        // Compares by identity, so the wait ends only once currentBitmap has been reassigned to
        // another object. Pixels changing inside the old bitmap would not end it.
        idleUntil { editor.photoEditorView.currentBitmap !== before }
    }

    /** Types a text in the text tool, lets [choose] set its style in the dialog, and adds it as a sticker. */
    private fun addText(editor: ImageEditActivity, choose: (View) -> Unit = {}) {
        editor.onToolSelected(ToolType.TEXT)
        // Waits for both the dialog and its edit field to exist, since the dialog's view is only
        // built after the looper runs.
        idleUntil { editor.textEditorDialog?.editText != null }
        editor.textEditorDialog.editText.setText("Hello")
        choose(editor.textEditorDialog.requireView())
        editor.textEditorDialog.requireView().findViewById<View>(R.id.save).performClick()
        // Returns only once exactly one sticker is present, so callers can index stickers[0]
        // directly.
        idleUntil { editor.photoEditorView.stickers.size == 1 }
    }

    @Test
    fun textStickerIsBakedIn() {
        val editor = editorWithPhoto()
        addText(editor)
        assertTrue(editor.photoEditorView.stickers[0] is TextSticker)
        val first = editor.textEditorDialog
        val c = editor.photoEditorView.stickers[0].mappedCenter
        // Two taps on the centre of the text sticker must open a different dialog instance, filled
        // with the sticker's own text.
        repeat(2) { drag(editor.photoEditorView, c.x, c.y, c.x, c.y) }
        idleUntil { editor.textEditorDialog !== first && editor.textEditorDialog.editText != null }
        assertEquals("Hello", editor.textEditorDialog.editText.text.toString())
        editor.textEditorDialog.dismiss()
        save(editor, R.id.imgSaveText)
        // The photo's channels are only 200 or 40, so any pixel above 230 on all three channels
        // was drawn by the text. More than 20 such pixels means the text reached the bitmap.
        assertTrue(count(editor.photoEditorView.currentBitmap) { Color.red(it) > 230 && Color.green(it) > 230 && Color.blue(it) > 230 } > 20)
        // After saving, the sticker list is empty and the text exists only in the bitmap.
        assertEquals(0, editor.photoEditorView.stickers.size)
    }

    @Test
    fun tappedTextStickerKeepsTheColourChosenForIt() {
        val editor = editorWithPhoto()
        addText(editor) { it.findViewById<ViewPager>(R.id.colorCarousel).currentItem = 7 } // green, #4CAF50
        val sticker = editor.photoEditorView.stickers[0] as TextSticker
        val c = sticker.mappedCenter
        // A single tap at the centre selects the sticker, and textColor must still be the carousel
        // colour picked in the dialog.
        drag(editor.photoEditorView, c.x, c.y, c.x, c.y)
        assertEquals(sticker, editor.photoEditorView.currentSticker)
        assertEquals(Color.parseColor("#4CAF50"), sticker.textColor)
    }

    @Test
    fun savedTextKeepsThePhotosLastColumnAndRow() {
        val editor = editorWithPhoto()
        val view = editor.photoEditorView
        addText(editor)
        val width = view.width
        val height = view.height
        save(editor, R.id.imgSaveText)
        // The photo fills the view edge to edge, so nothing around it is trimmed away.
        assertEquals(width, view.currentBitmap.width)
        assertEquals(height, view.currentBitmap.height)
    }

    @Test
    fun brushStrokeChangesPixelsAndUndoRestoresThem() {
        val editor = editorWithPhoto()
        editor.onToolSelected(ToolType.BRUSH)
        val brush = editor.photoEditorView.brushDrawingView
        // Counts exact opaque black pixels. The photo has none, so every one comes from the brush.
        val black = { b: Bitmap -> count(b) { it == Color.BLACK } }
        // A horizontal stroke across the middle of the brush view, stopping 10 px short of each
        // side.
        drag(brush, 10f, brush.height / 2f, brush.width - 10f, brush.height / 2f)
        // applyTo renders the recorded strokes over the current bitmap. More than 100 black pixels
        // shows the stroke was recorded.
        assertTrue(black(brush.applyTo(editor.photoEditorView.currentBitmap)) > 100)
        editor.findViewById<View>(R.id.undo).performClick()
        // After undo, the same rendering holds no black at all. Redo then restores the stroke so
        // that the save below bakes it in.
        assertEquals(0, black(brush.applyTo(editor.photoEditorView.currentBitmap)))
        editor.findViewById<View>(R.id.redo).performClick()
        save(editor, R.id.imgSaveBrush)
        assertTrue(black(editor.photoEditorView.currentBitmap) > 100)
    }

    @Test
    fun downloadedStickerFromThePagerIsAddedMovedDeletedAndBakedIn() {
        val editor = editorWithPhoto()
        val view = editor.photoEditorView
        // The sticker pager is opened only after the sample content is marked as downloaded.
        idleUntil { app.content.Prefs.isSampleDownloaded(editor) }
        editor.onToolSelected(ToolType.STICKER)
        // Advances the looper clock by 500 ms, so work posted with a delay in that window also
        // runs before the pager is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val page = editor.stickerViewPager.getChildAt(0).findViewById<RecyclerView>(R.id.rv)
        idleUntil { page.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first cell of the first page must add exactly one DrawableSticker.
        page.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(view.stickers.single() is DrawableSticker)
        // Removes the pager sticker, so the later single() call sees only the green one.
        view.closeCurrentSticker()
        // A 60x60 solid green square has 3600 green pixels. The final check asks for more than 500
        // of them to survive placement.
        val green = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        editor.onStickerImageAdded(green)
        val sticker = view.stickers.single() as DrawableSticker
        val c = sticker.mappedCenter
        // Drags from the sticker's centre by (+50, +20). The centre's x must follow to within 1
        // px.
        drag(view, c.x, c.y, c.x + 50, c.y + 20)
        assertEquals(c.x + 50, sticker.mappedCenter.x, 1f)
        view.closeCurrentSticker()
        // Closing the current sticker deletes it, leaving the list empty.
        assertEquals(0, view.stickers.size)
        editor.onStickerImageAdded(green)
        // Clears the selection before saving.
        view.setHandlingSticker(null)
        save(editor, R.id.imgSaveSticker)
        assertTrue(count(view.currentBitmap) { it == Color.GREEN } > 500)
    }
}
