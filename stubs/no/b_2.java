// Stand-in for the sticker view library (not served): BitmapStickerIcon, drawn at one corner of the
// current sticker (gravity 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom).
package no;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.StickerIconEvent;

public class b_2 {
    public final int gravity;
    public StickerIconEvent event;
    private final Drawable drawable;

    public b_2(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void A(StickerIconEvent event) {
        this.event = event;
    }

    public void draw(Canvas canvas, float x, float y, int radius) {
        drawable.setBounds((int) x - radius, (int) y - radius, (int) x + radius, (int) y + radius);
        drawable.draw(canvas);
    }
}
