// Stand-in for the sticker view library (not served): the zoom icon's event, which scales and
// rotates the sticker about its centre as the finger moves.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

import no.f_2;

public class a_2 implements StickerIconEvent {
    @Override
    public void onMove(StickerView view, f_2 sticker, MotionEvent event) {
        float[] c = sticker.center();
        double from = Math.hypot(view.lastX - c[0], view.lastY - c[1]);
        double to = Math.hypot(event.getX() - c[0], event.getY() - c[1]);
        if (from < 1) return;
        float scale = (float) (to / from);
        double angle = Math.atan2(event.getY() - c[1], event.getX() - c[0]) - Math.atan2(view.lastY - c[1], view.lastX - c[0]);
        sticker.matrix.postScale(scale, scale, c[0], c[1]);
        sticker.matrix.postRotate((float) Math.toDegrees(angle), c[0], c[1]);
    }
}
