package com.syneno.selfiecamera.photographyapp23.photoeditor

import android.content.DialogInterface
import app.content.StickerCatalog
import contentserver.ContentServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Opening the editor: the picked photo and the content request (legacy graphics: sizes only). */
@RunWith(RobolectricTestRunner::class)
class ImageEditActivityTest {
    @Test
    fun opensPickedPhotoCappedAndLoadsStickersOnce() {
        val editor = openEditor(2560, 1280).get()
        assertEquals(1280, editor.photoEditorView.currentBitmap.width)
        assertEquals(640, editor.photoEditorView.currentBitmap.height)
        idleUntil { StickerCatalog.getCategoryItems() != null && app.content.Prefs.isSampleDownloaded(editor) }
        assertEquals(13, StickerCatalog.getCategoryItems().size)
        val path = StickerCatalog.getCategoryItems()[StickerCatalog.Category.CAT]!![0]
        assertEquals(96, StickerCatalog.loadAssetBitmap(editor, path).width)
    }

    @Test
    fun backAsksBeforeDiscarding() {
        val editor = openEditor().get()
        editor.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { editor.isFinishing }
    }

    @Test
    fun offlineContentRequestToastsAndFinishes() {
        ContentServerStandIn.start(0)
        ContentServerStandIn.stop()
        val controller = openEditorWithoutServer()
        idleUntil { controller.get().isFinishing }
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
