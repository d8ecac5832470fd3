/*
 * Shared base for handlers that act only on release. Down and move are no-ops, and up passes the
 * subclass's getActionType value to applyStickerAction.
 */
package app.sticker;

import android.view.MotionEvent;

import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

public abstract class StickerTouchHandlerBase implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {}

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {}

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.applyStickerAction(getActionType());
    }

    /**
     * The value returned here is passed unchanged to the view.
     */
    public abstract int getActionType();
}
