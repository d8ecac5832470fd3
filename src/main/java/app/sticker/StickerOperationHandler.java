/*
 * Drives a sticker edit gesture. Each move event goes to the view's current-sticker operation, and
 * on release the view's operation listener, if one is set, is told which sticker was edited.
 */
package app.sticker;

import android.view.MotionEvent;

import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

public class StickerOperationHandler implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
        view.handleCurrentStickerOperation(event);
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener().onStickerOperationFinished(view.getCurrentSticker());
        }
    }


}
