/*
 * Runs the filter, overlay, adjust and crop tools and the main save button on the two-colour
 * photo, judging results by sampling pixels of currentBitmap. applied clicks a tool's save button
 * and waits until currentBitmap becomes a new object, which marks the tool's result as committed.
 * The filter test chains two tools and relies on the first commit finishing before the overlay is
 * chosen. Sampling at x 0.25 lands in the red half and at 0.75 in the blue half.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.Manifest
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tools.ToolType
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.SaveShareActivity
import com.syneno.selfiecamera.photographyapp23.photoeditor.features.crop.CropDialogFragment
import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The editor tools on the two-colour photo (left red, right blue). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorToolsTest {
    /**
     * Waits by object identity, so a bitmap changed in place would not end the wait.
     */
    private fun applied(editor: com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity, saveId: Int) {
        val before = editor.photoEditorView.currentBitmap
        editor.findViewById<View>(saveId).performClick()
        idleUntil { editor.photoEditorView.currentBitmap !== before }
    }

    @Test
    fun filterAndOverlayChangeThePhoto() {
        val editor = editorWithPhoto()
        editor.onToolSelected(ToolType.FILTER)
        // Waits until the adapter lists every filter name before one is chosen.
        idleUntil { editor.rvFilterView.adapter?.itemCount == BlurFilter.FILTER_NAMES.size }
        editor.onFilterSelected(BlurFilter.FILTER_NAMES[1])
        applied(editor, R.id.imgSaveFilter)
        val grey = pixel(editor.photoEditorView.currentBitmap, .25f, .5f)
        // Grey: the filter is applied at the full strength its bar shows, whatever the overlay bar's reset sends.
        assertEquals(Color.red(grey), Color.green(grey))
        assertEquals(Color.green(grey), Color.blue(grey))

        editor.onToolSelected(ToolType.OVERLAY)
        idleUntil { editor.rvOverlayView.adapter?.itemCount == BlurFilter.OVERLAY_NAMES.size }
        editor.onFilterSelected(BlurFilter.OVERLAY_NAMES[1])
        applied(editor, R.id.imgSaveOverlay)
        // The centre sample falls on the first blue column. After the overlay, its red channel
        // must exceed the grey sample's red.
        assertTrue(Color.red(pixel(editor.photoEditorView.currentBitmap, .5f, .5f)) > Color.red(grey))
    }

    @Test
    fun adjustBrightensThePhoto() {
        val editor = editorWithPhoto()
        editor.onToolSelected(ToolType.ADJUST)
        // Sets the adjust bar to its maximum before committing.
        editor.adjustLevelBar.progress = editor.adjustLevelBar.max
        applied(editor, R.id.imgSaveAdjust)
        // The red half's red channel starts at 200 and must clip to 255. The blue half's blue must
        // rise above its starting 200.
        assertEquals(255, Color.red(pixel(editor.photoEditorView.currentBitmap, .25f, .5f)))
        assertTrue(Color.blue(pixel(editor.photoEditorView.currentBitmap, .75f, .5f)) > 200)
    }

    @Test
    fun cropGivesTheChosenRatio() {
        val editor = editorWithPhoto()
        editor.onToolSelected(ToolType.CROP)
        idleUntil { editor.supportFragmentManager.findFragmentByTag("CropDialogFragment")?.view != null }
        val crop = editor.supportFragmentManager.findFragmentByTag("CropDialogFragment") as CropDialogFragment
        val ratios = crop.requireView().findViewById<RecyclerView>(R.id.fixed_ratio_list)
        idleUntil { ratios.findViewHolderForAdapterPosition(1) != null }
        // Picks the ratio at list position 1 by clicking its preview.
        ratios.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.aspect_ratio_preview).performClick()
        crop.requireView().findViewById<View>(R.id.imgSave).performClick()
        // Waits until the bitmap is square. A height of 300 then means the largest square fitting
        // in 400x300 was kept.
        idleUntil { editor.photoEditorView.currentBitmap.width == editor.photoEditorView.currentBitmap.height }
        assertEquals(300, editor.photoEditorView.currentBitmap.width)
    }

    @Test
    fun saveWritesTheImageAndOpensTheShareScreen() {
        val editor = editorWithPhoto()
        shadowOf(editor.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        editor.findViewById<View>(R.id.save).performClick()
        // The share screen is started for a result, so the test waits for that pending request.
        idleUntil { shadowOf(editor).peekNextStartedActivityForResult() != null }
        val share = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(SaveShareActivity::class.java.name, share.component!!.className)
        val uri = share.getParcelableExtra<android.net.Uri>("uri_key")!!
        // The uri handed to the share screen must open to more than 100 bytes, proving the image
        // file was really written.
        assertTrue(editor.contentResolver.openInputStream(uri)!!.readBytes().size > 100)
    }
}
