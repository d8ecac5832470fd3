package com.syneno.selfiecamera.photographyapp23.image_cropper.activities

import android.graphics.Typeface
import android.text.Layout
import com.syneno.selfiecamera.photographyapp23.image_cropper.dialog.ICTextEditorDialogFragment
import com.xiaopo.flying.sticker.StickerView
import no.i_2

class TextStickerListener(private val activity: ImageCropperActionActivityKt) :
    ICTextEditorDialogFragment.TextEditorListener {
    /**
     * Hands the editor's text, color and typeface, center-aligned, to the sticker view at
     * the activity's next sticker position. Does nothing when stickerView is null.
     */
    override fun onTextAdded(text: String?, color: Int, typeface: Typeface?) {
        val stickerView: StickerView? = activity.stickerView
        stickerView?.a(
            i_2(activity)
                .z(text)
                .B(color)
                .C(typeface)
                .A(Layout.Alignment.ALIGN_CENTER)
                .y(), activity.nextStickerId()
        )
    }
}
