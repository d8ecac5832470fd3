/*
 * Touch handler that closes the StickerView's current sticker once the touch lifts. Down and move
 * events do nothing, so the whole gesture counts as one close.
 */
package app.sticker;

import android.view.MotionEvent;

import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

public class StickerCloseHandler implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.closeCurrentSticker();
    }

}
