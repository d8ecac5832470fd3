/*
 * Draws one stamp of a multi-coloured brush. Callers pass a running stamp count, so the colours
 * repeat in order.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.others;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A brush that stamps shapes along the stroke, cycling through its colours. */
public class MagicBrush {
    public final int[] colors;
    public final boolean round;

    public MagicBrush(boolean round, int... colors) {
        this.round = round;
        this.colors = colors;
    }

    /** Draws the index-th stamp centred at (x, y). */
    public void stamp(Canvas canvas, Paint paint, int index, float x, float y, float size) {
        // The index wraps: with three colours, stamp 4 uses colors[1]. Round stamps are circles of
        // diameter size; the others are squares with sides of length size.
        paint.setColor(colors[index % colors.length]);
        float r = size / 2;
        if (round) canvas.drawCircle(x, y, r, paint);
        else canvas.drawRect(x - r, y - r, x + r, y + r, paint);
    }
}
