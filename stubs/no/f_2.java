// Stand-in for the sticker view library (com.xiaopo.flying:sticker, vendored in the app under
// obfuscated names; not served): Sticker, content drawn through its own matrix.
package no;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class f_2 {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The corners left-top, right-top, left-bottom, right-bottom on the view, as x,y pairs. */
    public float[] corners() {
        float[] p = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    public float[] center() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return p;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    void flip() {
        matrix.preScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
    }
}
