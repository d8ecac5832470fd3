/*
 * Covers entry to and exit from the editor: the full path from PhotoPicker through the gallery
 * picker into ImageEditActivity, the back-press confirmation, and the behaviour when the content
 * server cannot be reached. The first test links the activities by hand, building each one from
 * the intent its predecessor recorded through shadowOf. It then checks the loaded bitmap and the
 * sticker catalogue that loads in the background.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.app.Activity
import android.content.DialogInterface
import app.content.StickerCatalog
import app.remoteconfig.RemoteConfigHelper
import com.syneno.selfiecamera.photographyapp23.photoeditor.activities.ImageEditActivity
import contentserver.ContentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import picker.PhotoPicker

/** Opening the editor: the photo picked in the gallery, and the content request. */
@RunWith(RobolectricTestRunner::class)
class ImageEditActivityTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun opensThePickedPhotoCappedAndLoadsStickersOnce() {
        ContentServerStandIn.start(0)
        RemoteConfigHelper.init(RuntimeEnvironment.getApplication()) // as the splash does first
        // A 2560x1280 picture, which the editor is expected to show at 1280x640, half size with
        // the same 2:1 shape.
        val picked = photo(2560, 1280)
        Gallery.hold(picked)
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoPicker.instance().setMode(1).setFlag1(false).setFlag2(true).start(home)
        val pick = Gallery.pick(shadowOf(home).nextStartedActivity)
        val edit = shadowOf(pick).nextStartedActivity
        assertEquals(ImageEditActivity::class.java.name, edit.component!!.className)
        // Handing the photo to the editor finishes the picker.
        assertTrue(pick.isFinishing)

        val editor = Robolectric.buildActivity(ImageEditActivity::class.java, edit).setup().get()
        idleUntil { editor.photoEditorView.currentBitmap != null }
        val bitmap = editor.photoEditorView.currentBitmap
        assertEquals(1280, bitmap.width)
        assertEquals(640, bitmap.height)
        // Samples at the same fractions in each half must match the original exactly, so scaling
        // kept the flat colours.
        assertEquals(pixel(picked, 0.25f, 0.5f), pixel(bitmap, 0.25f, 0.5f))
        assertEquals(pixel(picked, 0.75f, 0.5f), pixel(bitmap, 0.75f, 0.5f))
        // Waits for both the catalogue load and the sample-downloaded flag, because either may
        // finish last.
        idleUntil { StickerCatalog.getCategoryItems() != null && app.content.Prefs.isSampleDownloaded(editor) }
        assertEquals(13, StickerCatalog.getCategoryItems().size)
        val path = StickerCatalog.getCategoryItems()[StickerCatalog.Category.CAT]!![0]
        // The first CAT sticker must decode from its asset at 96 px wide.
        assertEquals(96, StickerCatalog.loadAssetBitmap(editor, path).width)
    }

    @Test
    fun backAsksBeforeDiscarding() {
        val editor = openEditor().get()
        editor.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Confirming the discard dialog finishes the editor.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { editor.isFinishing }
    }

    @Test
    fun offlineContentRequestToastsAndFinishes() {
        ContentServerStandIn.start(0)
        // The server is started and then stopped, so it is no longer reachable.
        // openEditorWithoutServer is used because openEditor would start it again.
        ContentServerStandIn.stop()
        val controller = openEditorWithoutServer()
        // Without the server, the content request fails and the activity finishes on its own after
        // showing a toast.
        idleUntil { controller.get().isFinishing }
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
