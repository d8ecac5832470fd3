/*
 * Wraps a drawable as a named corner control that can carry a touch listener; the listener is only
 * stored and handed back, and nothing here acts on it.
 */
package app.textsticker;

import android.graphics.drawable.Drawable;

import app.sticker.StickerTouchListener;

/** A control drawn at one corner of the sticker being handled: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom. */
public class StickerIcon extends DrawableSticker {
    public final int gravity;
    public final String name;
    public float x, y;
    private StickerTouchListener iconEvent;

    public StickerIcon(Drawable drawable, int gravity, String name) {
        super(drawable);
        this.gravity = gravity;
        this.name = name;
    }

    public void setIconEvent(StickerTouchListener iconEvent) {
        this.iconEvent = iconEvent;
    }

    public StickerTouchListener getIconEvent() {
        return iconEvent;
    }

    /**
     * The larger side times 0.75, so 40 by 30 gives 30.
     */
    public float getRadius() {
        return Math.max(getWidth(), getHeight()) * 0.75f;
    }
}
