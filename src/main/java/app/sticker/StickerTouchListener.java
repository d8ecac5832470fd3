/*
 * Callbacks a StickerView handler receives for each touch phase (down, move and up), each with the
 * view and the event.
 */
package app.sticker;

import android.view.MotionEvent;

import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView view, MotionEvent event);
    void onTouchMove(StickerView view, MotionEvent event);
    void onTouchUp(StickerView view, MotionEvent event);
}
