/*
 * Draws any Drawable as a sticker. Its size is the drawable's intrinsic size, it is drawn at the
 * origin through the base matrix, and alpha goes straight to the drawable.
 */
package app.textsticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends BaseDrawable {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // Without save and restore, the concatenated matrix would carry into later draws on the
        // same canvas.
        canvas.save();
        canvas.concat(getMatrix());
        // Bounds are reset on every draw so they always match the intrinsic size.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }
}
