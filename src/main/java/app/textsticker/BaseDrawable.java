/*
 * Subclasses supply the content size, alpha and drawing. The base owns the transform matrix and
 * derives all geometry from it. It maps the corners and centre to the screen and reads scale and
 * angle from the matrix entries. Hit testing maps a touch point back into content coordinates. The
 * border and visibility flags are only stored here for callers to read. getDrawable falls back to
 * getPlaceholder, which is null in this class.
 */
package app.textsticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A sticker: content drawn through its own matrix (move, scale, rotate, flip). */
public abstract class BaseDrawable {
    /**
     * getMatrix hands this out by reference, so changes made through it move the sticker directly.
     */
    private final Matrix matrix = new Matrix();
    private boolean borderVisible = true, visible = true;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract BaseDrawable setAlpha(int alpha);

    public abstract int getAlpha();

    public Drawable getDrawable() {
        return getPlaceholder();
    }

    public Drawable getPlaceholder() {
        return null;
    }

    public void recycle() {
    }

    public void release() {
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    public void setBorderVisible(boolean visible) {
        borderVisible = visible;
    }

    /** A hidden sticker is not drawn, as while its text is being edited. */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * A rectangle in content coordinates, before the matrix; a new RectF is made on each call.
     */
    public RectF getBound() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** The four corners on screen: left-top, right-top, left-bottom, right-bottom (x, y each). */
    public float[] getCorners() {
        // Corner pairs in content space, mapped in place so the same array returns screen
        // coordinates.
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenter() {
        float[] c = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    /**
     * Each axis scale is the length of a matrix column. After scaling by 2 and rotating 30°,
     * MSCALE_X is 2·cos30 ≈ 1.73 and MSKEW_Y is 2·sin30 = 1, whose hypot gives 2. A mirror also
     * yields a positive value, since hypot drops the sign.
     */
    public PointF getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return new PointF((float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), (float) Math.hypot(v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y]));
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        // atan2 of the first column; in the example above, atan2(1, 1.73) gives 30. Results range
        // from −180 to 180.
        return (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X]));
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A zero scale makes the matrix non-invertible, and such a sticker then contains no point.
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        // Mapping the touch back into content space makes the test follow a rotated sticker's real
        // outline rather than its screen-aligned box.
        inverse.mapPoints(p);
        return getBound().contains(p[0], p[1]);
    }
}
