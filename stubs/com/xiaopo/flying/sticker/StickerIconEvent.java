// Stand-in for the sticker view library (not served): what a sticker icon does when touched.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import no.f_2;

/**
 * There is no action-down callback in this stub, unlike the library's StickerIconEvent, which also
 * has onActionDown.
 */
public interface StickerIconEvent {
    default void onMove(StickerView view, f_2 sticker, MotionEvent event) {
    }

    default void onUp(StickerView view, f_2 sticker, MotionEvent event) {
    }
}
